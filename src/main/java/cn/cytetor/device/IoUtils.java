/*
 * Closes resources without letting a failure escape.
 */
package cn.cytetor.device;

import java.io.Closeable;

final class IoUtils {
    /**
     * Closes quietly; null is ignored.
     */
    static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            // Any Throwable from close is swallowed, errors included, so a close in finally can't
            // mask an earlier exception.
            closeable.close();
        } catch (Throwable th) {
        }
    }
}
