/*
 * Static helpers join a text prefix and a number, inflate layouts, build property references and
 * put two entries into a map. The five joining functions all end in concatWithInt, so they give
 * identical output: text first, then the number, although the number is the first parameter.
 */
package app.callbacks2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.jvm.internal.ReflectionFactory
import kotlin.reflect.KProperty1

/**
 * String and view helpers the app calls statically: a prefix joined to a number (ids, price keys,
 * messages) and layout inflation.
 */
class FormatUtil {

    companion object {

        /**
         * Appends the int after the string, for example concatWithInt(5, "id_") returns "id_5".
         */
        @JvmStatic
        fun concatWithInt(int: Int, string: String) = StringBuilder(string).append(int).toString()

        @JvmStatic
        fun concat(int: Int, string: String) = concatWithInt(int, string)

        @JvmStatic
        fun append(int: Int, string: String) = concatWithInt(int, string)

        @JvmStatic
        fun format(int: Int, string: String) = concatWithInt(int, string)

        @JvmStatic
        fun createId(int: Int, string: String) = concatWithInt(int, string)

        @JvmStatic
        fun generateId(int: Int, string: String) = concatWithInt(int, string)

        /**
         * Inflates with the inflater of the given view's context.
         */
        @JvmStatic
        fun inflate(parent: View, layoutId: Int, root: ViewGroup?, attachToRoot: Boolean): View =
            LayoutInflater.from(parent.context).inflate(layoutId, root, attachToRoot)

        /**
         * Wraps the owner, name, signature and flags in a PropertyReference1Impl and lets the
         * given factory turn it into a KProperty1.
         */
        @JvmStatic
        fun createProperty1(
            owner: Class<*>,
            name: String,
            signature: String,
            flags: Int,
            reflection: ReflectionFactory
        ): KProperty1<*, *> {
            return reflection.property1(PropertyReference1Impl(owner, name, signature, flags))
        }

        /**
         * Each value sits before its key in the parameter list.
         */
        @JvmStatic
        fun putIntPair(
            firstValue: Int,
            map: HashMap<String, Int>,
            firstKey: String,
            secondValue: Int,
            secondKey: String
        ) {
            map[firstKey] = firstValue

            // Written second, so when secondKey equals firstKey the map keeps only secondValue.
            map[secondKey] = secondValue
        }
    }
}
