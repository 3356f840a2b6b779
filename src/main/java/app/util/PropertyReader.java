package app.util;

import java.lang.reflect.Method;

/**
 * The platform's system property lookup, android.os.SystemProperties.get(String key, String def),
 * which apps can only reach by reflection. Null when the platform does not have it.
 */
public final class PropertyReader {
    public static final Method getMethod;

    static {
        Method method = null;
        try {
            method = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class);
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
        getMethod = method;
    }

    private PropertyReader() {
    }
}
