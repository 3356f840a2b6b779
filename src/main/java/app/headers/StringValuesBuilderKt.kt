package app.headers

/**
 * Adds every entry of another builder onto this one, keeping existing values.
 */
public fun MutableStringValues.appendAll(builder: MutableStringValues) {
    for ((name, values) in builder.entries()) {
        appendValues(name, values)
    }
}
