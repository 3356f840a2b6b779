package app.process

import android.text.TextUtils
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * String joining and builder helpers. As a task listener it ignores the result.
 */
class StringUtils : OnCompleteListener<Void> {

    override fun onComplete(task: Task<Void>) {
    }

    companion object {
        @JvmStatic
        fun concat(first: String?, second: String?): String = first + second

        @JvmStatic
        fun join(first: String?, second: String?): String = first + second

        @JvmStatic
        fun combine(first: String?, second: String?): String = first + second

        @JvmStatic
        fun wrapWithPrefix(prefix: String, value: String?): String = prefix + value

        @JvmStatic
        fun isEmpty(value: CharSequence?): Boolean = TextUtils.isEmpty(value)

        @JvmStatic
        fun builderOf(start: String?): StringBuilder = StringBuilder(start)

        @JvmStatic
        fun newBuilder(start: String?): StringBuilder = StringBuilder(start)

        @JvmStatic
        fun newBuilder(start: String?, next: String?): StringBuilder = StringBuilder(start).append(next)

        /**
         * For example (2, 9, "from: ", ", to: ", ".") builds "from: 2, to: 9.".
         */
        @JvmStatic
        fun pairBuilder(first: Int, second: Int, prefix: String, middle: String, suffix: String): StringBuilder =
            StringBuilder(prefix).append(first).append(middle).append(second).append(suffix)

        /**
         * The part of value from start up to count characters before its end.
         */
        @JvmStatic
        fun dropLast(count: Int, start: Int, value: String): String = value.substring(start, value.length - count)

        @JvmStatic
        fun substring(start: Int, end: Int, value: String): String = value.substring(start, end)
    }
}
