/*
 * Yields the value held by a ValueHolder, which may be null.
 */
package app.filter

import app.query.ValueHolder

object ValueSelector : (ValueHolder) -> Any? {
    override fun invoke(holder: ValueHolder) = holder.value
}
