package com.renteto.feature.map

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.renteto.R

/**
 * Bottom sheet that lists the markers of a cluster or of an aggregated area, one compact card a
 * row. An area's markers are loaded a page at a time as the list is scrolled to its end.
 */
class MarkerVerticalDetailBottomFragment : BottomSheetDialogFragment() {
    /**
     * Shared with the host activity, so the list sees the same filters as the map screen.
     */
    private val viewModel: SafetyMapViewModel by activityViewModels()
    private var onDismissListener: DialogInterface.OnDismissListener? = null
    var aggregatedPoint: AggregatedPoint? = null
    var isSexOffender = false
    val pointList = arrayListOf<ScatteredPoint>()
    private var adapter: MarkerListAdapter? = null
    private var loading = false
    private var hasMore = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogThemeNoFloating)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = CustomTouchBottomSheetDialog(requireContext(), theme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_marker_vertical_detail, null, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A tap outside the card area closes the sheet; taps on the title bar and the list stay
        // there.
        view.setOnClickListener { onDismissClick(this, it) }
        view.findViewById<View>(R.id.close_btn).setOnClickListener { onCloseClick(this, it) }
        view.findViewById<View>(R.id.content_layout).setOnClickListener(MarkerVerticalDetailSecondClickListener())
        val titleView = view.findViewById<TextView>(R.id.title_text)
        titleView.setOnClickListener(MarkerVerticalDetailThirdClickListener())
        val listView = view.findViewById<RecyclerView>(R.id.marker_list)
        listView.setOnClickListener(MarkerVerticalDetailClickListener())
        // The fields set by show() are lost when the system recreates the fragment: it then
        // stays empty.
        val area = aggregatedPoint
        titleView.text = area?.areaName.orEmpty()
        titleView.visibility = if (area == null) View.GONE else View.VISIBLE
        val listAdapter = MarkerListAdapter(
            requireContext(),
            false,
            pointList,
            viewModel,
            compact = true,
            dialog = dialog as? CustomTouchBottomSheetDialog,
            onDismiss = { dismissListUnitAlt(this) }
        )
        adapter = listAdapter
        listView.layoutManager = LinearLayoutManager(requireContext())
        listView.adapter = listAdapter
        if (area != null) {
            listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (!recyclerView.canScrollVertically(1)) {
                        loadMore(area)
                    }
                }
            })
            if (pointList.isEmpty()) {
                loadMore(area)
            }
        }
    }

    /**
     * Loads the next page of the area's markers; an empty page ends the list.
     */
    private fun loadMore(area: AggregatedPoint) {
        if (loading || !hasMore) return
        loading = true
        viewModel.getAggPointList(area, pointList.size, { loading = false }) { result ->
            loading = false
            if (result.list.isEmpty()) {
                hasMore = false
                return@getAggPointList
            }
            val start = pointList.size
            pointList.addAll(result.list)
            adapter?.notifyItemRangeInserted(start, result.list.size)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.onDismiss(dialog)
    }

    companion object {
        const val TAG = "MarkerVerticalDetailBottomFragment"

        @JvmStatic
        fun onDismissClick(fragment: MarkerVerticalDetailBottomFragment, view: View) {
            fragment.dismiss()
        }

        @JvmStatic
        fun onCloseClick(fragment: MarkerVerticalDetailBottomFragment, view: View) {
            fragment.dismiss()
        }

        /**
         * Taps on the title bar, the title and the list are consumed there.
         */
        @JvmStatic
        fun ignoreClickA(view: View) {
        }

        @JvmStatic
        fun ignoreClickB(view: View) {
        }

        @JvmStatic
        fun ignoreClickC(view: View) {
        }

        /**
         * The list's cards close the sheet through this (the pager's collapse button).
         */
        @JvmStatic
        fun dismissListUnitAlt(fragment: MarkerVerticalDetailBottomFragment): Any {
            fragment.dismiss()
            return Unit
        }

        /**
         * The markers of a cluster, all known already.
         */
        fun showList(
            manager: FragmentManager,
            pointList: List<ScatteredPoint>,
            isSexOffender: Boolean,
            onDismissListener: DialogInterface.OnDismissListener,
        ) {
            MarkerVerticalDetailBottomFragment().apply {
                this.onDismissListener = onDismissListener
                this.isSexOffender = isSexOffender
                this.pointList.addAll(pointList)
                show(manager, TAG)
            }
        }

        /**
         * The markers of an aggregated area, loaded page by page.
         */
        fun show(
            manager: FragmentManager,
            aggregatedPoint: AggregatedPoint,
            isSexOffender: Boolean,
            onDismissListener: DialogInterface.OnDismissListener,
        ) {
            MarkerVerticalDetailBottomFragment().apply {
                this.onDismissListener = onDismissListener
                this.aggregatedPoint = aggregatedPoint
                this.isSexOffender = isSexOffender
                show(manager, TAG)
            }
        }
    }
}
