/*
 * Checks the input method, audio, display, Bluetooth, lock-screen, currency, battery and clipboard
 * readings against Robolectric's shadows, each set up inside the test before it is read. The
 * readings come back as strings, with ratios given to two decimals. A missing source gives the
 * fallback value, not an empty string.
 */
package cn.cytetor.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import java.util.Collections;
import java.util.Locale;

import org.junit.Test;

public class DeviceStateTest extends HostTest {
    @Test
    public void inputMethodIsTheFirstEnabledOnesLabel() {
        // With no enabled input method the reading is the fallback.
        assertEquals(FALLBACK, DeviceInfo.getInputMethodName());
        shadowOf((InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE)).setEnabledInputMethodInfoList(
                Collections.singletonList(new InputMethodInfo("com.example.ime", "com.example.ime.Keyboard", "Keyboard", null)));
        // The label passed to InputMethodInfo is what comes back.
        assertEquals("Keyboard", DeviceInfo.getInputMethodName());
    }

    @Test
    public void audioDisplayAndBluetoothFollowTheDevice() {
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        shadowOf(audio).setIsMusicActive(true);
        audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        // The volume reading is this level over the stream's maximum, shown to two places: "0.60"
        // is 9/15.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 9, 0);
        // The raw setting runs from 0 to 255, so 128/255 ≈ 0.502 reads as "0.50".
        Settings.System.putInt(app.getContentResolver(), "screen_brightness", 128);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        assertEquals("true", DeviceInfo.isMusicActive());
        // RINGER_MODE_VIBRATE is 1, and the reading is that constant as text.
        assertEquals("1", DeviceInfo.getRingerMode());
        assertEquals("0.60", DeviceInfo.getVolumeLevel());
        assertEquals("0.50", DeviceInfo.getScreenBrightness());
        assertEquals("true", DeviceInfo.isBluetoothEnabled());
        // The platform's LockPatternUtils has no isSecure() without a user id.
        assertFalse(DeviceInfo.isLockPatternSecure());
    }

    @Test
    public void currencySymbolNeedsACountry() {
        Locale saved = Locale.getDefault();
        try {
            Locale.setDefault(Locale.US);
            // Locale.US has a country and so a currency symbol.
            assertEquals("$", DeviceInfo.getCurrencySymbol());
            Locale.setDefault(Locale.ENGLISH);
            // A locale with no country has no currency, and the reading is an empty string rather
            // than the fallback.
            assertEquals("", DeviceInfo.getCurrencySymbol());
        } finally {
            Locale.setDefault(saved);
        }
    }

    @Test
    public void batteryReadingsComeFromTheStickyIntent() {
        // No battery broadcast has been sent yet, so there is no sticky intent and both readings
        // fall back.
        assertEquals(FALLBACK, DeviceInfo.getBatteryStatus());
        assertEquals(FALLBACK, DeviceInfo.getBatteryLevel());
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra("status", BatteryManager.BATTERY_STATUS_CHARGING).putExtra("level", 45).putExtra("scale", 100));
        // BATTERY_STATUS_CHARGING is 2, and a level of 45 on a scale of 100 gives "0.45".
        assertEquals("2", DeviceInfo.getBatteryStatus());
        assertEquals("0.45", DeviceInfo.getBatteryLevel());
    }

    @Test
    public void clipboardHashIsKeptWhenAClipHasNoText() {
        DeviceInfo deviceInfo = DeviceInfo.Holder.instance;
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("note", "hello"));
        String hash = deviceInfo.getClipboardHash();
        // The hash is the first 16 hex digits of an MD5 over the clip's text followed by two
        // values that are null here, each appended as "null".
        assertEquals(Hashing.md5("hellonullnull").substring(0, 16), hash);
        // The last good hash is also kept in the instance's clipHash field.
        assertEquals(hash, deviceInfo.clipHash);
        clipboard.setPrimaryClip(ClipData.newRawUri("link", Uri.parse("content://example/1")));
        // A URI clip has no text, so the reading falls back while clipHash keeps the earlier hash.
        assertEquals(FALLBACK, deviceInfo.getClipboardHash());
        assertEquals(hash, deviceInfo.clipHash);
    }
}
