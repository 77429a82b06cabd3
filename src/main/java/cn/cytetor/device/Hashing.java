/*
 * Provides static helpers for the device readers: an MD5 hex digest, zlib deflation, UTF-8
 * decoding, a text cleaner, and a pass-through to Jni.a. None of them keeps state beyond the
 * shared hex digit table.
 */
package cn.cytetor.device;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.DeflaterOutputStream;

public final class Hashing {
    /**
     * Uppercase hex digits indexed by nibble value. md5 lowercases its output afterwards.
     */
    protected static final char[] HEX_DIGITS ;

    static {
        char[] cArr = new char[16] ;
        cArr[0] = '0' ;
        cArr[1] = '1' ;
        cArr[2] = '2' ;
        cArr[3] = '3' ;
        cArr[4] = '4' ;
        cArr[5] = '5' ;
        cArr[6] = '6' ;
        cArr[7] = '7' ;
        cArr[8] = '8' ;
        cArr[9] = '9' ;
        cArr[10] = 'A' ;
        cArr[11] = 'B' ;
        cArr[12] = 'C' ;
        cArr[13] = 'D' ;
        cArr[14] = 'E' ;
        cArr[15] = 'F' ;
        HEX_DIGITS = cArr ;
    }

    /**
     * Compresses the input in zlib format. Closing the DeflaterOutputStream writes the final
     * block, so it must happen before the buffer is read. Null or empty input, or a write failure,
     * returns null.
     */
    public static byte[] deflate(byte[] in) {
        if (in == null || 0 == in.length) {
            return null;
        }
        byte[] result =null;
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            DeflaterOutputStream deflaterOutputStream = new DeflaterOutputStream(byteArrayOutputStream);
            deflaterOutputStream.write(in);
            deflaterOutputStream.close();
            result = byteArrayOutputStream.toByteArray();
            byteArrayOutputStream.close();
        }catch ( Exception e){
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Encodes the text in the platform default charset. Each digest byte is first made unsigned
     * (-1 becomes 255) and then split into its high and low nibbles, so 255 gives "FF", which is
     * lowercased to "ff". The result is 32 hex characters.
     */
    public static String md5(String text) {
        byte[] input_b = text.getBytes() ;
        if(input_b == null) {
            return null ;
        }

        try {
            MessageDigest instance = MessageDigest.getInstance("MD5") ;
            instance.reset();
            instance.update(input_b);
            byte[] digest = instance.digest();
            StringBuilder ret=new StringBuilder();
            for(int j = 0; j < digest.length; j++) {
                int temp = digest[j];
                if(temp < 0) {
                    temp += 256;
                }
                ret.append(HEX_DIGITS[temp >> 4]).append(HEX_DIGITS[temp % 16]);
            }
            return ret.toString().toLowerCase();
        } catch(NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static byte[] jniTransform(byte[] bytes) {
        return Jni.a(bytes);
    }

    /**
     * Null input, or an unsupported charset, returns null.
     */
    public static String bytesToUtf8(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        try {
            return new String(bytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Replaces backticks with underscores and newlines with spaces. Null or empty input gives an
     * empty string.
     */
    public static String sanitize(String in) {
        if (TextUtils.isEmpty(in)) {
            return "";
        }
        return in.replaceAll("`", "_").replaceAll("\n", " ");
    }
}
