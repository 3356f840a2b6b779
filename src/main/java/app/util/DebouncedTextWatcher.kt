/*
 * Holds back afterTextChanged until typing pauses for one second, while beforeTextChanged and
 * onTextChanged go straight to the delegate.
 */
package app.util

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import java.util.Timer
import java.util.TimerTask

class DebouncedTextWatcher(val delegate: TextWatcher): TextWatcher {
    var timer = Timer()
    override fun afterTextChanged(input: Editable?) {
        // 取消之前的计时器
        timer.cancel()
        // A cancelled Timer cannot schedule again, so each edit replaces it; only the last edit
        // within a second reaches the delegate.
        timer = Timer()
        // 设置一个新的计时器，等待1000毫秒
        timer.schedule(object : TimerTask() {
            override fun run() {
                // TimerTask runs on the timer's own thread, so the delegate call is posted to the
                // main thread.
                Handler(Looper.getMainLooper()).post { delegate.afterTextChanged(input) }
            }
        }, 1000)
    }

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
        delegate.beforeTextChanged(charSequence, start, count, after)
    }

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        delegate.onTextChanged(charSequence, start, before, count)
    }
}
