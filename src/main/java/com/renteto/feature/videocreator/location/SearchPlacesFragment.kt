package com.renteto.feature.videocreator.location

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.renteto.feature.videocreator.R
import com.renteto.feature.videocreator.databinding.FragmentSearchPlacesBinding
import com.renteto.feature.videocreator.databinding.LayoutSelectPlaceItemBinding
import com.renteto.feature.videocreator.location.data.VideoLocation
import com.renteto.feature.videocreator.utils.MultiSelectListAdapter

/**
 * The place search a post's "Tag location" opens: the typed words are looked up as place
 * predictions, and a tapped place becomes the post's location as the page closes; Cancel closes it
 * with the location unchanged.
 */
class SearchPlacesFragment : Fragment() {
  private lateinit var binding: FragmentSearchPlacesBinding
  private val viewModel: VideoLocationViewModel by activityViewModels()

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?): View {
    binding = FragmentSearchPlacesBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val adapter = MultiSelectListAdapter<VideoLocation>(
        layoutId = R.layout.layout_select_place_item,
        bindView = { itemView, data, _, _ -> bindLocationItem(itemView, data) },
        onSelectChanged = { locations -> onPlaceItemClick(locations.firstOrNull()) })
    binding.rvNearbyPoiList.layoutManager = LinearLayoutManager(context)
    binding.rvNearbyPoiList.adapter = adapter
    viewModel.searchedPoiList.observe(viewLifecycleOwner) { list -> adapter.setData(list.orEmpty()) }
    binding.selectLocationInput.locationEt.doAfterTextChanged { text ->
      if (!text.isNullOrBlank()) {
        viewModel.getPlacePredictionsByPlaceSdk(text.toString())
      }
    }
    binding.selectLocationInput.cancelBtn.setOnClickListener {
      NavHostFragment.findNavController(this).popBackStack()
    }
  }

  private fun bindLocationItem(itemView: View, data: VideoLocation) {
    val item = LayoutSelectPlaceItemBinding.bind(itemView)
    item.tvName.text = data.name
    item.tvAddress.text = data.address
  }

  private fun onPlaceItemClick(location: VideoLocation?) {
    if (location != null) {
      viewModel.selectLocation(location)
      NavHostFragment.findNavController(this).popBackStack()
    }
  }
}
