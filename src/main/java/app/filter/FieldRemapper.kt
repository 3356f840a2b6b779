/*
 * Maps operands of the two legacy field kinds to new operands of their FieldValue counterparts.
 */
package app.filter

import app.query.FieldKind
import app.query.FieldOperand
import app.query.FieldValue

object FieldRemapper : (FieldOperand) -> FieldOperand {
    override fun invoke(fieldHolder: FieldOperand) = with(fieldHolder) {
        // Any other field kind returns the same operand instance unchanged.
        when (field) {
            FieldKind.LegacyPrimary -> FieldOperand(FieldValue.Primary)
            FieldKind.LegacySecondary -> FieldOperand(FieldValue.Secondary)
            else -> this
        }
    }
}
