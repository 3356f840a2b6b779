/*
 * Recursive checks and rewrites over BooleanExpressionTree that accept two shapes. One is a leaf
 * with a FieldOperand lhs, and most functions also need a Comparison operator and a ValueNode rhs.
 * The other is a Logical node joining two SubQuery children. Any other shape throws
 * InvalidConditionException.
 */
package app.filter

import app.query.BooleanExpressionTree
import app.query.FieldBase
import app.query.FieldKey
import app.query.FieldOperand
import app.query.InvalidConditionException
import app.query.Operator
import app.query.SubQuery
import app.query.ValueNode

/**
 * Leaves come back unchanged, and each logical node is rebuilt bottom-up by combine. For example,
 * (a = 1 AND b = 2) gives combine(leafA, AND, leafB, alias, negated).
 */
fun foldNodes(
    predicate: BooleanExpressionTree<*>,
    combine: (
        BooleanExpressionTree<*>,
        Operator,
        BooleanExpressionTree<*>,
        alias: String?,
        negated: Boolean?,
    ) -> BooleanExpressionTree<*>,
): BooleanExpressionTree<*> =
    with(predicate) {
        when {
            lhs is FieldOperand && operator is Operator.Comparison && rhs is ValueNode -> predicate
            lhs is SubQuery && operator is Operator.Logical && rhs is SubQuery -> combine(
                foldNodes(lhs.query, combine),
                predicate.operator,
                foldNodes(rhs.query, combine),
                predicate.alias,
                predicate.negated,
            )

            else -> throw InvalidConditionException(predicate)
        }
    }

/**
 * A leaf needs only a FieldOperand lhs here. The || stops at the first match, so the right subtree
 * is skipped once the left matches.
 */
fun hasFieldNamed(predicate: BooleanExpressionTree<out FieldBase>, name: String): Boolean =
    with(predicate) {
        when {
            lhs is FieldOperand -> lhs.field.name() == name
            lhs is SubQuery && operator is Operator.Logical && rhs is SubQuery ->
                hasFieldNamed(lhs.query, name) || hasFieldNamed(rhs.query, name)

            else -> throw InvalidConditionException(predicate)
        }
    }

/**
 * Every leaf's field name must be in fields. With an empty collection, any valid tree gives false,
 * because no leaf can match.
 */
fun allFieldsIn(predicate: BooleanExpressionTree<out FieldBase>, fields: Collection<String>): Boolean =
    with(predicate) {
        when {
            lhs is FieldOperand -> fields.contains(lhs.field.name())
            lhs is SubQuery && operator is Operator.Logical && rhs is SubQuery ->
                allFieldsIn(lhs.query, fields) && allFieldsIn(rhs.query, fields)

            else -> throw InvalidConditionException(predicate)
        }
    }

/**
 * A leaf counts only if its field equals key and its operator is Comparison.Plain, so other
 * comparisons on the same key give false.
 */
fun containsField(key: FieldKey, predicate: BooleanExpressionTree<*>): Boolean =
    with(predicate) {
        when {
            lhs is FieldOperand && operator is Operator.Comparison && rhs is ValueNode
            -> lhs.field == key && operator == Operator.Comparison.Plain

            lhs is SubQuery && operator is Operator.Logical && rhs is SubQuery ->
                containsField(key, lhs.query) || containsField(key, rhs.query)

            else -> throw InvalidConditionException(predicate)
        }
    }

/**
 * Rebuilds the tree with the same shape, operators, alias and negated flags. Leaves go through
 * substituteField and substituteValue, which default to FieldIdentity and ValueIdentity. Each
 * rebuilt child is wrapped in a new SubQuery.
 */
fun <T : FieldBase, R : FieldBase> BooleanExpressionTree<out T>.substituteLeaves(
    substituteField: (FieldOperand) -> FieldOperand = FieldIdentity,
    substituteValue: (ValueNode) -> ValueNode = ValueIdentity,
): BooleanExpressionTree<R> =
    when {
        lhs is FieldOperand && operator is Operator.Comparison && rhs is ValueNode -> BooleanExpressionTree<R>(
            substituteField(lhs),
            operator,
            substituteValue(rhs), alias,
            negated,
        )

        lhs is SubQuery && operator is Operator.Logical && rhs is SubQuery -> BooleanExpressionTree<R>(
            SubQuery(lhs.query.substituteLeaves<T, R>(substituteField, substituteValue)),
            operator,
            SubQuery(rhs.query.substituteLeaves<T, R>(substituteField, substituteValue)),
            alias,
            negated,
        )

        else -> throw InvalidConditionException(this)
    }
