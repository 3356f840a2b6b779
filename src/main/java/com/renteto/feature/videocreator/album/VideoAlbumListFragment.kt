package com.renteto.feature.videocreator.album

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.GridLayoutManager
import com.renteto.core.BaseFragment2
import com.renteto.core.BaseViewModel
import com.renteto.feature.videocreator.VideoDraftRepository
import com.renteto.feature.videocreator.model.VideoAlbumInfo
import com.renteto.feature.videocreator.model.VideoClip
import com.renteto.feature.videocreator.model.VideoDraft
import com.renteto.feature.videocreator.utils.createVideoFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * The device's videos in a grid, newest first; picking one makes it the draft's clip and opens the
 * editor.
 */
class VideoAlbumListFragment : BaseFragment2<VideoAlbumInfo, String>() {

    class VideoAlbumViewModel : BaseViewModel<VideoAlbumInfo, String>() {
        override fun onCreateDataSource(parameter: String?) = VideoAlbumDataSource(parameter)
    }

    override fun onCreateLayoutManager() = GridLayoutManager(context, 3)

    override fun onCreateRecyclerAdapter() = VideoAlbumAdapter()

    override fun onCreateViewModel() = ViewModelProvider(this).get(VideoAlbumViewModel::class.java)

    override fun enableRefresh() = false

    /**
     * The gallery file stays where it is: a copy in the draft's video folder becomes the clip.
     */
    fun onVideoSelected(video: VideoAlbumInfo) {
        val context = requireContext().applicationContext
        lifecycleScope.launch {
            val clip = withContext(Dispatchers.IO) {
                val source = File(video.path)
                val copy = context.createVideoFile(source.name)
                source.copyTo(copy, overwrite = true)
                VideoClip(copy)
            }
            val videoDraftId = (parentFragment as? VideoAlbumFragment)?.videoDraftId
            val videoDraft = VideoDraft(clips = listOf(clip), id = videoDraftId)
            VideoDraftRepository.saveDraft(videoDraft)
            NavHostFragment.findNavController(this@VideoAlbumListFragment)
                .navigate(VideoAlbumFragmentDirections.actionRecordToEditFromAlbum(videoDraft))
        }
    }
}
