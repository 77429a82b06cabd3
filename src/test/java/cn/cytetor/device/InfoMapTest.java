/*
 * Checks that fillInfoMap stores every reading under its getter's name, and that getAllInfo
 * returns them in sorted key order.
 */
package cn.cytetor.device;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.TreeMap;

import org.junit.Test;

public class InfoMapTest extends HostTest {
    @Test
    public void infoMapHoldsEveryReadingInSortedKeyOrder() {
        // fillInfoMap must run before getAllInfo. The holder's instance is shared with the other
        // tests.
        DeviceInfo.Holder.instance.fillInfoMap();
        TreeMap info = DeviceInfo.Holder.instance.getAllInfo();
        // The TreeMap sorts keys as strings, so "get" names come before "has" and "is" names.
        assertEquals(Arrays.asList("getAdbEnabled", "getAndroidId", "getBatteryLevel", "getBatteryStatus",
                "getBluetoothAddress", "getClipboardHash", "getCpuInfo", "getCpuMaxFreq", "getCurrencySymbol",
                "getDeviceId", "getDnsAddress", "getInputMethodName", "getInstalledAppList", "getIpAddress",
                "getLocalIpAddress", "getRingerMode", "getRunningAppList", "getScreenBrightness", "getSdkVersion",
                "getSubscriberId", "getTotalMemoryMb", "getVolumeLevel", "getWifiBssidHash", "getWifiSsid",
                "getWlanMac", "getWlanMacFile", "hasVpnInterface", "isBluetoothEnabled", "isLockPatternSecure",
                "isMonkey", "isMusicActive", "isRooted"), new ArrayList(info.keySet()));
        assertEquals("35", info.get("getSdkVersion"));
        // isRooted is stored as the text "true".
        assertEquals("true", info.get("isRooted"));
        // The memory entry equals the getter's own Long, so not every value in the map is text.
        assertEquals(DeviceInfo.getTotalMemoryMb(), info.get("getTotalMemoryMb"));
    }
}
