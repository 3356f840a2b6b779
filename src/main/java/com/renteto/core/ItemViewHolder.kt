package com.renteto.core

import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleObserver
import com.renteto.R
import androidx.recyclerview.widget.RecyclerView

class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view), LifecycleObserver {

    /**
     * Has to be assigned before the retry button is clicked, since the retry reads it.
     */
    lateinit var fragment : BaseFragment2<*, *>
    val textView: TextView = itemView.findViewById(R.id.text_view)
    @Suppress("unused") val loadingView: View = itemView.findViewById(R.id.loading_view)
    val retryView = itemView.findViewById<View>(R.id.retry_button)

    init {
        // Retries loading through the owning fragment's adapter (what ClickDispatcher's type 0
        // does).
        retryView.setOnClickListener { fragment.recyclerAdapter.retry() }
    }
}
