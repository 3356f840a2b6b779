/*
 * Lets the user pick a GIF and returns its URL, width and height to the activity that started it
 * for a result. On creation it loads a category list into a two-column grid. Tapping a category or
 * submitting a query switches the same RecyclerView to a three-column staggered grid of search
 * results. Scrolling near the end fetches further pages using the cursor from the previous
 * response. The current adapter decides the mode: paging runs only while the search adapter is
 * shown, and Cancel leaves search mode before it closes the screen.
 */
package com.renteto.feature.videocreator.image.gif

import keyboard.KeyboardUtils2
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.coroutine.CoroutineLauncher
import app.misc.ServerConfig
import com.renteto.R
import com.renteto.android.compo.view.textview.NBUIFontTextView
import com.renteto.api.NBService
import com.renteto.infra.ui.BaseToolbarActivity

class GifSelectActivity : BaseToolbarActivity() {

    private lateinit var closeBtn: AppCompatImageView

    private lateinit var recyclerView: RecyclerView

    private lateinit var categoryAdapter: GifCategoryAdapter

    private lateinit var searchAdapter: GifSearchAdapter

    private lateinit var searchEt: AppCompatEditText

    private lateinit var cancelBtn: NBUIFontTextView

    private lateinit var searchCleanBtn: AppCompatImageView

    /**
     * Query for the active search; it is set only when a new search starts, and later pages reuse
     * it.
     */
    private var currentKeyword: String? = null

    /**
     * Cursor taken from the last response's next, sent as "pos" to request the following page;
     * null before the first page.
     */
    private var nextPagePos: String? = null

    /**
     * Set once a response has a null or empty next, which stops the scroll listener from paging.
     */
    private var isLastPage = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_gif_select)
        closeBtn = findViewById(R.id.close_btn)
        closeBtn.setOnClickListener {
            onCloseClicked(it)
        }

        recyclerView = findViewById(R.id.recycler_view)
        categoryAdapter = GifCategoryAdapter()
        categoryAdapter.setOnItemClickListener(object : GifCategoryAdapter.OnItemClickListener{
            override fun onItemClick(categoryName: String) {
                KeyboardUtils2.hideKeyboard(closeBtn)
                fetchSearchList(categoryName)
                // Mirrors the category in the search box; setText also fires onTextChanged, which
                // shows the clear button.
                searchEt.setText(categoryName)
            }

        })
        searchAdapter = GifSearchAdapter()
        searchAdapter.setOnItemClickListener(object : GifSearchAdapter.OnItemClickListener{
            // Returns the chosen GIF under three extras to the caller of start, then closes.
            override fun onItemClick(gifUrl: String, gifWidth: Int, gifHeight: Int) {
                val intent = Intent()
                intent.putExtra("gif_select", gifUrl)
                intent.putExtra("gif_select_width", gifWidth)
                intent.putExtra("gif_select_height", gifHeight)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }

        })
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The adapter check also keeps the StaggeredGridLayoutManager cast below valid,
                // because the category grid uses a GridLayoutManager.
                if (dy > 0 &&
                    !isLastPage &&
                    recyclerView.adapter !is GifCategoryAdapter
                ) {
                    // The loading flag prevents a second request while a page is still in flight.
                    val isLoading = searchAdapter.getLoading()
                    if (!isLoading){
                        val layoutManager = recyclerView.layoutManager as StaggeredGridLayoutManager
                        // A staggered grid reports one last-visible position per span, so the
                        // largest one is the furthest item shown.
                        val lastPositions = layoutManager.findLastVisibleItemPositions(null)
                        val lastPosition = getMaxPosition(lastPositions)
                        // With 50 items loaded, the next page is requested once any span reaches
                        // position 45.
                        if (lastPosition >= layoutManager.itemCount - 5) {
                            // 触底
                            loadNextPage()
                        }
                    }
                }
            }

        })


        searchCleanBtn = findViewById(R.id.search_clean)
        searchCleanBtn.setOnClickListener {
            onClearClicked(it)
        }
        searchEt = findViewById(R.id.search_et)

        searchEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // The clear button is visible only while the box holds text, including text set in
                // code.
                val visibility = if (TextUtils.isEmpty(text)) View.GONE else View.VISIBLE;
                searchCleanBtn.visibility = visibility
            }

            override fun afterTextChanged(p0: Editable?) {

            }

        })

        searchEt.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the search action with non-empty text is consumed; anything else returns
                // false and falls through to default handling.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    val text = searchEt.text.toString()
                    if(!TextUtils.isEmpty(text)){
                        KeyboardUtils2.hideKeyboard(searchEt)
                        fetchSearchList(text)
                        return true
                    }
                }
                return false
            }
        })
        cancelBtn = findViewById(R.id.cancel)
        cancelBtn.setOnClickListener {
            onCancelClicked(it)
        }

        fetchCategoriesList()
    }

    private fun onCloseClicked(v: View){
        finish()
    }

    /**
     * In search mode, Cancel clears the query and results and restores the two-column category
     * grid; otherwise it closes the screen.
     */
    private fun onCancelClicked(v: View){
        KeyboardUtils2.hideKeyboard(cancelBtn)
        val adapter = recyclerView.adapter
        if(adapter is GifSearchAdapter){
            searchEt.setText(null)
            searchAdapter.clear()
            recyclerView.layoutManager = GridLayoutManager(this, 2)
            recyclerView.adapter = categoryAdapter
        } else {
            finish()
        }
    }

    private fun onClearClicked(v: View){
        searchEt.setText(null)

    }

    private fun fetchCategoriesList(){
        CoroutineLauncher.launchWithErrorHandler(lifecycleScope, null) {
            val params = linkedMapOf(
                "key" to getString(R.string.tenor_key),
                "clientKey" to "YOUR_CLIENT_KEY"
            )
            val response = NBService.service.getGifCategories(
                ServerConfig.getInstance().tenorUrl + "categories",
                params
            )

             // The layout manager is set only after the response arrives, just before the category
             // adapter is attached.
             recyclerView.layoutManager = GridLayoutManager(this@GifSelectActivity, 2)

            categoryAdapter.setData(response.tags)
            recyclerView.adapter = categoryAdapter
        }
    }

    /**
     * A null pos starts a new search by resetting the keyword, cursor and last-page flag and
     * clearing the results. A non-null pos loads the next page and records the topmost visible
     * item, so the view can return there after the layout manager is replaced.
     */
    private fun fetchSearchList(query: String?, pos: String? = null){
        // Ignores a null query, which loadNextPage passes if no search has started yet.
        if (query == null) return
        var lastVisitPos = 0
        if(pos == null){
            currentKeyword = query
            nextPagePos = null
            isLastPage = false
            searchAdapter.clear()
        } else {
            lastVisitPos = getFirstVisiblePosition()
        }

        CoroutineLauncher.launchWithErrorHandler(lifecycleScope, ::onSearchFetchFailed) {
            val params = linkedMapOf(
                "q" to currentKeyword!!,
                "key" to getString(R.string.tenor_key),
                "clientKey" to "YOUR_CLIENT_KEY",
                "limit" to "50"
            )
            if (pos != null) {
                params["pos"] = pos
            }
            // Loading stays true until the end of this block, or until onSearchFetchFailed clears
            // it.
            searchAdapter.setLoading(true)
            val response = NBService.service.getGifSearchList(
                ServerConfig.getInstance().tenorUrl + "search",
                params
            )

            // A new layout manager is created for every page, which resets scrolling;
            // restoreScrollPosition below compensates for this.
            recyclerView.layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
            searchAdapter.addItems(response.results)
            // Position 0 is skipped because a fresh layout already starts at the top.
            if(lastVisitPos > 0){
                restoreScrollPosition(lastVisitPos)
            }
            // Stores the cursor for the following page; a missing next marks the last page.
            nextPagePos = response.next
            isLastPage = response.next.isNullOrEmpty()
            // Attaching the search adapter switches the screen into search mode for paging and
            // Cancel.
            recyclerView.adapter = searchAdapter
            searchAdapter.setLoading(false)
        }
    }

    /**
     * The smallest first-visible position across the spans is the topmost item on screen.
     */
    private fun getFirstVisiblePosition(): Int {
        val layoutManager = recyclerView.layoutManager as StaggeredGridLayoutManager
        val firstVisibleItemPositions: IntArray = layoutManager.findFirstVisibleItemPositions(null)
        return getMinPosition(firstVisibleItemPositions)
    }

    /**
     * Needs a non-empty array, one entry per span; for example, spans reporting [12, 10, 11] give
     * 10.
     */
    private fun getMinPosition(positions: IntArray): Int {
        var minPosition = positions[0]
        for (position in positions){
            minPosition = if(position < minPosition) position else minPosition
        }
        return minPosition
    }
    private fun getMaxPosition(positions: IntArray): Int {
        var maxPosition = positions[0]
        for (position in positions){
            maxPosition = if(position > maxPosition) position else maxPosition
        }
        return maxPosition
    }

    /**
     * The flag is set before the coroutine starts, so scroll events that arrive in between do not
     * start a duplicate request.
     */
    private fun loadNextPage(){
        searchAdapter.setLoading(true)
        fetchSearchList(currentKeyword, nextPagePos)
    }


    private fun restoreScrollPosition(scrollPosition: Int) {
        // Skips negative positions, such as -1 when nothing is visible.
        if(scrollPosition >= 0){
            recyclerView.layoutManager?.scrollToPosition(scrollPosition)
        }
    }

    /**
     * Only the loading flag is reset, and nextPagePos is left unchanged, so the next scroll near
     * the end retries the same page.
     */
    private fun onSearchFetchFailed(exception: Exception){
        searchAdapter.setLoading(false)
    }




    companion object {
        /**
         * Callers match this code in onActivityResult to read the selected GIF extras.
         */
        const val REQUEST_CODE = 119

        @JvmStatic
        fun start(activity: Activity) {
            val intent = Intent(activity, GifSelectActivity::class.java)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }
}
