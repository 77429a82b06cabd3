/*
 * Checks the network readings. Wi-Fi data comes from a seeded WifiManager shadow. The local IP,
 * interface MAC, sysfs MAC file and VPN state come from the real machine running the tests. For
 * those host-bound readings the test works out its expectation the same way from java.net or the
 * file system, and expects the fallback where the source is absent.
 */
package cn.cytetor.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowWifiManager;

public class NetworkTest extends HostTest {
    ShadowWifiManager wifi;

    @Before
    public void setUp() {
        wifi = shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE));
        // Two scan results in this order. Their BSSIDs are what the BSSID hash covers.
        wifi.setScanResults(Arrays.asList(
                ShadowScanResult.newInstance("home", "aa:bb:cc:dd:ee:01", "", -50, 2412),
                ShadowScanResult.newInstance("cafe", "aa:bb:cc:dd:ee:02", "", -70, 2437)));
        // The connection's SSID is "home".
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("home");
        wifi.setConnectionInfo(info);
    }

    @Test
    public void wifiReadingsComeFromTheWifiManager() {
        // Fine location must be granted, or the scan and SSID readings are skipped, as the next
        // test shows.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.ipAddress = 0xC80200C0; // 192.0.2.200, lowest byte first
        // Read lowest byte first, this is 192.0.2.1.
        dhcp.dns1 = 0x010200C0;
        wifi.setDhcpInfo(dhcp);
        // The hash is the first 8 hex digits of an MD5 over the two BSSIDs joined with nothing
        // between them.
        assertEquals(Hashing.md5("aa:bb:cc:dd:ee:01aa:bb:cc:dd:ee:02").substring(0, 8), DeviceInfo.getWifiBssidHash());
        // The SSID comes back wrapped in quotes.
        assertEquals("\"home\"", DeviceInfo.getWifiSsid());
        assertEquals("192.0.2.200", DeviceInfo.getIpAddress());
        assertEquals("192.0.2.1", DeviceInfo.getDnsAddress());
    }

    @Test
    public void scanAndSsidAreSkippedWithoutLocationPermission() {
        // No permission is granted in this test.
        assertTrue(CompatChecker.shouldSkipWifiInfo());
        assertEquals(FALLBACK, DeviceInfo.getWifiBssidHash());
        assertEquals(FALLBACK, DeviceInfo.getWifiSsid());
    }

    @Test
    public void localIpAddressIsOneOfThisMachinesRoutableAddresses() throws Exception {
        List<String> routable = new ArrayList<>();
        for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                // Loopback and link-local addresses are left out of what the reading may return.
                if (!address.isLoopbackAddress() && !address.isLinkLocalAddress()) {
                    routable.add(address.getHostAddress());
                }
            }
        }
        String ip = DeviceInfo.getLocalIpAddress();
        // Any routable address may be picked, so the test checks membership, and with none it
        // expects the fallback. The reading doubles as the failure message.
        assertTrue(ip, routable.isEmpty() ? FALLBACK.equals(ip) : routable.contains(ip));
    }

    @Test
    public void wlanMacIsTheColonFormOfTheInterfaceThePropertyNames() throws Exception {
        String expected = FALLBACK;
        for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            byte[] mac = networkInterface.getHardwareAddress();
            // The first interface with a hardware address is used. The check covers both null and
            // empty addresses.
            if (mac != null && mac.length > 0) {
                List<String> parts = new ArrayList<>();
                for (byte b : mac) {
                    // Each byte is masked to 0–255 and printed as two uppercase hex digits, so -86
                    // gives AA.
                    parts.add(String.format("%02X", b & 0xff));
                }
                expected = String.join(":", parts);
                // The name is given in uppercase, so the reading must find the interface whatever
                // the case.
                ShadowSystemProperties.override("wifi.interface", networkInterface.getName().toUpperCase());
                break;
            }
        }
        // If no interface has a MAC, nothing is overridden and the fallback is expected.
        assertEquals(expected, DeviceInfo.getWlanMac());
    }

    @Test
    public void wlanMacFileAndVpnFollowThisMachine() throws Exception {
        File address = new File("/sys/class/net/wlan0/address");
        String expectedMac = FALLBACK;
        // The file exists only on machines with a wlan0 interface; otherwise the fallback is
        // expected.
        if (address.exists()) {
            try (BufferedReader reader = new BufferedReader(new FileReader(address))) {
                expectedMac = reader.readLine();
            }
        }
        assertEquals(expectedMac, DeviceInfo.getWlanMacFile());
        boolean vpn = false;
        for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            // Only tun0 or ppp0 count, and only while up. The reading is the boolean as text.
            vpn |= networkInterface.isUp() && Arrays.asList("tun0", "ppp0").contains(networkInterface.getName());
        }
        assertEquals(String.valueOf(vpn), DeviceInfo.hasVpnInterface());
    }
}
