/*
 * Account search screen. Typed text starts a search after a pause in typing, and the keyboard's
 * search action starts one at once. startSearch stores the trimmed text as keywords, which the
 * base class reads through parameter, then calls loadData. observeResult switches the loading and
 * empty views from the adapter's load state and sends impression reports, and onPause also sends
 * them. The text watcher is attached only between onResume and onPause, and a check still pending
 * at pause is scheduled again on resume.
 */
package com.renteto.feature.search.mvvm

import androidx.paging.LoadState
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.renteto.R
import com.renteto.core.BaseFragment
import com.renteto.core.BaseFragment2
import com.renteto.feature.content.social.bean.SocialProfile
import com.renteto.feature.widgets.CusEditText
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.work3.MainThreadHandler

class FollowingSearchFragment :
    BaseFragment2<SocialProfile, String>() {

    lateinit var emptyView: View
    lateinit var loadingView: View

    override fun getLayoutId(): Int = R.layout.find_people_home_search_layout

    private lateinit var searchView: CusEditText
    private lateinit var deleteView: View
    /**
     * Text of the last search. It stays null until the first search runs.
     */
    private var keywords: String? = null

    /**
     * Time of the last non-blank edit. The checker and onPause compare it with textWatcherDelay.
     */
    private var lastEditTime = 0L
    private val textWatcherDelay = 1000L
    // Set in onPause when an edit's check had not run yet, so onResume schedules it again.
    private var checkPending = false

    override val parameter: String?
        get() = keywords

    // Starts a search once the text differs from the last query and typing has paused.
    private val inputFinishedChecker = Runnable {
        // Skips the search when the trimmed text equals the last query, for example when only a
        // trailing space was typed.
        if (keywords != searchView.text.toString().trim()) {
            // The 500 ms slack lets a check posted 1000 ms after an edit at t=0 pass when it runs
            // at about t=1000, since 1000 > 500.
            if (System.currentTimeMillis() > lastEditTime + textWatcherDelay - 500) {
                startSearch()
            }
        }
    }

    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Every change cancels the pending check, so only the check posted by the latest
            // non-blank edit can run.
            MainThreadHandler.removeCallbacks(inputFinishedChecker)
        }

        override fun afterTextChanged(s: Editable?) {
            // Blank text hides the delete button and posts no check, so clearing the box never
            // starts a search.
            if (s.isNullOrBlank()) {
                deleteView.visibility = View.GONE
            } else {
                deleteView.visibility = View.VISIBLE
                lastEditTime = System.currentTimeMillis()
                MainThreadHandler.postDelayed(textWatcherDelay, inputFinishedChecker)
            }
        }
    }

    /**
     * Results load only on demand through startSearch, so refresh, load-more and the initial load
     * are all turned off.
     */
    override fun enableRefresh(): Boolean {
        return false
    }

    override fun enableLoadMore(): Boolean {
        return false
    }

    override fun enableLoadDataNow(): Boolean {
        return false
    }

    override fun onCreateViewModel(): FollowingSearchViewModel {
        return ViewModelProvider(this)[FollowingSearchViewModel::class.java]
    }

    override fun onCreateRecyclerAdapter(): FollowingSearchAdapter {
        return FollowingSearchAdapter()
    }

    private fun observeResult() {
        viewLifecycleScope.launch {
            recyclerAdapter.loadStateFlow.collectLatest {
                if (it.refresh is LoadState.Loading) {
                    loadingView.visibility = View.VISIBLE
                    emptyView.visibility = View.GONE
                } else {
                    loadingView.visibility = View.GONE
                    // The empty view is updated only once paging reports its end, so an unfinished
                    // load does not show it.
                    if (it.append.endOfPaginationReached) {
                        emptyView.visibility = if (isEmptyPage) View.VISIBLE else View.GONE
                    }
                    // Each load that settles with items sends the IDs of the rows bound so far.
                    if (!isEmptyPage) {
                        (recyclerAdapter as FollowingSearchAdapter).reportCheckedView()
                    }
                }
            }
        }
    }

    private fun hideKeyBoard() {
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(searchView.windowToken, 0)
    }

    private fun showKeyBoard() {
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(searchView, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun initBackView(contentView: View) {
        val cancelView = contentView.findViewById<View>(R.id.search_cancel_btn)
        cancelView.setOnClickListener { requireActivity().onBackPressed() }
    }

    private fun initSearchView(contentView: View) {
        val searchTextView = contentView.findViewById<CusEditText>(R.id.search_keyword_et)
        searchTextView.hint = getString(R.string.search_and_follow_hint)
        // The search action skips the typing delay. Any other action returns false and is left to
        // default handling.
        searchTextView.setOnEditorActionListener { _: TextView?, i: Int, _: KeyEvent? ->
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                startSearch()
                true
            } else false
        }
        searchView = searchTextView
    }

    private fun initDeleteView(contentView: View) {
        deleteView = contentView.findViewById(R.id.delete_view)
        deleteView.setOnClickListener {
            // Setting the text to null makes afterTextChanged see blank text, which hides this
            // button.
            searchView.setText(null)
            searchView.requestFocus()
            showKeyBoard()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadingView = view.findViewById(R.id.following_search_loading)
        emptyView = view.findViewById(R.id.empty_view)
        // A touch on the list drops focus and hides the keyboard. Returning false lets the list
        // still handle the touch.
        recyclerView.setOnTouchListener { _: View?, _: MotionEvent? ->
            searchView.clearFocus()
            hideKeyBoard()
            false
        }
        initSearchView(view)
        initDeleteView(view)
        initBackView(view)
        observeResult()
    }

    private fun startSearch() {
        // Trimming makes spaces around the text leave the query unchanged, and
        // inputFinishedChecker compares against this stored value.
        keywords = searchView.text.toString().trim()
        loadData()
    }

    override fun onResume() {
        super.onResume()
        // With the listener attached here and removed in onPause, no checks are posted while the
        // fragment is paused.
        searchView.addTextChangedListener(textWatcher)
        // Posts again, with a full delay, the check that onPause cancelled.
        if (checkPending && !searchView.text.isNullOrBlank()) {
            MainThreadHandler.postDelayed(textWatcherDelay, inputFinishedChecker)
        }
        searchView.requestFocus()
    }

    override fun onPause() {
        super.onPause()
        searchView.removeTextChangedListener(textWatcher)
        // True if the last edit's delay had not run out. For example, an edit at t=0 and a pause
        // at t=600 gives 600 < 1000.
        checkPending = System.currentTimeMillis() < lastEditTime + textWatcherDelay
        // Cancels the pending check, then sends impressions for the rows bound so far.
        MainThreadHandler.removeCallbacks(inputFinishedChecker)
        (recyclerAdapter as FollowingSearchAdapter).reportCheckedView()
    }

    override fun onCreateUnusualFragment(): BaseFragment? {
        return null
    }
}
