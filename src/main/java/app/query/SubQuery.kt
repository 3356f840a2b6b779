/*
 * Lets a predicate serve as either operand of a logical operator, printing as that predicate.
 */
package app.query

class SubQuery(val query: Predicate2<*>) : ConditionNode, ConditionRight {
    override fun toString(): String {
        return query.toString()
    }
}
