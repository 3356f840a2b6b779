/*
 * Places a field on the left of a comparison, rendered as its bare column name.
 */
package app.query

class FieldOperand(val field: FieldBase) : ConditionNode {
    override fun toString(): String {
        return field.columnName
    }
}
