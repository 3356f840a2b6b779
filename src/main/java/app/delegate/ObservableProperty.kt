package app.delegate

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Holds a nullable value; a subclass can veto each change in beforeChange and react in
 * afterChange.
 */
abstract class ObservableProperty<V: Any>(private var value: V?) : ReadWriteProperty<Any?, V?> {

    /**
     * The callback which is called before a change to the property value is attempted.
     * The value of the property hasn't been changed yet, when this callback is invoked.
     * If the callback returns true the value of the property is being set to the new value,
     * and if the callback returns false the new value is discarded and the property remains its old value.
     */
    open fun beforeChange(property: KProperty<*>, oldValue: V?, newValue: V?): Boolean = true

    /**
     * The callback which is called after the change of the property is made. The value property has already been changed when this callback is invoked.
     */
    open fun afterChange(property: KProperty<*>, oldValue: V?, newValue: V?) {}

    override fun getValue(thisRef: Any?, property: KProperty<*>): V? = value

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: V?) {
        val oldValue = this.value;
        if (!beforeChange(property, oldValue, value)) {
            // On a veto the old value stays, and afterChange is not called.
            return
        }
        // The value is stored before afterChange, so reads inside that callback already see the
        // new value.
        this.value = value
        afterChange(property, oldValue, value)
    }

    override fun toString(): String = "ObservableProperty(value=${value.toString()})"


}
