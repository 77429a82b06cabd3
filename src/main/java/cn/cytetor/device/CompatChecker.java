/*
 * Decides which readings to leave out on this device: Wi-Fi scan data when fine location isn't
 * granted, and app lists on some makers.
 */
package cn.cytetor.device;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Arrays;
import java.util.List;

final class CompatChecker {
    /**
     * Makers whose Android 6 ROMs ask the user before an app may list the other apps.
     */
    static final List<String> APP_LIST_GUARDED_MAKERS = Arrays.asList("xiaomi", "meizu", "huawei", "oppo", "vivo");

    /**
     * Scan results and the SSID are guarded by the location permission, so without it they are
     * skipped.
     */
    static boolean shouldSkipWifiInfo() {
        // AppContext.context must already be set, or this throws NullPointerException.
        return AppContext.context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED;
    }

    static boolean shouldSkipAppList() {
        // The maker is lowercased before the lookup, so "Xiaomi" matches, and a null maker is
        // never skipped. The SDK level is not checked here.
        return Build.MANUFACTURER != null && APP_LIST_GUARDED_MAKERS.contains(Build.MANUFACTURER.toLowerCase());
    }
}
