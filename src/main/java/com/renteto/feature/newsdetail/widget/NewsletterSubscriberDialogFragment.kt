/*
 * Shows the newsletter subscription form as a centered dialog with a transparent background and
 * content drawn by Compose. The article comes back from the fragment's arguments, and the view
 * model is shared with the host activity. Because of that, each dialog creation resets the
 * submitted flag, sets the source, enables the box and logs a show event before it returns the
 * dialog.
 */
package com.renteto.feature.newsdetail.widget

import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.google.gson.JsonObject
import com.renteto.data.News
import com.renteto.feature.newsdetail.viewmodel.NewsletterSubscriberViewModel

class NewsletterSubscriberDialogFragment : DialogFragment() {
    companion object {
        /** The article travels as a Serializable argument so the dialog can be rebuilt after recreation. */
        fun newInstance(news: News) = NewsletterSubscriberDialogFragment().apply {
            arguments = Bundle().apply { putSerializable("news", news) }
        }
    }

    /**
     * This getter reads the Bundle again and casts it on each access. It throws if the fragment
     * was created without newInstance's arguments.
     */
    val news get() = requireArguments().getSerializable("news") as News

    val viewModel by activityViewModels<NewsletterSubscriberViewModel>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The activity-scoped view model outlives this dialog, so without this reset a submission
        // from an earlier dialog would still count as submitted.
        viewModel.subscriptionSubmitted.value = false
        viewModel.source = "feed"
        viewModel.enableSubbox()
        val composeView = ComposeView(requireContext()).apply {
            setContent {
                NewsletterSubscriberDialog(viewModel, news) { dismiss() }
            }
        }
        JsonObject().addProperty("source", "feed")
        EventRouter.logEventWithDefaults(TrackingEvent2.EMAIL_SUBSCRIPTION_SHOW)
        return Dialog(requireContext()).apply {
            setContentView(composeView)
            window?.setBackgroundDrawable(ColorDrawable(0)) // Makes dialog background transparent
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.setWindow()
    }

    private fun Dialog.setWindow() {
        window?.apply {
            // The dialog takes 90% of the screen width: on a screen 1080 px wide it is 972 px
            // wide, and its height fits the content.
            val width = (resources.displayMetrics.widthPixels * 0.9).toInt()
            setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.CENTER)
        }
    }
}
