/*
 * Offers static helpers that join strings and mix integers into hash values. All of them are
 * stateless except appendIntChar, which writes into the builder it is given. Integer results use
 * Int arithmetic and wrap on overflow.
 */
package app.work2

import androidx.fragment.app.Fragment

/**
 * Hash and string helpers. The callbacks the class once held called code of other versions and
 * libraries; the hourly weather binder it was is WeatherSectionVH.bindHourly itself.
 */
class HashCombiner {
    companion object {
        @JvmStatic
        fun formatFragment(fm: Fragment?, containerViewId: String?, tag: String?): String {
            // Gives containerViewId, then fm's string form, then tag; a null fm or tag appends
            // "null".
            val sb = StringBuilder(containerViewId)
            sb.append(fm).append(tag)
            return sb.toString()
        }

        @JvmStatic
        fun mixIndex(content: Int, baseIndex: Int, positionInContent: Int, hashString: Int): Int {
            // For example, (2 * 3 + 4) * 31 = 310.
            return (content * baseIndex + positionInContent) * hashString
        }

        @JvmStatic
        fun combine(content: Int, baseIndex: Int, positionInContent: Int, hashString: Int): Int {
            // Delegates unchanged, so both names give identical results.
            return mixIndex(content, baseIndex, positionInContent, hashString)
        }

        /**
         * Same mixing as hashList for any object; a null value hashes as 0.
         */
        @JvmStatic
        fun combine(containerViewId1: Int, value: Any?, next: Int): Int {
            return (value.hashCode() + containerViewId1) * next
        }

        @JvmStatic
        fun concat(
            containerViewId: String,
            separator: String,
            nextContainerViewId: String,
            tag: String,
            suffix: String,
        ): String {
            return concatFive(containerViewId, separator, nextContainerViewId, tag, suffix)
        }

        @JvmStatic
        fun hashList(containerViewId1: Int, next: Int, hashString: List<*>): Int {
            // An empty list hashes to 1 under the List contract, so hashList(1, 31, emptyList())
            // gives (1 + 1) * 31 = 62.
            return (hashString.hashCode() + containerViewId1) * next
        }

        @JvmStatic
        fun concatFive(
            containerViewId: String,
            separator: String,
            nextContainerViewId: String,
            tag: String,
            suffix: String,
        ): String {
            val sb = StringBuilder(containerViewId)
            // The parts are joined with nothing between them; separator is only the second part.
            sb.append(separator).append(nextContainerViewId).append(tag).append(suffix)
            return sb.toString()
        }

        @JvmStatic
        fun appendIntChar(
            containerViewId: StringBuilder,
            id: Int,
            containerViewId1: Char,
        ): String {
            // Appends to the caller's own builder and returns all of its text, so a builder
            // holding "a" with 5 and ',' yields "a5,".
            containerViewId.append(id)
            containerViewId.append(containerViewId1)
            return containerViewId.toString()
        }
    }
}
