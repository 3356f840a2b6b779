/*
 * Wraps a two-argument function as a Comparator, delegating every comparison to it unchanged.
 */
package app.abtest.ui

class FunctionComparator<T>(private val compare: (T, T) -> Int) : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compare.invoke(o1, o2)
    }
}
