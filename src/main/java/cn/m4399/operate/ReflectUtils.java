/*
 * Creates objects by reflection, even through a private no-argument constructor.
 */
package cn.m4399.operate;

import java.lang.reflect.Constructor;

public final class ReflectUtils {
    /** An instance made by the class's no-argument constructor, or null when it cannot be made. */
    public static <T> T newInstance(Class<T> type) {
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
