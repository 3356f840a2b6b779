package com.renteto.feature.video.stream

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.renteto.feature.minidrama.data.DramaEpisodes
import com.renteto.feature.minidrama.ui.closeIconLambda
import com.renteto.feature.minidrama.ui.episodeListLambda
import com.renteto.feature.minidrama.ui.placeholderLambda

/**
 * The drama's episodes in pages of 30: free episodes open in the stream, the current one is
 * marked, the rest show locked and lead to the drama's app (the playlet promo).
 */
class DramaEpisodeBottomSheetDialogFragment : BottomSheetDialogFragment() {

    interface EpisodeInteractionListener {
        fun onEpisodeSelected(episodeNumber: Int)

        fun onClickPlayletPromo()
    }

    private var episodeInteractionListener: EpisodeInteractionListener? = null

    fun setEpisodeInteractionListener(listener: EpisodeInteractionListener?) {
        episodeInteractionListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        val episodes = DramaEpisodes(
            args.getString(ARG_NAME),
            args.getInt(ARG_CURRENT),
            args.getInt(ARG_FREE),
            args.getInt(ARG_TOTAL),
            args.getString(ARG_COVER),
        )
        return ComposeView(requireContext()).apply {
            setContent {
                DramaEpisodeSheet(
                    episodes = episodes,
                    onClose = { dismissAllowingStateLoss() },
                    onEpisodeClick = { episode ->
                        episodeInteractionListener?.onEpisodeSelected(episode)
                        dismissAllowingStateLoss()
                    },
                    onLockedEpisodeClick = {
                        episodeInteractionListener?.onClickPlayletPromo()
                        dismissAllowingStateLoss()
                    },
                )
            }
        }
    }

    companion object {
        private const val ARG_NAME = "drama_name"
        private const val ARG_CURRENT = "cur_chapter_id"
        private const val ARG_FREE = "free_count"
        private const val ARG_TOTAL = "total_count"
        private const val ARG_COVER = "cover_image"
        private const val EPISODES_PER_PAGE = 30

        /**
         * Null without episodes, so there is no sheet to show.
         */
        @JvmStatic
        fun newInstance(episodes: DramaEpisodes?): DramaEpisodeBottomSheetDialogFragment? {
            episodes ?: return null
            return DramaEpisodeBottomSheetDialogFragment().apply {
                arguments = bundleOf(
                    ARG_NAME to episodes.dramaName,
                    ARG_CURRENT to episodes.curChapterId,
                    ARG_FREE to episodes.freeCount,
                    ARG_TOTAL to episodes.totalCount,
                    ARG_COVER to episodes.coverImage,
                )
            }
        }

        @Composable
        private fun DramaEpisodeSheet(episodes: DramaEpisodes, onClose: () -> Unit, onEpisodeClick: (Int) -> Unit, onLockedEpisodeClick: () -> Unit) {
            val pageCount = (episodes.totalCount + EPISODES_PER_PAGE - 1) / EPISODES_PER_PAGE
            var page by remember { mutableIntStateOf(maxOf(0, episodes.curChapterId - 1) / EPISODES_PER_PAGE) }
            Column(modifier = Modifier.fillMaxWidth().background(Color.White).padding(16.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(episodes.dramaName.orEmpty(), modifier = Modifier.weight(1f))
                    IconButton(onClick = onClose, content = closeIconLambda)
                }
                if (pageCount > 1) {
                    ScrollableTabRow(
                        selectedTabIndex = page,
                        indicator = episodeListLambda,
                        divider = placeholderLambda,
                    ) {
                        for (index in 0 until pageCount) {
                            val first = index * EPISODES_PER_PAGE + 1
                            val last = minOf(episodes.totalCount, first + EPISODES_PER_PAGE - 1)
                            Tab(selected = index == page, onClick = { page = index }) {
                                Text("$first-$last", modifier = Modifier.padding(8.dp))
                            }
                        }
                    }
                }
                val first = page * EPISODES_PER_PAGE + 1
                val last = minOf(episodes.totalCount, first + EPISODES_PER_PAGE - 1)
                LazyVerticalGrid(
                    columns = GridCells.Fixed(6),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    modifier = Modifier.padding(top = 12.dp),
                ) {
                    items(maxOf(0, last - first + 1)) { offset ->
                        val episode = first + offset
                        val locked = episode > episodes.freeCount
                        val current = episode == episodes.curChapterId
                        Box(
                            contentAlignment = Alignment.Center,
                            modifier = Modifier
                                .aspectRatio(1f)
                                .clip(RoundedCornerShape(6.dp))
                                .background(if (current) Color(0xFFFFE0E0) else Color(0xFFF2F2F2))
                                .clickable { if (locked) onLockedEpisodeClick() else onEpisodeClick(episode) },
                        ) {
                            Text(if (locked) "$episode\uD83D\uDD12" else "$episode", color = if (locked) Color.Gray else Color.Black)
                        }
                    }
                }
            }
        }
    }
}
