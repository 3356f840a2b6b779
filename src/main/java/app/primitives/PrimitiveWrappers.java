package app.primitives;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Two inverse lookup tables between the nine primitive types, void included, and their wrapper
 * classes.
 */
public final class PrimitiveWrappers {
    public static final Map<Class<?>, Class<?>> PRIMITIVE_TO_WRAPPER;
    public static final Map<Class<?>, Class<?>> WRAPPER_TO_PRIMITIVE;

    static {
        // LinkedHashMap keeps insertion order, so both maps iterate in the same fixed order. The
        // unmodifiable wrappers over unshared maps make them read-only.
        LinkedHashMap linkedHashMap = new LinkedHashMap(16);
        LinkedHashMap linkedHashMap2 = new LinkedHashMap(16);
        linkedHashMap.put(Boolean.TYPE, Boolean.class);
        linkedHashMap2.put(Boolean.class, Boolean.TYPE);
        linkedHashMap.put(Byte.TYPE, Byte.class);
        linkedHashMap2.put(Byte.class, Byte.TYPE);
        linkedHashMap.put(Character.TYPE, Character.class);
        linkedHashMap2.put(Character.class, Character.TYPE);
        linkedHashMap.put(Double.TYPE, Double.class);
        linkedHashMap2.put(Double.class, Double.TYPE);
        linkedHashMap.put(Float.TYPE, Float.class);
        linkedHashMap2.put(Float.class, Float.TYPE);
        linkedHashMap.put(Integer.TYPE, Integer.class);
        linkedHashMap2.put(Integer.class, Integer.TYPE);
        linkedHashMap.put(Long.TYPE, Long.class);
        linkedHashMap2.put(Long.class, Long.TYPE);
        linkedHashMap.put(Short.TYPE, Short.class);
        linkedHashMap2.put(Short.class, Short.TYPE);
        linkedHashMap.put(Void.TYPE, Void.class);
        linkedHashMap2.put(Void.class, Void.TYPE);
        PRIMITIVE_TO_WRAPPER = Collections.unmodifiableMap(linkedHashMap);
        WRAPPER_TO_PRIMITIVE = Collections.unmodifiableMap(linkedHashMap2);
    }
}
