/*
 * Reflective bridge to the platform's system properties.
 */
package cn.cytetor.device;

final class SystemPropertyReader {
    /**
     * Reads an Android system property through the hidden android.os.SystemProperties. An unset
     * property, or one that can't be read, gives def.
     */
    static String getSystemProperty(String key, String def) {
        try {
            // The class is looked up by name on every call. Off a device forName fails, and def
            // comes back.
            Class cls = Class.forName("android.os.SystemProperties");
            // get is static, hence the null receiver.
            return (String) cls.getMethod("get", String.class, String.class).invoke(null, key, def);
        } catch (Throwable th) {
            return def;
        }
    }
}
