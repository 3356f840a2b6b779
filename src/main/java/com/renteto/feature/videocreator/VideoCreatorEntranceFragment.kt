/*
 * Receives the activity's extras, reads the draft id stored in the navigation graph, and on first
 * resume navigates straight to either the album list or the record screen. Any later resume, such
 * as on returning to this screen, cancels and finishes the activity instead.
 */
package com.renteto.feature.videocreator

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs

/**
 * A transient entry screen that forwards to the album list or the record screen.
 * No actual views are inflated in this Fragment.
 */
class VideoCreatorEntranceFragment : Fragment() {

    private val navArgs by navArgs<VideoCreatorEntranceFragmentArgs>()
    private val navController by lazy { requireActivity().findNavController(R.id.fragment_container) }
    private lateinit var destination: NavDirections
    private var hasResumed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Copying the intent extras into the fragment arguments lets navArgs see the destination
        // extra. With no arguments bundle, nothing is copied.
        requireActivity().intent?.extras?.let { arguments?.putAll(it) }
    }

    override fun onResume() {
        super.onResume()

        if (hasResumed) {
            requireActivity().apply {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
            return
        }

        // This reads the default that CameraActivity's onCreate set on the graph under the same
        // key.
        val videoDraftId = navController.graph.arguments["video_draft_id"]?.defaultValue as String

        destination = when (navArgs.destination) {
            DESTINATION_ALBUM_LIST ->
                VideoCreatorEntranceFragmentDirections.actionPermissionsToAlbumList(videoDraftId, true)
            else ->
                VideoCreatorEntranceFragmentDirections.actionPermissionsToRecord(
                    videoDraftId
                )
        }
        navController.navigate(destination)
        // This is set after navigating, so the next resume takes the finishing branch.
        hasResumed = true
    }

    companion object {
        const val DESTINATION_BUNDLE_KEY = "destination"

        const val DESTINATION_RECORD = "record"
        const val DESTINATION_ALBUM_LIST = "album_list"
    }
}
