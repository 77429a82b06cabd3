/*
 * Checks the identifier readings from secure settings, telephony and the SDK level. It also checks
 * the fallback when phone-state access is refused or a system property is missing.
 */
package cn.cytetor.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowTelephonyManager;

public class IdentifierTest extends HostTest {
    ShadowTelephonyManager telephony;

    @Before
    public void setUp() {
        telephony = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
        // Seeded before each test, so the telephony readings return these numbers unless a test
        // revokes the permission.
        telephony.setDeviceId("356938035643809");
        telephony.setSubscriberId("310260000000001");
    }

    @Test
    public void identifiersComeFromSettingsAndTelephony() {
        ContentResolver resolver = app.getContentResolver();
        Settings.Secure.putString(resolver, "android_id", "a1b2c3d4e5f60718");
        Settings.Secure.putString(resolver, "bluetooth_address", "AA:BB:CC:00:11:22");
        // adb_enabled comes back as the stored text "1", without being parsed.
        Settings.Secure.putString(resolver, "adb_enabled", "1");
        assertEquals("a1b2c3d4e5f60718", DeviceInfo.getAndroidId());
        assertEquals("AA:BB:CC:00:11:22", DeviceInfo.getBluetoothAddress());
        assertEquals("1", DeviceInfo.getAdbEnabled());
        assertEquals("356938035643809", DeviceInfo.getDeviceId());
        assertEquals("310260000000001", DeviceInfo.getSubscriberId());
        // The SDK reading is SDK_INT as text, and 35 is the level these tests run at.
        assertEquals("35", DeviceInfo.getSdkVersion());
    }

    @Test
    public void telephonyRefusedWithoutPhoneStateGivesTheFallback() {
        // Without phone-state permission the shadow's getters throw SecurityException, and the
        // readings turn that into the fallback.
        telephony.setReadPhoneStatePermission(false);
        assertEquals(FALLBACK, DeviceInfo.getDeviceId());
        assertEquals(FALLBACK, DeviceInfo.getSubscriberId());
    }

    @Test
    public void systemPropertyWithAnEmptyKeyGivesTheFallback() {
        // A key with no property behind it gives the fallback.
        assertEquals(FALLBACK, DeviceInfo.getSystemProperty(""));
    }
}
