/*
 * Collects device, network, audio, battery, storage, telephony and environment readings into one
 * map sorted by key, with each reading taken by its own getter. Nearly every getter wraps its
 * platform call in a catch of Throwable and returns the same fixed string "001673D5F7B80D4C" on
 * failure, so a missing permission or service does not stop the other readings. fillInfoMap calls
 * the getters in turn and stores each result under the getter's name, and getAllInfo hands that
 * map out. The constructor leaves the map empty. One shared instance is built through the nested
 * Holder, and most getters read the application context from AppContext.
 */
package cn.cytetor.device;

import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.DhcpInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;

import cn.cytetor.acs.detect.RootChecker;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

public final class DeviceInfo {
    /**
     * Keys are getter names, and a TreeMap keeps iteration in alphabetical key order. Values are
     * mostly strings, but fillInfoMap stores a Long for total memory and stores null wherever a
     * getter returns null.
     */
    TreeMap infoMap;
    /**
     * Holds the last hash computed by getClipboardHash. It starts empty and keeps its old value
     * when a later call falls back.
     */
    String clipHash;

    private DeviceInfo() {
        clipHash = "";
        infoMap = new TreeMap();
    }

    /**
     * Holder idiom: the JVM initializes a nested class lazily and only once, so the instance is
     * built the first time Holder itself is used.
     */
    static final class Holder {
        static DeviceInfo instance = new DeviceInfo();
    }

    /**
     * Either the su probe or the root-file check is enough to report root. A Throwable from the su
     * probe is logged and counts as not detected, and hasRootFiles is still consulted.
     */
    static boolean isRooted() {
        boolean detected = false;
        try {
            detected = RootChecker.canRunSu();
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return (RootChecker.hasRootFiles() || detected);
    }

    /**
     * Any failure of the platform query is swallowed and read as false.
     */
    static boolean isMonkey() {
        try {
            return ActivityManager.isUserAMonkey();
        } catch (Throwable th) {
        }
        return false;
    }

    /**
     * Returns the fallback without scanning when CompatChecker says to skip. Otherwise it joins
     * every scan result's BSSID in list order and keeps the first 8 characters of the lowercase
     * MD5 hex. The same access points reported in a different order therefore give a different
     * value.
     */
    static String getWifiBssidHash() {
        String s = "001673D5F7B80D4C";
        if (CompatChecker.shouldSkipWifiInfo()) {
            return s;
        }
        try {
            List<ScanResult> scanResults = ((WifiManager) AppContext.context.getSystemService(Context.WIFI_SERVICE)).getScanResults();
            if (scanResults == null) {
                return s;
            }
            StringBuilder stringBuilder = new StringBuilder();
            for (ScanResult scanResult : scanResults) {
                stringBuilder.append(scanResult.BSSID);
            }
            return Hashing.md5(stringBuilder.toString()).substring(0, 8);
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return s;
    }

    static String getDnsAddress() {
        String s = "001673D5F7B80D4C";
        try {
            // Reads only the first DNS server from the Wi-Fi DHCP lease. A null lease gives the
            // fallback.
            DhcpInfo dhcpInfo = ((WifiManager) AppContext.context.getSystemService(Context.WIFI_SERVICE)).getDhcpInfo();
            if (dhcpInfo == null) {
                return s;
            }
            return formatIp(dhcpInfo.dns1);
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return s;
    }

    static String getIpAddress() {
        String s = "001673D5F7B80D4C";
        try {
            DhcpInfo dhcpInfo = ((WifiManager) AppContext.context.getSystemService(Context.WIFI_SERVICE)).getDhcpInfo();
            if (dhcpInfo == null) {
                return s;
            }
            return formatIp(dhcpInfo.ipAddress);
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return s;
    }

    private static String formatIp(int n) {
        return String.format("%d.%d.%d.%d", n & 0xff, n >> 8 & 0xff, n >> 16 & 0xff, n >> 24 & 0xff);
    }

    static String getWifiSsid() {
        String s = "001673D5F7B80D4C";
        if (CompatChecker.shouldSkipWifiInfo()) {
            return  s;
        }
        try {
            // A null connection info keeps the fallback, and the SSID text is returned exactly as
            // the platform reports it.
            WifiInfo info = ((WifiManager) AppContext.context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
            if (info != null) {
                s = info.getSSID();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return s;
    }

    static String getInputMethodName() {
        try {
            // Uses the label of the first enabled input method, in the order InputMethodManager
            // lists them. An empty list throws and yields the fallback.
            return ((InputMethodManager) AppContext.context.getSystemService(Context.INPUT_METHOD_SERVICE)).getEnabledInputMethodList().get(0).loadLabel(AppContext.context.getPackageManager()).toString();
        } catch (Throwable th) {
            th.printStackTrace();
            return "001673D5F7B80D4C";
        }
    }

    static boolean isLockPatternSecure() {
        boolean booleanValue = false;
        try {
            // LockPatternUtils is a hidden platform class, so it is reached by reflection. A
            // missing class, constructor or method, or a failed invoke, leaves the result false.
            Class cls = Class.forName("com.android.internal.widget.LockPatternUtils");
            Object lockPatternUtils = cls.getConstructor(Context.class).newInstance(AppContext.context);
            booleanValue = (Boolean) cls.getMethod("isSecure").invoke(lockPatternUtils);
        } catch (Throwable th) {
        }
        return booleanValue;
    }

    static String isBluetoothEnabled() {
        try {
            // On a device without Bluetooth, getDefaultAdapter returns null and the call throws,
            // which gives the fallback rather than "false".
            return String.valueOf(BluetoothAdapter.getDefaultAdapter().isEnabled());
        } catch (Throwable th) {
            th.printStackTrace();
            return "001673D5F7B80D4C";
        }
    }

    /**
     * Joins the first clip item's text, intent and URI, then keeps the first 16 characters of
     * their MD5 hex. The result is also stored in clipHash. An empty clipboard gives the fallback
     * and leaves clipHash unchanged.
     */
    final String getClipboardHash() {
        try {
            ClipData primaryClip = ((ClipboardManager) AppContext.context.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
            if (primaryClip != null) {
                ClipData.Item itemAt = primaryClip.getItemAt(0);
                if (itemAt != null) {
                    StringBuilder stringBuilder = new StringBuilder(itemAt.getText());
                    stringBuilder.append(itemAt.getIntent());
                    stringBuilder.append(itemAt.getUri());
                    this.clipHash = Hashing.md5(stringBuilder.toString()).substring(0, 16);
                    return this.clipHash;
                }
            }
            return "001673D5F7B80D4C";
        } catch (Throwable th) {
            th.printStackTrace();
            return "001673D5F7B80D4C";
        }
    }

    static String isMusicActive() {
        try {
            // Reports "true" or "false" depending on whether any app is playing audio right now.
            return String.valueOf(((AudioManager) AppContext.context.getSystemService(Context.AUDIO_SERVICE)).isMusicActive());
        } catch (Throwable th) {
            th.printStackTrace();
            return "001673D5F7B80D4C";
        }
    }

    static String getRingerMode() {
        String s = "001673D5F7B80D4C";
        try {
            AudioManager audioManager = (AudioManager) AppContext.context.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                // The ringer mode is the AudioManager integer constant as text, for example "2"
                // for normal mode.
                s = String.valueOf(audioManager.getRingerMode());
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return s;
    }

    /**
     * Walks the addresses of every interface and skips loopback and link-local ones. The first
     * remaining address is kept, and a later one replaces it only under the interface-name rules
     * below. Both rules require the current pick to be on a non-p2p interface, so once a p2p pick
     * is made it is never displaced. A null interface enumeration returns null, while finding no
     * usable address returns the fallback.
     */
    static String getLocalIpAddress() {
        try {
            Enumeration networkInterfaces = NetworkInterface.getNetworkInterfaces();
            if (networkInterfaces == null) {
                return null;
            }
            InetAddress inetAddress = null;
            NetworkInterface networkInterface = null;
            while (networkInterfaces.hasMoreElements()) {
                NetworkInterface candidateInterface = (NetworkInterface) networkInterfaces.nextElement();
                if (candidateInterface == null) {
                    continue;
                }
                Enumeration inetAddresses = candidateInterface.getInetAddresses();
                if (inetAddresses == null) {
                    continue;
                }
                while (inetAddresses.hasMoreElements()) {
                    InetAddress candidateAddress = (InetAddress) inetAddresses.nextElement();
                    if (candidateAddress == null || candidateAddress.isLoopbackAddress() || candidateAddress.isLinkLocalAddress()) {
                        continue;
                    }
                    if (inetAddress == null) {
                        inetAddress = candidateAddress;
                        networkInterface = candidateInterface;
                        continue;
                    }
                    String name = networkInterface.getName();
                    String name2 = candidateInterface.getName();
                    // A p2p interface replaces a non-p2p one; a wlan interface replaces one that is neither wlan nor p2p.
                    if (name != null && !name.contains("p2p") && name2 != null && name2.contains("p2p")) {
                        inetAddress = candidateAddress;
                        networkInterface = candidateInterface;
                        continue;
                    }
                    if (name != null && !name.contains("wlan") && !name.contains("p2p") && name2 != null && name2.contains("wlan")) {
                        inetAddress = candidateAddress;
                        networkInterface = candidateInterface;
                    }
                }
            }
            return inetAddress == null ? "001673D5F7B80D4C" : inetAddress.getHostAddress();
        } catch (Throwable th) {
            th.printStackTrace();
            return "001673D5F7B80D4C";
        }
    }

    /**
     * Runs "ls -l" and checks the fourth character of the first output line, which is the owner's
     * execute slot of the mode string. In "-rwsr-xr-x" that slot is 's' and in "-rwxr-xr-x" it is
     * 'x', and both count as executable. Output shorter than four characters, no output, or any
     * failure gives false, and the process is destroyed on every path.
     */
    static boolean isPathExecutable(String path) {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec("ls -l " + path);
            String readLine = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
            if (readLine != null && readLine.length() >= 4) {
                char charAt = readLine.charAt(3);
                if (charAt == 's' || charAt == 'x') {
                    return true;
                }
                return false;
            }
        } catch (Throwable th) {
            th.printStackTrace();
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return false;
    }

    /**
     * The music stream's volume is divided by a fixed 15, so volume 9
     * gives "0.60".
     */
    static String getVolumeLevel() {
        String s = "001673D5F7B80D4C";
        try {
            AudioManager audioManager = (AudioManager) AppContext.context.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                s = new DecimalFormat("0.00").format(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / 15.0f);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return s;
    }

    static String getScreenBrightness() {
        String s = "001673D5F7B80D4C";
        try {
            // Scales the raw brightness setting by 255 into a two-decimal fraction, so 128 gives
            // "0.50". If the setting is missing, getInt throws and the fallback stays.
            s = new DecimalFormat("0.00").format(Settings.System.getInt(AppContext.context.getContentResolver(), "screen_brightness") / 255.0f);
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return s;
    }

    static String getCurrencySymbol() {
        try {
            // Looks up the currency of the default locale's country. If that locale has no
            // supported country, getInstance throws and the result is an empty string rather than
            // the fallback.
            return Currency.getInstance(Locale.getDefault()).getSymbol();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Splits the first line of /proc/meminfo on whitespace and reads its second field as
     * kilobytes: "MemTotal: 3809440 kB" gives 3809440, which becomes 3720 after integer division
     * by 1024. A missing file, a short line or a bad number leaves 0, and a negative value is
     * clamped to 0.
     */
    static Long getTotalMemoryMb() {
        long memTotal = 0;
        FileReader fileReader = null;
        BufferedReader bufferedReader = null;
        try {
            fileReader = new FileReader("/proc/meminfo");
            bufferedReader = new BufferedReader(fileReader, 8192);
            String readLine = bufferedReader.readLine();
            if (readLine != null) {
                String[] split = readLine.split("\\s+");
                if (split != null && split.length > 1 && split[1] != null) {
                    memTotal = Long.parseLong(split[1].trim());
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        } finally {
            IoUtils.close(bufferedReader);
            IoUtils.close(fileReader);
        }
        if (memTotal < 0) {
            memTotal = 0;
        }
        return Long.valueOf(memTotal / 1024);
    }

    static String getBatteryStatus() {
        try {
            // Passing a null receiver makes registerReceiver return the current sticky battery
            // intent without registering anything, so nothing needs unregistering. The status is
            // the BatteryManager integer, or -1 if the extra is absent.
            Intent registerReceiver = AppContext.context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
            if (registerReceiver == null) {
                return "001673D5F7B80D4C";
            }
            return String.valueOf(registerReceiver.getIntExtra("status", -1));
        } catch (Throwable th) {
            th.printStackTrace();
            return "001673D5F7B80D4C";
        }
    }

    static String getBatteryLevel() {
        try {
            Intent registerReceiver = AppContext.context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
            if (registerReceiver == null) {
                return "001673D5F7B80D4C";
            }
            // Divides level by scale, so level 45 on scale 100 gives "0.45". The float cast stops
            // the division from truncating to 0.
            return new DecimalFormat("0.00").format((float) registerReceiver.getIntExtra("level", -1) / registerReceiver.getIntExtra("scale", -1));
        } catch (Throwable th) {
            th.printStackTrace();
            return "001673D5F7B80D4C";
        }
    }

    /**
     * Skipped only when CompatChecker asks for it and the device runs exactly API 23. Otherwise
     * all package names are joined with no separator and the whole string is hashed, so the result
     * changes whenever an app is added, removed or listed in another order. A failure part-way
     * still hashes the names gathered up to that point.
     */
    static String getInstalledAppList() {
        if (CompatChecker.shouldSkipAppList() && Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
            return "001673D5F7B80D4C";
        }
        StringBuilder stringBuilder = new StringBuilder();
        try {
            for (PackageInfo packageInfo : AppContext.context.getPackageManager().getInstalledPackages(PackageManager.GET_ACTIVITIES)) {
                stringBuilder.append(packageInfo.packageName);
            }
        } catch (Throwable th) {
        }
        return Hashing.md5(stringBuilder.toString());
    }

    /**
     * Uses the same join-and-hash scheme as getInstalledAppList, applied to running process names.
     */
    static String getRunningAppList() {
        if (CompatChecker.shouldSkipAppList() && Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
            return "001673D5F7B80D4C";
        }
        StringBuilder stringBuilder = new StringBuilder();
        try {
            for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : ((ActivityManager) AppContext.context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses()) {
                stringBuilder.append(runningAppProcessInfo.processName);
            }
        } catch (Throwable th) {
        }
        return Hashing.md5(stringBuilder.toString());
    }

    /**
     * Returns the size of the file system holding the path, as block size times block count. From
     * API 18 it uses the long getters; below that, the int values are widened before multiplying,
     * because 4096 × 1,000,000 already exceeds the int range. A null or missing path, or any
     * failure, gives 0.
     */
    public static final long getTotalSpace(File file) {
        long size = 0;
        if (file != null && file.exists()) {
            try {
                StatFs statFs = new StatFs(file.getPath());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    return statFs.getBlockSizeLong() * statFs.getBlockCountLong();
                }
                return ((long) statFs.getBlockSize()) * ((long) statFs.getBlockCount());
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        return size;
    }

    /**
     * Works like getTotalSpace but counts only blocks available to the app. A null or missing
     * path, or any failure, gives -1 rather than 0.
     */
    public static final long getAvailableSpace(File file) {
        long size = -1;
        if (file != null && file.exists()) {
            try {
                StatFs statFs = new StatFs(file.getPath());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    return statFs.getBlockSizeLong() * statFs.getAvailableBlocksLong();
                }
                return ((long) statFs.getBlockSize()) * ((long) statFs.getAvailableBlocks());
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        return size;
    }

    static String getBluetoothAddress() {
        String s = "001673D5F7B80D4C";
        try {
            // A failure keeps the fallback, while an absent setting comes back from
            // Settings.Secure as null.
            s = Settings.Secure.getString(AppContext.context.getContentResolver(), "bluetooth_address");
        } catch (Throwable th) {
        }
        return s;
    }

    static String getSubscriberId() {
        String s = "001673D5F7B80D4C";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) AppContext.context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                // A failure, such as a missing permission, is logged and keeps the fallback. A
                // null returned by the manager itself passes straight through.
                s = telephonyManager.getSubscriberId();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return s;
    }

    static String getDeviceId() {
        String s = "001673D5F7B80D4C";
        try {
            s = ((TelephonyManager) AppContext.context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return s;
    }

    /**
     * Returns the first line of the wlan0 address file in sysfs. An unreadable file gives the
     * fallback, and an empty file gives null.
     */
    static String getWlanMacFile() {
        String readLine;
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new FileReader("/sys/class/net/wlan0/address"));
            readLine = bufferedReader.readLine();
        } catch (Throwable th) {
            th.printStackTrace();
            return "001673D5F7B80D4C";
        } finally {
            IoUtils.close(bufferedReader);
        }
        return readLine;
    }

    /**
     * Looks for the interface named by the wifi.interface property (wlan0 by default, matched
     * ignoring case) that has a non-empty hardware address. Its bytes are formatted as
     * colon-separated uppercase hex. %02X on a Byte adds 256 to negative values, so every byte
     * takes two digits and six bytes give 17 characters. A null enumeration returns an empty
     * string, and no matching interface returns the fallback.
     */
    static String getWlanMac() {
        String s = "001673D5F7B80D4C";
        try {
            Enumeration networkInterfaces = NetworkInterface.getNetworkInterfaces();
            if (networkInterfaces == null) {
                return "";
            }
            String systemProperty = SystemPropertyReader.getSystemProperty("wifi.interface", "wlan0");
            while (networkInterfaces.hasMoreElements()) {
                NetworkInterface networkInterface = (NetworkInterface) networkInterfaces.nextElement();
                byte[] hardwareAddress = networkInterface.getHardwareAddress();
                if (!(hardwareAddress == null || hardwareAddress.length == 0 || !systemProperty.equalsIgnoreCase(networkInterface.getName()))) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (byte b : hardwareAddress) {
                        stringBuilder.append(String.format("%02X:", b));
                    }
                    // Drops the trailing colon left by the loop.
                    if (stringBuilder.length() > 0) {
                        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                    }
                    String stringBuilder2 = stringBuilder.toString();
                    if (!TextUtils.isEmpty(stringBuilder2)) {
                        return stringBuilder2;
                    }
                }
            }
            return s;
        } catch (Throwable th) {
            th.printStackTrace();
            return "001673D5F7B80D4C";
        }
    }

    static String getAndroidId() {
        String s = "001673D5F7B80D4C";
        try {
            s = Settings.Secure.getString(AppContext.context.getContentResolver(), "android_id");
        } catch (Throwable th) {
        }
        return s;
    }

    static String getSdkVersion() {
        String s = "001673D5F7B80D4C";
        try {
            s = String.valueOf(Build.VERSION.SDK_INT);
        } catch (Throwable th) {
        }
        return s;
    }

    /**
     * Returns the live map itself, so anyone holding it sees the results of later fillInfoMap
     * calls.
     */
    public final TreeMap getAllInfo() {
        return this.infoMap;
    }

    /**
     * Puts every reading that takes no argument into infoMap under its getter's name.
     */
    final void fillInfoMap() {
        infoMap.put("isRooted", String.valueOf(isRooted()));
        infoMap.put("isMonkey", String.valueOf(isMonkey()));
        infoMap.put("getWifiBssidHash", getWifiBssidHash());
        infoMap.put("getDnsAddress", getDnsAddress());
        infoMap.put("getIpAddress", getIpAddress());
        infoMap.put("getWifiSsid", getWifiSsid());
        infoMap.put("getInputMethodName", getInputMethodName());
        infoMap.put("isLockPatternSecure", String.valueOf(isLockPatternSecure()));
        infoMap.put("isBluetoothEnabled", isBluetoothEnabled());
        infoMap.put("getClipboardHash", getClipboardHash());
        infoMap.put("isMusicActive", isMusicActive());
        infoMap.put("getRingerMode", getRingerMode());
        // Stores null when the interface list cannot be obtained.
        infoMap.put("getLocalIpAddress", getLocalIpAddress());
        infoMap.put("getVolumeLevel", getVolumeLevel());
        infoMap.put("getScreenBrightness", getScreenBrightness());
        infoMap.put("getCurrencySymbol", getCurrencySymbol());
        // This is the only entry stored as a Long rather than a string.
        infoMap.put("getTotalMemoryMb", getTotalMemoryMb());
        infoMap.put("getBatteryStatus", getBatteryStatus());
        infoMap.put("getBatteryLevel", getBatteryLevel());
        infoMap.put("getInstalledAppList", getInstalledAppList());
        infoMap.put("getRunningAppList", getRunningAppList());
        infoMap.put("getBluetoothAddress", getBluetoothAddress());
        infoMap.put("getSubscriberId", getSubscriberId());
        infoMap.put("getDeviceId", getDeviceId());
        infoMap.put("getWlanMacFile", getWlanMacFile());
        infoMap.put("getWlanMac", getWlanMac());
        infoMap.put("getAndroidId", getAndroidId());
        infoMap.put("getSdkVersion", getSdkVersion());
        infoMap.put("getCpuInfo", getCpuInfo());
        infoMap.put("getCpuMaxFreq", getCpuMaxFreq());
        infoMap.put("getAdbEnabled", getAdbEnabled());
        infoMap.put("hasVpnInterface", hasVpnInterface());
    }

    /**
     * Returns only the first line of /proc/cpuinfo. A failure gives the fallback without logging.
     */
    static String getCpuInfo() {
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new FileReader("/proc/cpuinfo"));
            return bufferedReader.readLine();
        } catch (Throwable th) {
            return "001673D5F7B80D4C";
        } finally {
            IoUtils.close(bufferedReader);
        }
    }

    /**
     * Runs cat on cpu0's maximum-frequency file, reads the output in 24-byte chunks and trims the
     * joined text. Blank output or any failure gives the fallback. The finally block closes the
     * stream and destroys the process however the method exits.
     */
    static String getCpuMaxFreq() {
        String str = "";
        Process process = null;
        InputStream inputStream = null;
        try {
            process = new ProcessBuilder("/system/bin/cat", "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq").start();
            inputStream = process.getInputStream();
            byte[] bArr = new byte[24];
            while (true) {
                if (inputStream.read(bArr) == -1) {
                    break;
                }
                str = str + new String(bArr);
            }
            inputStream.close();
            if (TextUtils.isEmpty(str.trim())) {
                return "001673D5F7B80D4C";
            }
            return str.trim();
        } catch (Throwable th) {
            return "001673D5F7B80D4C";
        } finally {
            IoUtils.close(inputStream);
            if (process != null) {
                process.destroy();
            }
        }
    }

    static String getAdbEnabled() {
        String s = "001673D5F7B80D4C";
        try {
            // Returns the raw setting string. An absent setting gives null, and a failure keeps
            // the fallback.
            s = Settings.Secure.getString(AppContext.context.getContentResolver(), "adb_enabled");
        } catch (Throwable th) {
        }
        return s;
    }

    /**
     * Scans /system/build.prop for the first line that is not empty, is not a # comment, and
     * contains the key anywhere. It returns the text after that line's first '='; a line without
     * '=' is returned whole, since indexOf then gives -1. For the key "ro.build.type" and the line
     * "ro.build.type=user", the result is "user". A value over 50 characters, an empty key, no
     * match or a read failure gives the fallback.
     */
    static String getSystemProperty(String str) {
        if (TextUtils.isEmpty(str)) {
            return "001673D5F7B80D4C";
        }
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new FileReader("/system/build.prop"));
            String readLine = bufferedReader.readLine();
            int i = 0;
            // The first line is skipped; at most 5000 further lines are searched.
            while (true) {
                if (readLine == null || ++i > 5000) {
                    return "001673D5F7B80D4C";
                }
                readLine = bufferedReader.readLine();
                if (!(TextUtils.isEmpty(readLine) || readLine.startsWith("#") || !readLine.contains(str))) {
                    break;
                }
            }
            String substring = readLine.substring(readLine.indexOf('=') + 1);
            return substring.length() > 50 ? "001673D5F7B80D4C" : substring;
        } catch (Throwable th) {
            th.printStackTrace();
            return "001673D5F7B80D4C";
        } finally {
            IoUtils.close(bufferedReader);
        }
    }

    /**
     * Collects the names of interfaces that are up and reports "true" when tun0 or ppp0 is among
     * them. An exception while listing is swallowed, and the answer is based on the names gathered
     * so far.
     */
    public static String hasVpnInterface() {
        List<String> upInterfaceNames = new ArrayList<>();
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (networkInterface.isUp()) {
                    upInterfaceNames.add(networkInterface.getName());
                }
            }
        } catch (Throwable th) {
        }
        return String.valueOf(upInterfaceNames.contains("tun0") || upInterfaceNames.contains("ppp0"));
    }
}
