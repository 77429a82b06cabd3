/*
 * Pins the helpers' behaviour: MD5 as lowercase hex, deflate output that Inflater can reverse,
 * UTF-8 decoding and the sanitizer.
 */
package cn.cytetor.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.charset.StandardCharsets;
import java.util.zip.Inflater;

import org.junit.Test;

public class HashingTest {
    @Test
    public void md5GivesLowercaseHex() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Hashing.md5("abc"));
    }

    @Test
    public void deflateInflatesBackAndRefusesNothing() throws Exception {
        byte[] text = "device device device device".getBytes(StandardCharsets.UTF_8);
        Inflater inflater = new Inflater();
        // A default Inflater expects the zlib wrapper, so deflate's output must carry it.
        inflater.setInput(Hashing.deflate(text));
        byte[] back = new byte[text.length];
        assertEquals(text.length, inflater.inflate(back));
        assertArrayEquals(text, back);
        assertNull(Hashing.deflate(null));
        // Empty input gives null as well, not an empty stream.
        assertNull(Hashing.deflate(new byte[0]));
    }

    @Test
    public void bytesToUtf8DecodesUtf8() {
        assertEquals("h\u00e9llo", Hashing.bytesToUtf8("h\u00e9llo".getBytes(StandardCharsets.UTF_8)));
        assertNull(Hashing.bytesToUtf8(null));
    }

    @Test
    public void sanitizeReplacesBackticksAndLineFeedsOnly() {
        // A backtick becomes an underscore and a line feed becomes a space, while a carriage
        // return is kept.
        assertEquals("a_b c\r", Hashing.sanitize("a`b\nc\r"));
        assertEquals("", Hashing.sanitize(""));
    }
}
