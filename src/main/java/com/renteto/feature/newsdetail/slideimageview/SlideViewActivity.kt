/*
 * Shows a news article's images in a full-screen swipeable pager. The article comes from the
 * topmost news-detail activity and the starting image from the intent extra. onCreate checks
 * whether that URL matches an entry in the article's image list: if it does, the pager shows the
 * whole list starting at that entry, and otherwise it shows only that one URL. Each page change
 * updates the index label, warms Glide's cache for the neighbouring image in the swipe direction
 * and adds the seconds spent on the page being left. onStop reports long views and zoomed pages,
 * then clears both per-page arrays.
 */
package com.renteto.feature.newsdetail.slideimageview

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.PointF
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2
import app.common.ui.ToastUtils
import app.ui.binding.TabPagerBinding2
import com.bumptech.glide.request.target.SimpleTarget
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.google.gson.JsonObject
import com.renteto.R
import com.renteto.data.News
import com.renteto.feature.content.ArticleActivityStackUtil
import com.renteto.feature.newsdetail.NewsDetailActivity
import com.renteto.infra.ui.BaseToolbarActivity
import com.bumptech.glide.request.transition.Transition
import java.io.File

class SlideViewActivity : BaseToolbarActivity() {

    private lateinit var newsData: News
    private var imageUrl: String? = null
    private var imgList: List<String>? = null
    /**
     * Whole seconds spent on each page, indexed like imgList, or one slot when the list is null;
     * each interval is truncated separately, so two 1900 ms visits add 1 + 1 = 2.
     */
    private lateinit var timeElapsedArray: LongArray
    /**
     * Per-page flag that is set when a zoom scale change is reported and cleared once onStop has
     * reported it.
     */
    lateinit var zoomedArray: BooleanArray

    private val viewModel: SlideViewModel by viewModels()
    private lateinit var viewPager: ViewPager2
    /**
     * Stays true unless findImageIdx finds the intent URL in imgList; it decides both the page
     * count and which URL createFragment loads.
     */
    private var onlyOneImage = true
    private lateinit var idxText: TextView
    /**
     * Zero-based index of the visible page; onPageSelected reads the old value to choose the
     * preload direction before overwriting it.
     */
    var currentPageIdx = 0
    private lateinit var btnSave: View

    /**
     * Indices already handed to Glide, so each neighbour is requested at most once per activity
     * instance.
     */
    private val preloaded = HashSet<Int>()
    val REQUEST_STORAGE_PERMISSION_CODE = 32101
    val REQUEST_SHARE_CODE = 32102
    /**
     * Start of the current timing interval, restarted by addElapsedTime and onResume.
     */
    private var timeStamp: Long = System.currentTimeMillis()

    /**
     * onPageSelected calls this before updating currentPageIdx, so the time goes to the page being
     * left; 3500 ms adds 3.
     */
    private fun addElapsedTime() {
        val millis = System.currentTimeMillis() - timeStamp
        val currentPageIdx = currentPageIdx
        if (currentPageIdx < timeElapsedArray.size) {
            timeElapsedArray[currentPageIdx] += millis / 1000
        }
        timeStamp = System.currentTimeMillis()
    }

    /**
     * image_id is the raw list entry, or "" when the list is null; any exception, such as an index
     * past the list's end, is caught and the partly filled object is returned.
     */
    private fun buildBaseReportProperty(idx: Int): JsonObject {
        val jsonObject = JsonObject()
        try {
            jsonObject.addProperty("docid", newsData.docid)
            jsonObject.addProperty("meta", newsData.log_meta?: "")
            jsonObject.addProperty("image_id", imgList?.get(idx)?: "")
        } catch (e: Exception) {
            e.toString()
        }
        return jsonObject
    }

    /**
     * The zoom listener writes to zoomedArray at currentPageIdx rather than at the fragment's own
     * position, so it counts on the page being scaled being the one on screen.
     */
    private fun buildSlideViewAdapter(): FragmentStateAdapter {
        return object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return getImgCount()
            }

            override fun createFragment(position: Int): Fragment {
                // Single-image mode loads the intent URL as it is; otherwise the list entry is
                // passed through getImageUrl.
                val url = if (onlyOneImage) {
                    imageUrl!!
                } else {
                    getImageUrl(imgList!![position])
                }
                val fragment = ImageSlideFragment(url)
                fragment.setZoomListener(object : SubsamplingScaleImageView.OnStateChangedListener {
                    override fun onCenterChanged(newCenter: PointF?, origin: Int) {}

                    override fun onScaleChanged(newScale: Float, origin: Int) {
                        if (currentPageIdx >= 0 && currentPageIdx < zoomedArray.size) {
                            zoomedArray[currentPageIdx] = true
                        }
                    }
                })
                return fragment
            }
        }
    }

    /**
     * The comparison ignores case and the loop never stops early, so the last match wins; for the
     * list [a, b, c] and the URL "B", the index is 1. With no match, currentPageIdx stays 0 and
     * only the intent URL is shown, even if the list holds other images.
     */
    private fun findImageIdx() {
        if (imgList != null && imgList!!.isNotEmpty()) {
            for ((idx, imgId) in imgList!!.withIndex()) {
                if (imageUrl!!.equals(imgId, true)) {
                    currentPageIdx = idx
                    onlyOneImage = false
                }
            }
        } else {
            currentPageIdx = 0
        }
    }

    private fun getImgCount(): Int {
        return if (onlyOneImage) 1 else imgList!!.size
    }

    /**
     * Builds "idx/total" with idx enlarged 1.3x in white and the rest in 70% white; for "3/12",
     * characters 0..1 are white and 1..4 are dimmed. Callers pass a one-based idx.
     */
    private fun makeIndexString(idx: Int, total: Int): SpannableString {
        val idxString = idx.toString()
        val spanString =
            SpannableString(String.format("%d/%d", idx, total))
        spanString.setSpan(RelativeSizeSpan(1.3f), 0, idxString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanString.setSpan(ForegroundColorSpan(Color.WHITE), 0, idxString.length, 0)
        spanString.setSpan(
            ForegroundColorSpan(getColor(R.color.white_70alpha)),
            idxString.length,
            spanString.length,
            0
        )
        return spanString
    }

    private fun preloadImage(idx: Int) {
        // Indices off either end are ignored, and with a null list every index is; this covers
        // position - 1 at the first page and position + 1 at the last.
        if (idx < 0 || idx >= (imgList?.size ?: 0)) {
            return
        }
        if (preloaded.contains(idx)) {
            return
        }
        // The index is marked before the request, so a failed download is not tried again.
        preloaded.add(idx)
        val request = com.bumptech.glide.Glide.with(this)
            .downloadOnly()
            .load(getImageUrl(imgList!![idx]))
        // The downloaded file is thrown away; the request only fills Glide's cache for the next
        // swipe.
        request.into(object : SimpleTarget<File>() {
            override fun onResourceReady(image: File, trans: Transition<in File>?) {
                // Loaded only to warm the cache
            }
        })
    }

    fun onBack(v: View) {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = TabPagerBinding2.inflate(layoutInflater)
        setContentView(binding.root)
        imageUrl = intent.getStringExtra("image_url")
        val activity: NewsDetailActivity? = ArticleActivityStackUtil.getTopNewsDetailActivity()
        // Without a URL or an open news-detail activity there is nothing to show, so the activity
        // finishes before its lateinit fields are set.
        if (imageUrl.isNullOrEmpty() || activity == null) {
            finish()
            return
        }
        newsData = activity.getNews()!!
        imgList = newsData.imageUrls

        // The arrays follow the list size even in single-image mode, so that image's time and zoom
        // go into slot 0.
        timeElapsedArray = LongArray(if (imgList != null) imgList!!.size else 1) { 0 }
        zoomedArray = BooleanArray(if (imgList != null) imgList!!.size else 1) { false }

        // Must run before the adapter is attached, since getItemCount reads onlyOneImage.
        findImageIdx()
        viewPager = binding.pager
        viewPager.adapter = buildSlideViewAdapter()
        idxText = binding.titleText
        // Starts at 1; a jump to a later page below fires onPageSelected, which rewrites the
        // label.
        idxText.text = makeIndexString(1, getImgCount())
        btnSave = binding.secondFrame

        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // record elapsed time
                addElapsedTime()
                // A forward swipe preloads the next image, while a backward swipe, or reselecting
                // the same page, preloads the previous one.
                if (currentPageIdx < position) {
                    preloadImage(position + 1)
                } else {
                    preloadImage(position - 1)
                }
                currentPageIdx = position
                idxText.text = makeIndexString(currentPageIdx + 1, getImgCount())
            }
        })
        // Jumps without animation. currentPageIdx already equals the target, so the callback
        // preloads only the previous image; both neighbours are therefore requested here, and the
        // preloaded set removes duplicates.
        if (currentPageIdx != 0) {
            viewPager.setCurrentItem(currentPageIdx, false)
            preloadImage(currentPageIdx - 1)
            preloadImage(currentPageIdx + 1)
        }
        EventRouter.logEventWithDefaults(TrackingEvent2.ENTER_SLIDE_VIEW, buildBaseReportProperty(currentPageIdx))
    }

    /**
     * Adds the time like addElapsedTime but leaves timeStamp alone; onResume restarts it, so time
     * spent paused is not counted.
     */
    override fun onPause() {
        super.onPause()
        val millis = System.currentTimeMillis() - timeStamp
        val currentPageIdx = currentPageIdx
        if (currentPageIdx < timeElapsedArray.size) {
            timeElapsedArray[currentPageIdx] += millis / 1000
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // After the permission is granted, the save is retried with the stored save button; a
        // denial does nothing.
        if (requestCode == REQUEST_STORAGE_PERMISSION_CODE) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onSave(btnSave)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        timeStamp = System.currentTimeMillis()
    }

    fun onSave(v: View) {
        // Below Android Q, write permission is requested first, and saving resumes from
        // onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
            checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), REQUEST_STORAGE_PERMISSION_CODE
            )
            return
        }
        // The single-image case shows no list entry, so saving is refused with a general error
        // instead of saving the wrong entry or indexing out of range.
        if (onlyOneImage || imgList.isNullOrEmpty() || currentPageIdx >= imgList!!.size) {
            ToastUtils.showToast(Toast.LENGTH_LONG, getString(R.string.err_general))
            return
        }
        // The raw list entry is also the name passed to the gallery save.
        val imgId = imgList!![currentPageIdx]
        val url = getImageUrl(imgId)
        // A preloaded image should come from Glide's cache; the view model saves the file, and a
        // toast reports success or a general error.
        val request = com.bumptech.glide.Glide.with(this)
            .downloadOnly()
            .load(url)
        request.into(object : SimpleTarget<File>() {
            override fun onResourceReady(image: File, trans: Transition<in File>?) {
                val result = viewModel.saveImageFileToGallery(v.context, image, imgId)
                val res = if (result) R.string.save_image_success else R.string.err_general
                ToastUtils.showToast(Toast.LENGTH_LONG, getString(res))
            }
        })
        // Logged as soon as the download is requested, before the save result is known.
        EventRouter.logEventWithDefaults(TrackingEvent2.SAVE_SLIDE_IMAGE, buildBaseReportProperty(currentPageIdx))
    }

    /**
     * onPause has already added the last page's interval. Pages with at least 2 seconds and zoomed
     * pages are reported, then both arrays are reset, so the next stop reports only new activity.
     */
    override fun onStop() {
        super.onStop()
        timeElapsedArray.forEachIndexed { idx, time ->
            if (time >= 2) {
                val property = buildBaseReportProperty(idx)
                property.addProperty("timeElapsed", timeElapsedArray[idx])
                EventRouter.logEventWithDefaults(TrackingEvent2.IMAGE_VIEW_TIME, property)
            }
            timeElapsedArray[idx] = 0
        }
        zoomedArray.forEachIndexed { idx, isZoomed ->
            if (isZoomed) {
                EventRouter.logEventWithDefaults(TrackingEvent2.ZOOM_IMAGE, buildBaseReportProperty(idx))
                zoomedArray[idx] = false
            }
        }
    }
}
