/*
 * Two read-only lookup tables that pair each of the nine primitive class objects, void included,
 * with its wrapper class, one for each direction. Both are filled in the static initializer in the
 * same order and then wrapped as unmodifiable, so put calls on them throw
 * UnsupportedOperationException.
 */
package app.primitives;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class PrimitiveWrappers {
    public static final Map<Class<?>, Class<?>> PRIMITIVE_TO_WRAPPER;
    public static final Map<Class<?>, Class<?>> WRAPPER_TO_PRIMITIVE;

    static {
        // LinkedHashMap keeps insertion order, so iterating either table yields boolean, byte,
        // char, double, float, int, long, short, void.
        LinkedHashMap primitiveToWrapper = new LinkedHashMap(16);
        LinkedHashMap wrapperToPrimitive = new LinkedHashMap(16);
        primitiveToWrapper.put(Boolean.TYPE, Boolean.class);
        wrapperToPrimitive.put(Boolean.class, Boolean.TYPE);
        primitiveToWrapper.put(Byte.TYPE, Byte.class);
        wrapperToPrimitive.put(Byte.class, Byte.TYPE);
        primitiveToWrapper.put(Character.TYPE, Character.class);
        wrapperToPrimitive.put(Character.class, Character.TYPE);
        primitiveToWrapper.put(Double.TYPE, Double.class);
        wrapperToPrimitive.put(Double.class, Double.TYPE);
        primitiveToWrapper.put(Float.TYPE, Float.class);
        wrapperToPrimitive.put(Float.class, Float.TYPE);
        primitiveToWrapper.put(Integer.TYPE, Integer.class);
        wrapperToPrimitive.put(Integer.class, Integer.TYPE);
        primitiveToWrapper.put(Long.TYPE, Long.class);
        wrapperToPrimitive.put(Long.class, Long.TYPE);
        primitiveToWrapper.put(Short.TYPE, Short.class);
        wrapperToPrimitive.put(Short.class, Short.TYPE);
        primitiveToWrapper.put(Void.TYPE, Void.class);
        wrapperToPrimitive.put(Void.class, Void.TYPE);
        // Only the unmodifiable views are stored in fields, and the local backing maps go out of
        // scope here, so the tables do not change after class initialization.
        PRIMITIVE_TO_WRAPPER = Collections.unmodifiableMap(primitiveToWrapper);
        WRAPPER_TO_PRIMITIVE = Collections.unmodifiableMap(wrapperToPrimitive);
    }
}
