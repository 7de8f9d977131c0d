/*
 * Reads Android system properties by reflection on the hidden SystemProperties.get method, which
 * is looked up once when the class loads.
 */
package app.overlay;

import android.text.TextUtils;

import java.lang.reflect.Method;

public class SystemPropertyReader {
    /**
     * Null when the class or method could not be found; readSystemProperty then always returns
     * null.
     */
    public static final Method getPropMethod = initGetPropMethod();

    /**
     * 读取系统属性，取不到或为空时返回 null。
     *
     * @param key          系统属性名称。
     * @param defaultValue 未使用。
     */
    public static String readSystemProperty(String key, String defaultValue) {
        String value = null;
        // Invocation failures are swallowed, and a value that trims to empty becomes null, so
        // callers only have to test for null.
        if (getPropMethod != null) {
            try {
                value = (String) getPropMethod.invoke(null, key);
                if (value != null) {
                    value = value.trim();
                    if (TextUtils.isEmpty(value)) {
                        value = null;
                    }
                }
            } catch (Exception e) {
            }
        }
        return value;
    }

    /**
     * 通过反射获取系统属性读取方法。
     */
    private static Method initGetPropMethod() {
        Class<?> utilClass = null;
        try {
            // Falls back to the system class loader when the default loader cannot find the class.
            utilClass = Class.forName("android.os.SystemProperties");
        } catch (ClassNotFoundException e) {
            try {
                utilClass = ClassLoader.getSystemClassLoader().loadClass("android.os.SystemProperties");
            } catch (ClassNotFoundException e1) {
            }
        }

        Method getMethod = null;
        if (utilClass != null) {
            try {
                getMethod = utilClass.getMethod("get", String.class);
            } catch (Exception e) {
            }
        }
        return getMethod;
    }
}
