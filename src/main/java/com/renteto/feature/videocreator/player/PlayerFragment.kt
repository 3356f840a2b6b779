package com.renteto.feature.videocreator.player

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.media3.exoplayer.ExoPlayer
import com.renteto.feature.videocreator.databinding.FragmentPlayerBinding
import com.renteto.feature.videocreator.model.VideoDraft

/**
 * Plays a draft in the editor: the processed video when there is one, else its clips one after
 * another, each within its trimmed range.
 */
class PlayerFragment : Fragment() {
    private var binding: FragmentPlayerBinding? = null

    private val player: ExoPlayer by lazy { ExoPlayer.Builder(requireContext()).build() }

    val positionTracker: PlayerPositionTracker by lazy {
        PlayerPositionTracker(player, Handler(Looper.getMainLooper()))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentPlayerBinding.inflate(inflater, container, false).also {
            binding = it
            it.playerView.player = player
        }.root
    }

    fun play(videoDraft: VideoDraft) {
        val clips = videoDraft.processed?.let { listOf(it) } ?: videoDraft.clips
        player.setMediaItems(clips.map { it.toMediaItem() })
        player.prepare()
        player.playWhenReady = true
    }

    override fun onPause() {
        super.onPause()
        player.pause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding?.playerView?.player = null
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        positionTracker.stop()
        player.release()
    }
}
