/*
 * Runs a location picker with two states: a list of saved locations, and a search box whose text
 * queries a channel search API. onShow must be called first. It stores the activity and callback,
 * reads the intent flags, loads the fonts and then calls initView, which wires the views and
 * observes the saved-location list. showHintWindow animates into the search state and
 * closeHintWindow animates back. When each animation ends or is cancelled, onShowAnimationEnd or
 * onHideAnimationEnd sets the final visibilities. Typing goes through mWatcher, which sends a
 * request in showSearchResult, and mApiListener puts the results into the search adapter.
 */
package com.renteto.feature.search.location

import com.renteto.R
import app.common.ui.LocationHelper2
import keyboard.KeyboardUtils2
import fonts.FontUtils
import app.work3.DisplayUtils
import app.weather.Location2
import feed.adapter.BaseViewHolder
import androidx.appcompat.app.AppCompatActivity
import com.renteto.api.BaseAPIListener
import com.renteto.api.channel.SearchChannelForLocalApi
import com.renteto.data.channel.Channel
import com.renteto.data.location.LocationMgr
import com.renteto.feature.widgets.CusEditText
import com.google.android.gms.common.util.CollectionUtils
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.graphics.Typeface
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class LocationVH(itemView: View?) : BaseViewHolder(itemView) {

    private var activity: AppCompatActivity? = null
    /**
     * Tracks which font the search box uses, so the typeface is only reassigned when the text goes
     * from empty to non-empty or back, not on every keystroke.
     */
    private var isRegular = true
    private var regularFont: Typeface? = null
    private var mediumFont: Typeface? = null
    private var isSearch = false

    // intent
    private var isPopupView = false
    private var source: String? = null

    private var saveListView: RecyclerView? = null
    private var searchListView: RecyclerView? = null
    private var saveLocationAdapter: LocationAdapter? = null
    private var searchLocationAdapter: LocationAdapter? = null

    private var locationHandler: LocationPickerCallback? = null

    private var followText: View? = null

    private var searchIcon: View? = null

    /**
     * Full width of followText: screen width minus 32dp. The hide animation widens followText to
     * this value and the show animation narrows it from this value.
     */
    private val followTextOW = DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(32)

    /**
     * The value and object animators are built once and reused. The AnimatorSets that play them
     * are rebuilt on every show or hide.
     */
    private var showHintValueAnimator: ValueAnimator? = null
    private var hideHintValueAnimator: ValueAnimator? = null
    private var hidehintObjectAnimator:ObjectAnimator? = null
    private var showHintObjectAnimator: ObjectAnimator? = null
    private var hideHintAnimatorSet: AnimatorSet = AnimatorSet()
    private var showHintAnimatorSet: AnimatorSet = AnimatorSet()

    private var searchEditView: CusEditText? = null

    private var searchBtn: View? = null
    private var followBtn: View? = null
    private var doneView: View? = null
    private var cancelBtn: View? = null
    private var clearView: ImageView? = null

    /**
     * The search request in flight, if any. It is cancelled and its listener detached before a new
     * one starts or when the box is cleared.
     */
    private var mSearchApi: SearchChannelForLocalApi? = null


    private val mWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {

        }

        // Non-empty text starts a new search on every change. Empty text cancels any pending
        // search so that a late response cannot overwrite the list, then shows only the GPS hint
        // row.
        override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {
            if (charSequence.isNotEmpty()) {
                if (isRegular) {
                    searchEditView?.typeface = mediumFont
                    isRegular = false
                }
                if (clearView?.visibility == View.INVISIBLE) {
                    clearView?.visibility = View.VISIBLE
                }
                showSearchResult(charSequence)
            } else {
                isRegular = true
                clearView?.visibility = View.INVISIBLE
                searchEditView?.typeface = regularFont
                mSearchApi?.apply {
                    setListener(null)
                    cancel()
                }
                mSearchApi = null
                searchLocationAdapter?.update(initHintList(), "")
            }
        }

        override fun afterTextChanged(editable: Editable) {}
    }

    /**
     * Ignores failed responses and any other API type. Results replace the search list and carry
     * the keyword the request was made with.
     */
    private val mApiListener: BaseAPIListener = BaseAPIListener { api ->
        if (api is SearchChannelForLocalApi) {
            val searchApi = api
            if (searchApi.isSuccessful) {
                val channels = searchApi.channels
                searchLocationAdapter?.update(buildSearchResultList(channels, searchApi.keyword), searchApi.keyword)
            }
        }
    }

    /**
     * Builds the saved-location rows by view type. Types 0 and 1 both carry the current location,
     * type 2 is a row with no location, type 3 is each location whose source is "userMultiPick",
     * and the list closes with type 4 when there are none or type 8 otherwise. Example: a current
     * location plus two userMultiPick entries gives types 0,1,2,3,3,8, six rows. With no current
     * location the list is empty, even if locations is not.
     */
    private fun buildSaveLocationList(locations: List<Location2>?): List<LocationListItem> {
        val itemList = mutableListOf<LocationListItem>()
        val location = LocationMgr.getInstance().currentLocation
        if (location != null) {
            itemList.add(LocationListItem(location, 0))
            itemList.add(LocationListItem(location, 1))
            itemList.add(LocationListItem(null, 2))
            var hasMultiLocations = false
            if (locations != null) {
                for (multiLocation in locations) {
                    if ("userMultiPick" == multiLocation.source) {
                        hasMultiLocations = true
                        itemList.add(LocationListItem(multiLocation, 3))
                    }
                }
            }
            if (!hasMultiLocations) {
                itemList.add(LocationListItem(null, 4))
            } else {
                itemList.add(LocationListItem(null, 8))
            }
        }
        return itemList
    }

    /**
     * Records the keyword for metrics before building the rows.
     */
    private fun buildSearchResultList(channelList: List<Channel>?, keyWord: String): List<LocationListItem> {
        LocationPickerMetricsTracker.keyword = keyWord
        val itemList = mutableListOf<LocationListItem>()
        if (channelList != null) {
            for (channel in channelList) {
                val channelName = channel.name
                // Only names with exactly one comma become rows. For example, "Austin, TX" gives
                // locality "Austin" and adminArea "TX" as a type 6 row, while "A, B, C" or a name
                // with no comma is skipped.
                val splitList = channelName.split(",")
                if (splitList.size == 2) {
                    val id = channel.id
                    val locality = splitList[0].trim { it <= ' ' }
                    val adminArea = splitList[1].trim { it <= ' ' }
                    val location = Location2(id, "userMultiPick", locality, adminArea)
                    itemList.add(LocationListItem(location, 6))
                }
            }
        }
        // When nothing usable came back for a non-empty keyword, a single type 7 row stands in for
        // the empty result.
        if (itemList.isEmpty() && !TextUtils.isEmpty(keyWord)) {
            itemList.add(LocationListItem(7))
        }
        return itemList
    }

    /**
     * Expects onShow to have set activity and locationHandler first. Without an activity the
     * saved-location list is never observed.
     */
    private fun initView(isSearch: Boolean, isSetDefault: Boolean) {

        followBtn = findViewById(R.id.followBtn)
        followBtn?.setOnClickListener {
            LocationPickerMetricsTracker.trackClickSearchBtn()
            showHintWindow(false)
        }


        cancelBtn = findViewById(R.id.cancelBtn)
        cancelBtn?.setOnClickListener { closeHintWindow() }

        searchBtn = findViewById(R.id.searchBtn)

        searchEditView = findViewById(R.id.searchEditText) as CusEditText?
        followText = findViewById(R.id.followText)
        clearView = findViewById(R.id.clearBtn) as ImageView?

        saveListView = findViewById(R.id.saveList) as RecyclerView?
        searchListView = findViewById(R.id.searchList) as RecyclerView?
        searchIcon = findViewById(R.id.searchIcon)

        clearView?.setOnClickListener { searchEditView?.setText("") }


        searchEditView?.addTextChangedListener(mWatcher)

        val manager = LinearLayoutManager(context)
        saveListView?.layoutManager = manager

        doneView = findViewById(R.id.shadowView)

        // Every change to the location list rebuilds the saved list through updateView, tied to
        // the activity lifecycle.
        activity?.let {
            LocationMgr.getInstance().liveLocationList
                .observe(it) { list -> updateView(list) }
        }

        // Opens straight into search mode when search was requested or no locations are saved yet.
        if (isSearch || CollectionUtils.isEmpty(LocationMgr.getInstance().locations)) {
            showHintWindow(isSetDefault)
        }

        followText?.visibility = View.VISIBLE
        searchIcon?.visibility = View.VISIBLE
    }

    /**
     * The GPS location is added as a type 5 row even when it is null.
     */
    private fun initHintList(): MutableList<LocationListItem> {
        val itemList: MutableList<LocationListItem> = ArrayList()
        val location = LocationMgr.getInstance().gpsLocation
        itemList.add(LocationListItem(location, 5))
        return itemList
    }

    /**
     * Detaching the listener before cancel keeps a response from the old keyword from reaching the
     * adapter after the new request is sent.
     */
    private fun showSearchResult(keyWord: CharSequence) {
        mSearchApi?.apply {
            setListener(null)
            cancel()
        }
        mSearchApi = SearchChannelForLocalApi(mApiListener).apply {
            setVersion("v2")
            setQueryKeyword(keyWord.toString())
            dispatch()
        }
    }

    /**
     * Called for each emission of the observed location list. It hides the progress indicator and
     * rebuilds the saved rows. Cancel is hidden when that list is empty, which happens when there
     * is no current location. The first call needs locationHandler to be non-null.
     */
    private fun updateView(locations: List<Location2>?) {
        locationHandler?.dismissProgress()
        val saveList = buildSaveLocationList(locations)
        cancelBtn?.visibility = if (CollectionUtils.isEmpty(saveList)) View.GONE else View.VISIBLE

        if (saveLocationAdapter == null) {
            saveLocationAdapter = LocationAdapter(false, locationHandler!!, saveList)
            saveListView?.adapter = saveLocationAdapter
        } else {
            saveLocationAdapter?.update(saveList, "")
        }
        // While the search box is empty and visible, the GPS hint row is refreshed, since the GPS
        // location may have changed.
        if (searchEditView?.text.isNullOrEmpty() && searchListView != null) {
            if (searchListView?.visibility == View.VISIBLE) {
                searchLocationAdapter?.update(initHintList(), "")
            }
        }
    }

    @SuppressLint("ObjectAnimatorBinding")
    fun closeHintWindow() {
        // Ignored while either animation runs. It is also ignored when followBtn is already
        // visible, which means the saved-list state is already showing.
        if(showHintAnimatorSet.isRunning || hideHintAnimatorSet.isRunning) {
            return
        }

        if(followBtn != null && followBtn?.visibility == View.VISIBLE){
            return
        }
        // startWidth is measured once, on the first hide, from the search box's visible rect.
        // Later hides reuse it. The width goes from startWidth to followTextOW. For example, with
        // startWidth 700 and followTextOW 1000, a value of 0.5 gives 850.
        if (hideHintValueAnimator == null) {
            val rect = Rect()
            searchEditView?.getGlobalVisibleRect(rect)
            val startWidth = rect.width()
            val layoutParams = followText?.layoutParams
            hideHintValueAnimator = ValueAnimator.ofFloat(0f, 1F)

            hideHintValueAnimator?.addUpdateListener { animation ->
                val value = animation.getAnimatedValue() as Float
                doneView?.alpha = value
                saveListView?.alpha = value
                layoutParams?.width = startWidth + ((followTextOW - startWidth) * value).toInt()
                followText?.requestLayout()
            }
        }

        // Moves followBtn from 42dp above its place back down to 0, the reverse of the show
        // animation.
        if (hidehintObjectAnimator == null) {
            hidehintObjectAnimator = ObjectAnimator.ofFloat(
                followBtn,
                "translationY",
                -DisplayUtils.dp2px(42).toFloat(),
                0.0f
            )
        }


        hideHintAnimatorSet = AnimatorSet();
        hideHintAnimatorSet.removeAllListeners()
        hideHintAnimatorSet.play(hidehintObjectAnimator).with(hideHintValueAnimator)
        hideHintAnimatorSet.setDuration(200);

        // At the start, the saved list and shadow view are made visible at alpha 0 so the value
        // animator can fade them in. Both end and cancel finish in the same final state.
        hideHintAnimatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                searchEditView?.postDelayed({ KeyboardUtils2.hideKeyboard(searchEditView) }, 200)
                searchBtn?.visibility = View.INVISIBLE
                searchListView?.visibility = View.INVISIBLE
                followBtn?.visibility = View.VISIBLE
                doneView?.visibility = View.VISIBLE
                doneView?.alpha = 0f;
                saveListView?.visibility = View.VISIBLE
                saveListView?.alpha = 0f;
            }

            override fun onAnimationEnd(animation: Animator) {
                onHideAnimationEnd()
            }

            override fun onAnimationCancel(animation: Animator) {
                onHideAnimationEnd()
            }

            override fun onAnimationRepeat(p0: Animator) {

            }

        })

        hideHintAnimatorSet.start()
    }

    /**
     * Sets the saved-list state outright, so the layout is the same whether the animation finished
     * or was cancelled. Hiding the keyboard is delayed 200ms, matching the animation duration.
     */
    fun onHideAnimationEnd() {
        searchEditView?.postDelayed({ KeyboardUtils2.hideKeyboard(searchEditView) }, 200);
        clearView?.visibility = View.INVISIBLE
        searchBtn?.visibility = View.INVISIBLE
        searchListView?.visibility = View.INVISIBLE
        saveListView?.visibility = View.VISIBLE
        saveListView?.alpha = 1f;
        followBtn?.visibility = View.VISIBLE
        doneView?.visibility = View.VISIBLE
        doneView?.alpha = 1f
    }


    /**
     * Must run before any other method: it supplies the activity and callback that initView and
     * the adapters need. The intent extras default to isSearch false, isSetDefault true and
     * isPopupView false. The fonts are loaded before initView because the text watcher swaps
     * between them.
     */
    fun onShow(activity: AppCompatActivity, intent: Intent, handler: LocationPickerCallback) {
        this.activity = activity
        locationHandler = handler
        isSearch = intent.getBooleanExtra("isSearch", false)
        val isSetDefault: Boolean = intent.getBooleanExtra("isSetDefault",true )
        isPopupView = intent.getBooleanExtra("isPopupView",false )
        source = intent.getStringExtra("action_source")
        LocationPickerMetricsTracker.trackShow(source, isPopupView)
        mediumFont =
            FontUtils.loadFont(resources, resources.getString(R.string.font_DMSansMedium))
        regularFont =
            FontUtils.loadFont(resources, resources.getString(R.string.font_DMSansRegular))
        initView(isSearch, isSetDefault)
        LocationHelper2.checkLocationSettings(activity)
    }

    /**
     * Clearing the text first fires mWatcher's empty branch, which cancels any search and resets
     * the old adapter. After that, a new adapter is created with the hint list on every show, and
     * isSetDefault is passed to it.
     */
    fun onShowAnimationEnd(isSetDefault: Boolean) {
        searchEditView?.setText("")
        KeyboardUtils2.showKeyboard(searchEditView)
        searchBtn?.visibility = View.VISIBLE
        searchListView?.visibility = View.VISIBLE
        doneView?.visibility = View.INVISIBLE
        followBtn?.visibility = View.INVISIBLE
        saveListView?.visibility = View.INVISIBLE
        val context: Context = this.context
        val manager = LinearLayoutManager(context)
        searchListView?.layoutManager = manager
        searchLocationAdapter = LocationAdapter(isSetDefault, locationHandler!!, initHintList())
        searchListView?.adapter = searchLocationAdapter
    }

    /**
     * The reverse of closeHintWindow. The saved list and shadow fade from 1 to 0, followText
     * narrows from followTextOW to the width first measured here, and followBtn rises 42dp over
     * 200ms.
     */
    @SuppressLint("ObjectAnimatorBinding")
    fun showHintWindow(isSetDefault: Boolean) {
        if(showHintAnimatorSet.isRunning || hideHintAnimatorSet.isRunning) {
            return
        }
        // startWidth is captured only on the first show. If the search box later changes size, the
        // animation still uses the old width.
        if (showHintValueAnimator == null) {
            val rect = Rect()
            searchEditView?.getGlobalVisibleRect(rect)
            val startWidth = rect.width()

            val layoutParams = followText?.layoutParams

            showHintValueAnimator = ValueAnimator.ofFloat(0f, 1F)
            showHintValueAnimator?.addUpdateListener { animation ->
                val value = animation.getAnimatedValue() as Float
                doneView?.alpha=  1- value
                saveListView?.alpha = 1- value

                layoutParams?.width = followTextOW - ((followTextOW - startWidth) * value).toInt()

                followText?.requestLayout()
            }
        }

        if (showHintObjectAnimator == null) {
            showHintObjectAnimator = ObjectAnimator.ofFloat(
                followBtn,
                "translationY",
                0.0f,
                -DisplayUtils.dp2px(42).toFloat()
            )
        }

        // A new set is built on each call, but the cached child animators are added again, so it
        // starts from the same values every time.
        showHintAnimatorSet = AnimatorSet()
        showHintAnimatorSet.setDuration(200)
        showHintAnimatorSet.play(showHintValueAnimator).with(showHintObjectAnimator)
        showHintAnimatorSet.removeAllListeners();

        showHintAnimatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            // Finishing and cancelling both lead to onShowAnimationEnd, so the search state is
            // always reached once the animation stops.
            override fun onAnimationEnd(animation: Animator) {
                onShowAnimationEnd(isSetDefault)
            }

            override fun onAnimationCancel(p0: Animator) {
                onShowAnimationEnd(isSetDefault)
            }

            override fun onAnimationRepeat(p0: Animator) {

            }

        })

        showHintAnimatorSet.start()
    }
}
