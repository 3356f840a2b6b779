/*
 * Groups the data1, data2 and data3 Event columns, with no extra fields.
 */
package app.query

class EventFields : FieldGroup<EventField>() {
    /**
     * Lazy because the three properties below are initialized after this one; an eager setOf here
     * would read them before they are assigned.
     */
    override val fields: Set<EventField> by lazy {
        setOf(data2Field, data3Field, data1Field)
    }
    val data2Field = EventField("data2")
    val data3Field = EventField("data3")
    val data1Field = EventField("data1")
    override val extraFields: Set<EventField> = emptySet()
}
