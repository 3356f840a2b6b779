package com.renteto.feature.newsdetail.base

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renteto.R
import com.renteto.feature.newsdetail.related.helper.RelatedScrollHelper
import com.renteto.feature.newsdetail.web.WebNewsDetailWebView
import com.renteto.feature.newsdetail.web.base.BaseNewsDetailWebView
import com.renteto.feature.newsdetail.widget.nestedscroll.NestedScrollContainer
import com.renteto.nbui.arch.BaseFragment
import feed.adapter.FeedAdapter

/**
 * Base of the article fragment: builds the page (the article's web view with the ad layer over
 * it, and the related list under it, in one NestedScrollContainer) and passes the page's scrolling
 * on to the open callbacks below.
 */
abstract class BaseNewsDetailFragment : BaseFragment(), NestedScrollContainer.OnScrollListener {

    lateinit var container: NestedScrollContainer
    lateinit var webNestedScrollWebView: WebNewsDetailWebView
    lateinit var adLayout: FrameLayout
    lateinit var relatedRecyclerView: RecyclerView
    lateinit var relatedAdapter: FeedAdapter
    var layoutManager: LinearLayoutManager? = null
    var relatedScrollHelper: RelatedScrollHelper? = null

    /** The web view that shows the article. */
    val currentWebView: BaseNewsDetailWebView
        get() = webNestedScrollWebView

    override fun getContentLayoutId(): Int = R.layout.fragment_news_detail

    override fun initView(root: View) {
        super.initView(root)
        container = root.findViewById(R.id.nested_scroll_container)
        webNestedScrollWebView = root.findViewById(R.id.news_web_view)
        adLayout = root.findViewById(R.id.article_ad_layout)
        relatedRecyclerView = root.findViewById(R.id.related_recycler_view)
        layoutManager = LinearLayoutManager(root.context)
        relatedRecyclerView.layoutManager = layoutManager
        relatedAdapter = FeedAdapter(root.context)
        relatedRecyclerView.adapter = relatedAdapter
        relatedScrollHelper = RelatedScrollHelper().also { it.setRecyclerScrollListener(relatedRecyclerView) }
        container.scrollListener = this
    }

    override fun onScrolled(dy: Int) {
    }

    override fun onScrollStateChanged(isBegin: Boolean) {
        onWebScrollStateChange(isBegin)
    }

    override fun onArticleScrolled(scrollY: Int) {
        articleScrolled(scrollY)
    }

    override fun onApproachingArticleBottom() {
        onWebApproachingBottom()
    }

    override fun onFirstReachedArticleBottom() {
        onWebFirstReachedBottom()
    }

    /** A drag on the page began (true) or ended (false). */
    open fun onWebScrollStateChange(isBegin: Boolean) {
    }

    /** The article was scrolled to scrollHeight. */
    open fun articleScrolled(scrollHeight: Int) {
    }

    /** The end of the article is less than a screen away. */
    open fun onWebApproachingBottom() {
    }

    /** The end of the article came into view for the first time. */
    open fun onWebFirstReachedBottom() {
    }
}
