/*
 * Two root checks that share no state and can be called in either order. One runs su and asks
 * whether its shell exits with status 0. The other looks on disk for any of a fixed list of su
 * binaries and superuser apps.
 */
package cn.cytetor.acs.detect;

import java.io.File;
import java.io.OutputStream;

public final class RootChecker {
    /**
     * The usual su binaries and superuser apps of a rooted Android device.
     */
    static final String[] ROOT_PATHS = {
            "/system/app/Superuser.apk", "/system/app/SuperSU.apk", "/sbin/su", "/system/bin/su",
            "/system/xbin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su",
            "/data/local/bin/su", "/data/local/xbin/su", "/su/bin/su"};

    /**
     * Starts su, has its shell exit at once, and tells whether it ran. A missing su throws.
     */
    public static boolean canRunSu() throws Exception {
        Process process = Runtime.getRuntime().exec("su");
        try {
            OutputStream outputStream = process.getOutputStream();
            // Writing exit and closing stdin lets the shell end on its own, so waitFor does not
            // block. An su that refuses gives a non-zero status and so false.
            outputStream.write("exit\n".getBytes());
            outputStream.close();
            return process.waitFor() == 0;
        } finally {
            // Done in finally so the process is ended even when the write or the wait throws.
            process.destroy();
        }
    }

    public static boolean hasRootFiles() {
        for (String path : ROOT_PATHS) {
            // The first path that exists ends the search, so the order of ROOT_PATHS doesn't
            // change the result.
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
