/*
 * Builds Predicate2 conditions from fields and renders values as SQL literals. combineWith joins
 * two predicates by OR, and inValues and isTrue produce field comparisons with unmasked value
 * nodes. toSqlLiteral turns values, including nested collections, into escaped SQL text.
 */
package app.query

import android.database.DatabaseUtils
import app.fieldtype.DataType
import app.query.FieldValue
import app.fieldtype.SimpleDate
import java.util.Date

fun <T : FieldBase> Predicate2<out T>.combineWith(
    other: Predicate2<out T>?
): Predicate2<T> {
    // A null other returns this predicate unchanged, so callers can fold in optional conditions
    // without a null check.
    return if (other != null) {
        Predicate2(
            SubQuery(this),
            Operator.Logical.Union.OR,
            SubQuery(other),
            null,
            false
        )
    } else {
        @Suppress("UNCHECKED_CAST")
        this as Predicate2<T>
    }
}

fun <T : FieldBase> T.inValues(values: Collection<Any>): Predicate2<T> {
    return Predicate2(
        FieldOperand(this),
        Operator.Comparison.In.IN,
        ValueNode(values, false),
        null,
        false
    )
}

fun ValueHolder.isTrue(): Predicate2<FieldBase> {
    return Predicate2(
        FieldOperand(this),
        Operator.Comparison.Equal.EQUAL,
        ValueNode(
            true,
            false
        ),
        null,
        false
    )
}

// With debug set, string values are replaced by asterisks of the same length.
internal fun toSqlLiteral(obj: Any?, debug: Boolean): String {
    return when {
        obj == null -> "NULL"
        obj is Boolean -> {
            if (obj) "1" else "0"
        }
        obj is String -> {
            if (debug) {
                DatabaseUtils.sqlEscapeString("*".repeat(obj.length))
            } else {
                DatabaseUtils.sqlEscapeString(obj)
            }
        }
        // Arrays and collections both end up as sequences, so ["a", 2] renders as ('a', 2), with
        // each element converted recursively.
        obj is Array<*> -> {
            toSqlLiteral(
                obj.toList(),
                debug
            )
        }
        obj is Collection<*> -> {
            toSqlLiteral(
                obj.asSequence(),
                debug
            )
        }
        obj is Sequence<*> -> {
            obj.map {
                it?.let { toSqlLiteral(it, debug) }
            }.joinToString(
                prefix = "(",
                postfix = ")",
                separator = ", "
            )
        }
        obj is FieldValue.Wrapped -> {
            toSqlLiteral(obj.value, debug)
        }
        // Dates render as their epoch milliseconds, unquoted.
        obj is Date -> {
            obj.time.toString()
        }
        // The month is shifted up by one and zero-padded, and a null year prints a dash: no year,
        // month 0 and day 5 give --01-05.
        obj is SimpleDate -> {
            "${obj.year ?: "-"}-${(obj.month + 1).toString().padStart(
                2, '0'
            )}-${obj.day.toString().padStart(2, '0')}"
        }
        obj is DataType -> {
            toSqlLiteral(obj.typeName(), debug)
        }
        else -> {
            toSqlLiteral(obj.toString(), debug)
        }
    }
}
