/*
 * Shows one video prompt card in a bottom-sheet dialog and, when the card is tapped, opens that
 * prompt's detail screen and closes the sheet. newInstance packs the card, a doc id and a source
 * into the fragment arguments. onCreateView binds the layout by hand, and onViewCreated reads the
 * arguments back, fills the card and wires its click.
 */
package com.renteto.feature.videocreator.promptdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ui.binding.VideoPromptCardBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.renteto.data.video.VideoPromptSmallCard
import com.renteto.feature.videocreator.R
import androidx.viewbinding.ViewBindings
class VideoPromptBottomCardFragment: BottomSheetDialogFragment() {

    companion object {
        const val TAG = "VideoPromptBottomCardFragment"
        const val KEY_VIDEO_PROMPT_SMALL_CARD = "key_video_prompt_small_card"
        /**
         * Process-wide flag that onViewCreated sets to true; nothing in this class sets it back to
         * false.
         */
        @JvmField
        var shown = false
        @JvmStatic
        fun newInstance(data: VideoPromptSmallCard, docId: String?, src: String?): VideoPromptBottomCardFragment {
            val fragment = VideoPromptBottomCardFragment()
            fragment.arguments = Bundle().apply {
                putSerializable(KEY_VIDEO_PROMPT_SMALL_CARD, data)
                putString("doc_id", docId)
                putString("source", src)
            }
            return fragment
        }
    }

    private lateinit var binding: VideoPromptCardBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is built, which is why the bottom-sheet theme is
        // applied here in onCreate.
        setStyle(STYLE_NORMAL, R.style.Base_Theme_Particlenews_BottomSheetDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_video_prompt_bottom_card, container, false)
        // If the layout lacks prompt_card, this fails at once with a NullPointerException that
        // names the missing id. The binding below also casts the inflated root, so the layout's
        // root must be a FrameLayout.
        val promptCard = ViewBindings.findChildViewById<View>(view, R.id.prompt_card) as VideoPromptSmallCardView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.prompt_card))
        binding = VideoPromptCardBinding(view as FrameLayout, promptCard)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing or wrong-typed card argument gives null. The card is then left empty and
        // unclickable, but shown is still set. A missing source falls back to empty.
        val card = arguments?.getSerializable(KEY_VIDEO_PROMPT_SMALL_CARD) as? VideoPromptSmallCard
        val docId = arguments?.getString("doc_id")
        val source = arguments?.getString("source") ?: ""
        if (card != null) {
            binding.promptCard.setData(card, docId, source)
            binding.promptCard.setOnClickListener {
                onPromptCardClick(card, this, binding.promptCard, source, it)
            }
        }
        shown = true
    }

    /**
     * Only a card with a promptId opens the detail screen; the sheet is dismissed in either case.
     */
    private fun onPromptCardClick(data: VideoPromptSmallCard, self: VideoPromptBottomCardFragment, promptCard: VideoPromptSmallCardView, source: String, it: View) {
        data.promptId?.let {
            VideoPromptDetailActivity.start(promptCard.context, it, source)
        }
        self.dismiss()
    }
}
