/*
 * Holds keyed extras in one map. Equality, hash code and string form all come from that map, so
 * any two instances with equal maps compare equal whatever their subclass.
 */
package app.viewmodel2

abstract class CreationExtras {
    internal val extras = mutableMapOf<Key<*>, Any?>()

    abstract operator fun <T> get(key: Key<T>): T?

    interface Key<T>

    /**
     * Never looks in the map, so every lookup yields null.
     */
    object Empty : CreationExtras() {
        override fun <T> get(key: Key<T>): T? = null
    }

    override fun equals(other: Any?): Boolean {
        return other is CreationExtras && extras == other.extras
    }

    override fun hashCode(): Int {
        return extras.hashCode()
    }

    override fun toString(): String {
        return "CreationExtras" + "(extras=$extras)"
    }
}
