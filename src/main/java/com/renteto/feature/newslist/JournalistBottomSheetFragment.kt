/*
 * Shows a Material bottom sheet whose content is the Compose JournalistBottomSheet, built from the
 * items and follow callback passed to the constructor. Tapping an item opens the unified media
 * profile for that item's media and then dismisses the sheet. The FeedJournalistViewModel is
 * shared with the host activity. initWithData is called after the view is created and again on
 * every resume.
 */
package com.renteto.feature.newslist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.renteto.feature.content.social.IntentBuilder
import com.renteto.feature.newsdetail.viewmodel.FeedJournalistViewModel
import com.renteto.feature.newsdetail.viewmodel.JournalistBottomSheetItem

class JournalistBottomSheetFragment(
    private val data: List<JournalistBottomSheetItem>,
    private val onFollowClicked: ((String, Boolean) -> Unit)?,
):BottomSheetDialogFragment() {
    /**
     * Scoped to the activity, so this instance outlives the sheet and is shared with other
     * fragments of that activity.
     */
    val viewModel by activityViewModels<FeedJournalistViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, 2132083248)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            // The fragment's context is read as nullable, so a tap after detachment starts no
            // activity, though dismiss still runs.
            JournalistBottomSheet(
                data = data,
                onItemClickListener = { item ->
                    this@JournalistBottomSheetFragment.context?.startActivity(
                        IntentBuilder.buildUnifiedMediaProfile(
                            item.mediaId,
                            item.mediaName,
                            item.mediaIcon,
                            null
                        )
                    )
                    dismiss()
                },
                onClickFollow = onFollowClicked,
                viewModel = viewModel,
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // onViewCreated precedes onResume, so on first display initWithData runs twice, then once
        // more on each later resume.
        viewModel.initWithData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.initWithData()
    }
}
