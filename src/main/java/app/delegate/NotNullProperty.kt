/*
 * Holds a delegated property's value and throws IllegalStateException, naming the property, on a
 * read before the first write; writes are not checked and may replace the value any number of
 * times.
 */
package app.delegate

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class NotNullProperty<T : Any> : ReadWriteProperty<Any?, T> {

    @JvmField
    var value: T? = null

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return value ?: throw IllegalStateException("Property ${property.name} should be initialized before get.")
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        this.value = value
    }

    override fun toString(): String = "NotNullProperty(${
        if (this.value != null) "value=" + this.value
        else "value not initialized yet"
    })"

}
