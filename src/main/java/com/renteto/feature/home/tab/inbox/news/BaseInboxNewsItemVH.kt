/*
 * Defines the base for inbox news rows, whose subclasses bind a possibly null push item using the
 * hosting activity.
 */
package com.renteto.feature.home.tab.inbox.news

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.renteto.data.PushData

abstract class BaseInboxNewsItemVH(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun setData(context: FragmentActivity, data: PushData?)
}
