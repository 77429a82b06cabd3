package cn.cytetor.device;

final class SystemPropertyReader {
    /**
     * Reads an Android system property through the hidden android.os.SystemProperties. An unset
     * property, or one that can't be read, gives def.
     */
    static String getSystemProperty(String key, String def) {
        try {
            Class cls = Class.forName("android.os.SystemProperties");
            return (String) cls.getMethod("get", new Class[]{String.class, String.class}).invoke(null, new Object[]{key, def});
        } catch (Throwable th) {
            return def;
        }
    }
}
