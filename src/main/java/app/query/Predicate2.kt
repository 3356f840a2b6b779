/*
 * Models one condition node: either a field compared with a value, or two sub-predicates joined by
 * a logical operator, and the secondary constructors fix those two shapes. It derives the data
 * types it touches and a cached SQL-like text form. copy rebuilds it through ExpressionUtils with
 * ClearFlagFunction, whose ValueNode copies carry the masked flag set.
 */
package app.query

import app.fieldtype.DataType
import app.filter.ExpressionUtils

class Predicate2<T : FieldBase>(
    val lhs: ConditionNode,
    val operator: Operator,
    val rhs: ConditionRight,
    val alias: String?,
    val negated: Boolean
) : Expression {

    constructor(
        lhs: FieldOperand,
        operator: Operator.Comparison,
        rhs: ValueNode,
        alias: String?,
        negated: Boolean
    ) : this(lhs as ConditionNode, operator, rhs as ConditionRight, alias, negated)

    constructor(
        lhs: SubQuery,
        operator: Operator.Logical,
        rhs: SubQuery,
        alias: String?,
        negated: Boolean
    ) : this(lhs as ConditionNode, operator, rhs as ConditionRight, alias, negated)

    /**
     * Computed on first access; the primary constructor accepts any mix of operands, and a shape
     * other than the two handled ones throws InvalidConditionException here.
     */
    val fields: Set<DataType> by lazy {
        val s = mutableSetOf<DataType>()
        when {
            lhs is FieldOperand && operator is Operator.Comparison && rhs is ValueNode -> {
                val field = lhs.field
                if (field is FieldRef) {
                    s.add(field.dataType)
                }
            }
            lhs is SubQuery && operator is Operator.Logical && rhs is SubQuery -> {
                s.addAll(lhs.query.fields)
                s.addAll(rhs.query.fields)
            }
            else -> throw InvalidConditionException(this)
        }
        s
    }

    private val description: String by lazy {
        var end = when (operator) {
            is Operator.Logical -> "($lhs) $operator ($rhs)"
            is Operator.Comparison -> "$lhs $operator $rhs"
        }.let {
            if (alias != null) {
                "$it $alias"
            } else {
                it
            }
        }
        // A field-ref left side with a non-blank type name gets a type filter appended, giving
        // `<column> <op> <value> AND <Id column> = '<type name>'`.
        if (lhs is FieldOperand) {
            val field = lhs.field
            if (field is FieldRef && !field.dataType.typeName().isBlank()) {
                end += " AND " + FieldKind.Id.columnName + " = '" + field.dataType.typeName() + "'"
            }
        }
        end
    }

    override fun toString(): String {
        return description
    }

    override fun copy(): Expression {
        return ExpressionUtils.substituteLeaves(
            this,
            null,
            ClearFlagFunction
        )
    }
}
