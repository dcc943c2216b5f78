/*
 * Converts a JSON value to a requested type when canConvert accepts that type.
 */
package cn.m4399.operate;

import java.lang.reflect.Type;

public interface JsonConverter {
    boolean canConvert(Class<?> targetType);

    Object deserialize(Object value, Type targetType);
}
