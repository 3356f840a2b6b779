/*
 * Shows one marker on a map that cannot be scrolled, at the coordinates passed in as navigation
 * arguments. onViewCreated stores those coordinates in an activity-scoped view model, then adds a
 * child map fragment and asks it for the map. onMapReady later reads the coordinates back from the
 * view model, tints a vector icon into a bitmap for the marker and centres the camera on it. The
 * back icon pops the navigation stack, and onResume makes the status and navigation bars
 * transparent.
 */
package com.renteto.feature.video.location

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import com.renteto.feature.videocreator.R
import com.renteto.nbui.arch.BaseArchFragment
import androidx.core.content.ContextCompat
import app.ui.binding.ImageFrameBinding2
import bitmap.BitmapUtils

class VideoMapFragment : BaseArchFragment(), OnMapReadyCallback {

    private lateinit var binding: ImageFrameBinding2
    private val navArgs: VideoMapFragmentArgs by navArgs()
    /**
     * Scoped to the activity, so it outlives this fragment and is shared with other fragments of
     * the same activity that ask for VideoMapViewModel.
     */
    private val viewModel: VideoMapViewModel by activityViewModels()
    private lateinit var googleMap: GoogleMap

    override fun inflateView(inflater: LayoutInflater): View {
        binding = ImageFrameBinding2.inflate(inflater)
        return binding.root
    }

    override fun onMapReady(map: GoogleMap) {
        this.googleMap = map
        val vectorDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_location_video_map)
        // run returns the tinted bitmap, or the whole expression is null when the drawable
        // resource cannot be loaded, which selects the plain marker below.
        val bitmap = vectorDrawable?.run {
            setTint(requireContext().getColor(R.color.dalnelin_main))
            BitmapUtils.drawableToBitmap(vectorDrawable)
        }

        // Fall back to the default marker when there is no custom icon or it could not be added
        bitmap?.let {
            googleMap.addMarker(
                MarkerOptions()
                    .position(viewModel.latLng)
                    .icon(BitmapDescriptorFactory.fromBitmap(it))
            )
        } ?: googleMap.addMarker(MarkerOptions().position(viewModel.latLng))
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(viewModel.latLng, DEFAULT_ZOOM))
    }

    override fun onResume() {
        super.onResume()
        requireActivity().window.statusBarColor = Color.TRANSPARENT
        requireActivity().window.navigationBarColor = Color.TRANSPARENT;
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must happen before the map callback, since onMapReady reads the marker and camera
        // position from the view model.
        viewModel.init(navArgs.latLng)
        binding.iconImage.setOnClickListener {
            findNavController().navigateUp()
        }
        if (isAdded) {
            val mapOptions = GoogleMapOptions()
                .scrollGesturesEnabled(false)
            val mapFragment = SupportMapFragment.newInstance(mapOptions)
            childFragmentManager.beginTransaction()
                .replace(R.id.frameLayout, mapFragment, null)
                .setReorderingAllowed(true).apply {
                    // Registers this fragment as the map's ready callback while the transaction is
                    // being built, before commit.
                    mapFragment.getMapAsync(this@VideoMapFragment)
                }
                .commit()
        }
    }

    companion object {

        fun newInstance() = VideoMapFragment()
        /**
         * Used with moveCamera, so the first view jumps straight to this zoom with no animation.
         */
        const val DEFAULT_ZOOM = 12f
    }
}
