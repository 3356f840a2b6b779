package com.renteto.feature.newslist.prompt

import android.app.Dialog
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.renteto.R
import com.renteto.data.location.LocationMgr
import com.renteto.feature.search.location.SearchLocationActivity

/**
 * The multi-location prompt of the feed: opened from the prompt card, it shows the user's
 * locations and leads to the location search to add another one. The close button only closes it.
 */
class FeedMultiLocationPrompt @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private var dialog: Dialog? = null

    companion object {
        @JvmStatic
        fun show(context: Context) {
            val prompt = LayoutInflater.from(context)
                .inflate(R.layout.feed_location_prompt, null, false) as FeedMultiLocationPrompt
            val dialog = BottomSheetDialog(context)
            dialog.setContentView(prompt)
            prompt.dialog = dialog
            prompt.findViewById<TextView>(R.id.status).text =
                LocationMgr.getInstance().locations?.joinToString(", ") { it.name ?: "" }
            prompt.setOnClickListener { onPromptClick(prompt, it) }
            prompt.findViewById<View>(R.id.close).setOnClickListener { handleClick(prompt, it) }
            dialog.show()
        }

        @JvmStatic
        fun handleClick(prompt: FeedMultiLocationPrompt, view: View) {
            prompt.dialog?.dismiss()
        }

        @JvmStatic
        fun onPromptClick(prompt: FeedMultiLocationPrompt, view: View) {
            prompt.context.startActivity(SearchLocationActivity.launchIntent(prompt.context, false))
            prompt.dialog?.dismiss()
        }
    }
}
