/*
 * Lists nearby points of interest from a view model shared with the activity and lets the user
 * pick one as the video's location. The nearby list feeds a MultiSelectListAdapter, and changes to
 * the adapter's selection go back to the view model through selectLocation. The view model's
 * selected value then decides which header area is visible and reports the choice to VideoTracker.
 * Tapping the root view navigates to the direction the view model supplies for choosing a
 * location.
 */
package com.renteto.feature.videocreator.location

import androidx.navigation.fragment.NavHostFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.google.android.gms.common.util.CollectionUtils
import com.renteto.feature.videocreator.R
import com.renteto.feature.videocreator.VideoCreator
import com.renteto.feature.videocreator.databinding.FragmentAddLocationBinding
import com.renteto.feature.videocreator.location.data.VideoLocation
import com.renteto.feature.videocreator.tracker.VideoTracker
import com.renteto.feature.videocreator.utils.MultiSelectListAdapter

class AddLocationFragment : Fragment() {
  private lateinit var binding: FragmentAddLocationBinding
  /**
   * Activity-scoped, so other fragments in the same activity see the same list and selection.
   */
  private val viewModel: VideoLocationViewModel by activityViewModels()

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?): View {
    val binding1 = FragmentAddLocationBinding.inflate(inflater)
    binding = binding1
    return binding1.root
  }

  public override fun onResume() {
    super.onResume()
    // A refresh happens only for a loaded but empty list; a null (not yet loaded) or non-empty
    // list is left alone.
    val poiData = viewModel.nearbyPoiList.value as List<VideoLocation>?
    if (poiData != null && poiData.isEmpty()) {
      viewModel.nearbyPoiList.refresh()
    }
  }

  public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val poiAdapter: MultiSelectListAdapter<VideoLocation> = MultiSelectListAdapter<VideoLocation>(
        layoutId = R.layout.layout_add_location_list_item,
        bindView = { itemView, data, position, selected ->
          bindLocationItem(itemView, data, position, selected)
        },
        onSelectChanged = { locations -> onSelectedLocationsChanged(locations) })
    binding.rvLocationList.adapter = poiAdapter
    viewModel.nearbyPoiList.observe(viewLifecycleOwner,
        { locations -> onNearbyPoiListChanged(locations, poiAdapter) })
    viewModel.selected.observe(viewLifecycleOwner,
        { location -> onSelectedLocationChanged(location) })
    view.setOnClickListener {
      onSelectLocationClick()
    }
  }

  private fun bindLocationItem(itemView: View, data: VideoLocation, position: Int,
      selected: Boolean) {
    (itemView as TextView).setText(data.name)
  }

  private fun onSelectedLocationsChanged(locations: List<VideoLocation>) {
    // Only the first selected entry is kept; an empty selection passes null and clears the choice.
    viewModel.selectLocation(locations.firstOrNull())
  }

  private fun onNearbyPoiListChanged(list: List<VideoLocation>?,
      adapter: MultiSelectListAdapter<VideoLocation>) {
    // isEmpty is true for null as well as empty, so the !! below runs only on a non-null list.
    if (CollectionUtils.isEmpty(list)) {
      binding.rvLocationList.setVisibility(View.GONE)
      binding.space1.setVisibility(View.VISIBLE)
    } else {
      binding.rvLocationList.setVisibility(View.VISIBLE)
      binding.space1.setVisibility(View.GONE)
      adapter.setData(list!!)
    }
  }

  private fun onSelectedLocationChanged(location: VideoLocation?) {
    // Null means nothing is chosen, so the add prompt replaces the name area.
    if (location == null) {
      binding.addLocationArea.setVisibility(View.VISIBLE)
      binding.locationNameArea.setVisibility(View.GONE)
    } else {
      binding.addLocationArea.setVisibility(View.GONE)
      binding.locationNameArea.setVisibility(View.VISIBLE)
      binding.tvSelectedLocationName.setText(location.name)
      // Runs on every non-null emission, including the latest value redelivered when a new view
      // observes.
      VideoTracker.reportUgcSelectedLocation(viewModel.getDraftId(),
          location.id, location.name, location.splitAddress)
    }
  }

  private fun onSelectLocationClick() {
    // Ignores rapid repeat taps so the destination is not pushed twice.
    if (!VideoCreator.videoCreator.isFastClick()) {
      NavHostFragment.findNavController(this)
          .navigate(viewModel.getSelectLocationDirection())
    }
  }
}
