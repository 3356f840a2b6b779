/*
 * Interface the module item views call to report a tap, plus an optional feedback hook.
 */
package com.renteto.feature.newslist.cardWidgets.newsmodule

import android.view.View
import com.renteto.data.News

interface OnModuleItemClickListener {
    fun onClick(item: News?, position: Int)

    fun onClickFeedback(v: View, item: News?, position: Int) {}
}
