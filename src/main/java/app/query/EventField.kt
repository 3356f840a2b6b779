/*
 * References one column of the Event data type; equality and hashing use only the column name, so
 * instances naming the same column match in sets and maps.
 */
package app.query

import app.fieldtype.DataType

class EventField(override val columnName: String) : FieldRef() {
    override val dataType: DataType = DataType.Event

    override fun hashCode(): Int {
        return columnName.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventField) return false

        if (columnName != other.columnName) return false

        return true
    }

    override fun toString(): String {
        return "EventField(columnName=$columnName)"
    }
}
