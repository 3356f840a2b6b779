/*
 * Shows a bottom-sheet dialog that pages horizontally through a cluster's map points, starting on
 * the tapped point, and stops or pauses podcast audio tied to those points when the sheet pages,
 * closes or pauses. The fragment is meant to be created through the companion show(), which fills
 * the point list, tapped item, autoPlay flag and both callbacks as fields before showing it.
 * onCreateDialog builds the expanded custom dialog, onCreateView inflates the pager binding, and
 * onViewCreated builds the adapter and hands it the dialog and a dismiss lambda. Of the
 * news-action callbacks, only onShare acts, opening the share screen through startActivity.
 */
package com.renteto.feature.map

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RelativeLayout
import androidx.annotation.AnimRes
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.renteto.R
import com.renteto.data.ListViewItemData
import com.renteto.data.News
import com.renteto.feature.audio.player.AudioPodcastPlayList
import com.renteto.feature.audio.player.AudioPodcastPlayer
import com.renteto.feature.audio.trackevent.AudioPodcastEventTracker
import com.renteto.feature.newslist.cardWidgets.NewsBaseCardView
import com.renteto.feature.newslist.listeners.OnNewsActionListener
import com.renteto.feature.share.ShareAppActivity
import events.EventLogger
import app.source.SourcePage
import app.ui.binding.PagerLayoutBinding

class MarkerHorizontalDetailBottomFragment : BottomSheetDialogFragment(),
    OnNewsActionListener {
    private val viewModel: SafetyMapViewModel by activityViewModels()
    private lateinit var bindingBottom: PagerLayoutBinding
    /**
     * Assigned in onCreateDialog, which the fragment lifecycle runs before onViewCreated, where
     * the dialog is passed to the adapter.
     */
    private lateinit var dialog: CustomTouchBottomSheetDialog
    var pointsItem: PointsItem? = null
    var autoPlay = false
    private var onDismissListener: DialogInterface.OnDismissListener? = null
    private var onPageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    /**
     * Filled by show(). Only entries with a non-null scatteredPoint become pager pages.
     */
    val pointsItemList = arrayListOf<PointsItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    private fun setFullScreen() {
        // Opens the sheet fully instead of at its collapsed peek height.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        dialog = CustomTouchBottomSheetDialog(context, theme).apply {
            // hide the title bar
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
        setFullScreen()
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent because the dialog attaches the returned view itself.
        val root = inflater.inflate(R.layout.pager_layout, null, false)
        val pager = root.findViewById<ViewPager2>(R.id.pager)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(
                    R.id.pager
                )}"
            )
        // The binding is built by hand, so the layout's root must be a RelativeLayout or this cast
        // throws.
        bindingBottom = PagerLayoutBinding(root as RelativeLayout, pager)
        return bindingBottom.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a tapped item, the pager never gets an adapter and the sheet stays empty.
        if (pointsItem == null) return
        // Keeps up to three pages on each side of the current one bound.
        bindingBottom.pager.setOffscreenPageLimit(3)
        val allClusterItem = arrayListOf<ScatteredPoint>()
        // Points without a scatteredPoint are skipped, so pager indices can differ from
        // pointsItemList indices. For example, the list [A with no point, B, C] gives the pages
        // [B, C], and tapping C opens page 1.
        pointsItemList.forEach { pointsItem ->
            val scatteredPoint = pointsItem.scatteredPoint
            scatteredPoint?.let {
                allClusterItem.add(scatteredPoint)
            }
        }

        val adapter = MarkerListAdapter(
            requireContext(),
            true,
            allClusterItem,
            viewModel,
            compact = false,
            newsListener = this,
            autoPlay = autoPlay,
            dialog = dialog,
            onDismiss = {
                this@MarkerHorizontalDetailBottomFragment.dismiss()
            }
        )
        bindingBottom.pager.setAdapter(adapter)
        // open the pager on the tapped point, or the first page if it is not in the list
        var clickPosition = 0
        for (i in allClusterItem.indices) {
            // The !! throws if the tapped item has no scatteredPoint, even though pointsItem
            // itself is non-null.
            if (pointsItem?.scatteredPoint!!.id == allClusterItem[i].id) {
                clickPosition = i
                break
            }
        }
        // Passing false jumps straight to the page without a smooth-scroll animation.
        bindingBottom.pager.setCurrentItem(clickPosition, false)
        bindingBottom.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The caller's callback runs first. Then any playing episode whose card is a
                // ScatteredPoint is released, so audio does not continue from the page that was
                // left.
                onPageChangeCallback?.onPageSelected(position)
                AudioPodcastPlayList.getCurrentEpisode()?.card?.let {
                    if (it is ScatteredPoint && AudioPodcastPlayer.isPlaying()) {
                        AudioPodcastPlayer.release()
                        AudioPodcastEventTracker.reportAudioEnd("onDismiss")
                    }
                }

            }
        })
    }

    fun startActivity(
        intent: Intent?,
        @AnimRes enterAnim: Int,
        @AnimRes exitAnim: Int,
        resultCode: Int,
    ) {
        // Does nothing when the fragment has no context or its context is not an Activity.
        val activity = context as? Activity ?: return
        // The value -1 means no result is wanted. Any other value is used as the request code.
        if (resultCode != -1) {
            activity.startActivityForResult(intent, resultCode)
        } else {
            activity.startActivity(intent)
        }
        activity.overridePendingTransition(enterAnim, exitAnim)
    }

    override fun onNewsClick(news: News?, pos: Int) {

    }

    override fun onNewsClick(itemData: ListViewItemData?, pos: Int) {

    }

    override fun onVideoNativeClick(news: News?, pos: Int, from: String?, actionSrc: SourcePage?) {

    }

    override fun onMediaChannelClick(news: News?, pos: Int) {

    }

    override fun onCommentClick(news: News?, pos: Int, actionSrc: SourcePage?) {

    }

    override fun goToChannel(channelId: String?, params: MutableMap<String, String>?, refresh: Boolean) {

    }

    override fun onDislike(view: NewsBaseCardView?, news: News?) {

    }

    override fun onUp(news: News?, view: NewsBaseCardView?) {

    }

    override fun onUGCShortPostClick(news: News?, isSelf: Boolean) {
    }

    override fun onShare(news: News?) {
        if (news == null) {
            return
        }
        val intent = Intent(context, ShareAppActivity::class.java)
        // Only ScatteredPoint cards are shared. The point's text, audio source and image overwrite
        // fields on the news item's own shareData object.
        val scatteredPoint = news.card as? ScatteredPoint ?: return

        // share
        val shareData = news.shareData ?: return
        shareData.title = scatteredPoint.desc
        shareData.source = scatteredPoint.audioSource
        shareData.image = scatteredPoint.image
        shareData.sourcePage = TAG
        shareData.channelId = news.channelId
        shareData.actionButton = "bottomBar"
        shareData.actionSrc = SourcePage.CRIME_MAP.value

        intent.putExtra("shareData", shareData)
        intent.putExtra("sourcePage", TAG)

        EventLogger.logShareButton(
            "Long Press",
            news.docid,
            shareData.tag,
            shareData
        )
        // Passing -1 gives a plain startActivity, with the slide-in enter animation and the "stay"
        // exit animation.
        startActivity(
            intent,
            R.anim.slide_left_right,
            R.anim.stay,
            -1
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The caller's listener is notified before point audio is released, and the end is
        // reported with the "onDismiss" label.
        onDismissListener?.onDismiss(dialog)
        AudioPodcastPlayList.getCurrentEpisode()?.card?.let {
            if (it is ScatteredPoint && AudioPodcastPlayer.isPlaying()) {
                AudioPodcastPlayer.release()
                AudioPodcastEventTracker.reportAudioEnd("onDismiss")
            }
        }
    }

    override fun onPause() {
        super.onPause()
        AudioPodcastPlayList.getCurrentEpisode()?.card?.let {
            if (it is ScatteredPoint && AudioPodcastPlayer.isPlaying()) {
                // Audio is only paused here, so playback can resume. A full release happens on
                // dismiss or page change.
                AudioPodcastPlayer.pause("onPause")
            }
        }
    }

    companion object {

        const val TAG = "MarkerHorizontalDetailBottomFragment"

        fun show(
            item: PointsItem,
            autoPlay: Boolean = false,
            clusterItemList: List<PointsItem>,
            manager: FragmentManager,
            onDismissListener: DialogInterface.OnDismissListener,
            onPageChangeCallback: ViewPager2.OnPageChangeCallback,
        ) {
            // An empty Bundle is set as the arguments. All state travels through the fields
            // assigned below, before show().
            val fragment = MarkerHorizontalDetailBottomFragment()
            val bundle = Bundle()
            fragment.onDismissListener = onDismissListener
            fragment.onPageChangeCallback = onPageChangeCallback
            fragment.pointsItemList.clear()
            fragment.pointsItemList.addAll(clusterItemList)
            fragment.pointsItem = item
            fragment.arguments = bundle
            fragment.autoPlay = autoPlay
            fragment.show(manager, TAG)
        }
    }
}
