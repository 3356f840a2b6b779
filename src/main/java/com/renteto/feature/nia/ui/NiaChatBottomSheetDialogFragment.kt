package com.renteto.feature.nia.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.chat.ChatViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.json.JSONObject

/**
 * The assistant's chat as a bottom sheet over the page it was opened from (an article, the feed,
 * feedback, search, a trending topic). The opening message may carry a prefix (article=,
 * deep_dive=, local_topic=) that the chat screen turns into its first card.
 */
class NiaChatBottomSheetDialogFragment : BottomSheetDialogFragment() {

    interface OnDismissListener {
        fun onDismissed()
    }

    private val viewModel: ChatViewModel by viewModels()
    private val niaViewModel: NiaViewModel by viewModels()
    private var onDismissListener: OnDismissListener? = null

    fun setOnDismissListener(listener: OnDismissListener?) {
        onDismissListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        val source = args.getString(ARG_SOURCE).orEmpty().ifEmpty { args.getString(ARG_FROM).orEmpty() }
        // The page the chat was opened from, the article and its prompt go with every request.
        val extraContext = JSONObject().apply {
            put("sourcePage", source)
            put("source", source)
            put("docid", args.getString(ARG_DOC_ID).orEmpty())
            put("prompt", args.getString(ARG_PROMPT).orEmpty())
        }
        return ComposeView(requireContext()).apply {
            setContent {
                CompositionLocalProvider(LocalNiaViewModel provides niaViewModel) {
                    NBChatScreen(
                        viewModel = viewModel,
                        userInitMessage = args.getString(ARG_USER_INIT_MESSAGE),
                        source = source,
                        extraContext = extraContext,
                        dismissFragment = { dismissAllowingStateLoss() },
                    )
                }
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.onDismissed()
    }

    companion object {
        private const val ARG_USER_INIT_MESSAGE = "userInitMessage"
        private const val ARG_DOC_ID = "docid"
        private const val ARG_SOURCE = "source"
        private const val ARG_PROMPT = "prompt"
        private const val ARG_FROM = "from"

        @JvmStatic
        fun newInstance(
            userInitMessage: String,
            docid: String,
            source: String,
            prompt: String = "",
            from: String = "",
        ): NiaChatBottomSheetDialogFragment = NiaChatBottomSheetDialogFragment().apply {
            arguments = bundleOf(
                ARG_USER_INIT_MESSAGE to userInitMessage,
                ARG_DOC_ID to docid,
                ARG_SOURCE to source,
                ARG_PROMPT to prompt,
                ARG_FROM to from,
            )
        }
    }
}
