package app.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A map that drops its eldest entries once it holds more than its size bound.
 */
public final class LruCache2<K, V> extends LinkedHashMap<K, V> {
    public final int maxSize;

    public LruCache2(final int maxSize) {
        this.maxSize = maxSize;
    }

    @Override
    public final boolean removeEldestEntry(final Map.Entry<K, V> eldest) {
        return size() > maxSize;
    }
}
