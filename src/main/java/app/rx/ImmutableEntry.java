/*
 * Map entry whose key and value are fixed at construction and exposed both through the getters and
 * as public final fields; it can be serialized.
 */
package app.rx;

import java.io.Serializable;

public final class ImmutableEntry<K, V> extends AbstractMapEntry<K, V> implements Serializable {
    private static final long serialVersionUID = 0;
    public final K key;
    public final V value;

    public ImmutableEntry(K k, V v) {
        this.key = k;
        this.value = v;
    }

    @Override
    public final K getKey() {
        return this.key;
    }

    @Override
    public final V getValue() {
        return this.value;
    }

    /**
     * Always throws, so the value cannot be replaced through the Map.Entry interface.
     */
    @Override
    public final V setValue(V v) {
        throw new UnsupportedOperationException();
    }
}
