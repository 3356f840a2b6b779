/*
 * Shows one category of a creator's content in a swipe-to-refresh grid, merging server feed
 * documents with drafts stored on the device. onViewCreated reads the category from the arguments,
 * builds the adapter and grid, observes the shared feed LiveData for that category's ctype, and
 * calls refresh to ask the activity-scoped view model for the first page. Each feed value reaches
 * onFeedLoaded, which rebuilds the whole list through makeBeanList and switches the empty state.
 * The built list holds, in order, an optional category header, the drafts, the feed posts and an
 * optional load-more row.
 */
package com.renteto.feature.videocreator.videomanagement.list

import android.app.Activity
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.renteto.R
import com.renteto.data.News
import com.renteto.feature.content.item.LoadMoreItem
import com.renteto.feature.newslist.listeners.OnNewsActionListener
import com.renteto.feature.profile.v1.PostsLabelItem
import com.renteto.feature.videocreator.toNews
import com.renteto.feature.videocreator.draft.UgcCommunityPostDraft
import com.renteto.feature.videocreator.draft.UgcDraftManager
import com.renteto.feature.videocreator.draft.UgcShortPostDraft
import com.renteto.feature.videocreator.draft.UgcVideoDraft
import com.renteto.feature.videocreator.videomanagement.UgcManagementViewModel
import com.renteto.nbui.arch.BaseArchFragment
import flags.AdFeatureFlag
import androidx.activity.result.contract.ActivityResultContracts
import app.ui.binding.SwipeRefreshListBinding2
import feed.adapter.FeedAdapter
import ui.recycler.ListItem2
import app.util.SpUtils
import app.work3.DisplayUtils
import java.util.LinkedList

/**
 * Must be created through newInstance; the lateinit fields are assigned only in onViewCreated.
 */
class UgcContentsListFragment : BaseArchFragment() {
  /**
   * Activity-scoped, so all category tabs share one instance; it serves fetches, the category list
   * and the header labels.
   */
  private val viewModel by activityViewModels<UgcManagementViewModel>()
  private val actionViewModel: ShortPostActionViewModel by activityViewModels()
  private lateinit var binding: SwipeRefreshListBinding2
  /**
   * Its ctype selects the feed LiveData, the draft type, the item spacing and the empty-state
   * text.
   */
  private lateinit var categoryItem: UgcCategoryItem
  private lateinit var refreshListener: SwipeRefreshLayout.OnRefreshListener
  private lateinit var gridLayoutManager: GridLayoutManager
  private lateinit var adapter: FeedAdapter

  /**
   * On RESULT_OK with a "docId" extra, only the first UgcShortPostItem with that docid is redrawn.
   * For example, a match at index 3 calls notifyItemChanged(3). Other item types are not searched.
   */
  private val detailPageLauncher =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
      if (result.resultCode == Activity.RESULT_OK) {
        val data = result.data
        val docId = data?.getStringExtra("docId")
        if (docId != null) {
          var foundPos = -1
          val items = adapter.data
          for (i in 0 until items.size) {
            val item = items[i]
            if (item is UgcShortPostItem && item.newsItem.docid == docId) {
              foundPos = i
              break
            }
          }
          if (foundPos >= 0) {
            adapter.notifyItemChanged(foundPos)
          }
        }
      }
    }

  /**
   * Created on first use; the same instance is handed to every item built here and to
   * actionViewModel's share callback.
   */
  private val newsActionListener by lazy {
    object : OnNewsActionListener {
      override fun onShare(news: News?) {
      }
    }
  }

  companion object {
    /**
     * Stores the category under "category_item", the key onViewCreated reads back.
     */
    fun newInstance(categoryItem: UgcCategoryItem): UgcContentsListFragment {
      val bundle = Bundle().apply {
        putSerializable("category_item", categoryItem)
      }
      val fragment = UgcContentsListFragment()
      fragment.arguments = bundle
      return fragment
    }
  }

  override fun inflateView(inflater: LayoutInflater) =
    SwipeRefreshListBinding2.inflate(inflater).also { binding = it }.root

  @Suppress("DEPRECATION")
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Without the argument, setup stops here: no adapter, no observers and no fetch.
    if (arguments?.getSerializable("category_item") == null) {
      return
    }
    categoryItem = arguments?.getSerializable("category_item") as UgcCategoryItem

    // Share requests go to newsActionListener; the second callback ignores its arguments.
    actionViewModel.init({ news -> newsActionListener.onShare(news) }, { _, _ -> })

    refreshListener = SwipeRefreshLayout.OnRefreshListener {
      refresh()
    }
    binding.refreshLayout.setOnRefreshListener(refreshListener)
    // The spinner is cleared again by refresh and by onFeedLoaded.
    binding.refreshLayout.isRefreshing = true

    // Must exist before the layout manager is used, because the span lookup reads items from the
    // adapter.
    adapter = FeedAdapter(context)
    binding.recyclerView.adapter = adapter

    binding.recyclerView.layoutManager = getLayoutManager(categoryItem.spanCount);

    if (categoryItem.ctype == "native_video") {
      // Each cell gets 1dp on every side, so two neighbouring cells end up 2dp apart.
      val spacing = DisplayUtils.dpToPx(1)
      // Adds a fixed spacing around each video cell
      binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
          outRect.set(spacing, spacing, spacing, spacing)
        }
      })
    }

    // Feeds come from a static map keyed by ctype; with no entry for this ctype, nothing is
    // observed and the list never fills.
    UgcManagementViewModel.liveFeedMap[categoryItem.ctype]?.observe(viewLifecycleOwner) { data ->
      onFeedLoaded(data)
    }

    UgcManagementViewModel.forceRefreshCommunity.observe(viewLifecycleOwner) { needRefresh ->
      if(needRefresh && categoryItem.ctype == "com_post") {
        // Resetting the flag before refresh means this tab reacts only once per request.
        UgcManagementViewModel.forceRefreshCommunity.value = false

        refresh()
      }
    }

    refresh()
  }

  /**
   * Requests the first page. The spinner is cleared right away rather than when the data arrives.
   */
  fun refresh() {
    viewModel.fetchInit(categoryItem.ctype)
    if (binding.refreshLayout.isRefreshing) {
      binding.refreshLayout.isRefreshing = false
    }
  }

  /**
   * Load-more and header rows span the full width; every other cell takes one span. With spanCount
   * 3, a post takes a third of a row.
   */
  private fun getLayoutManager(spanCount : Int): RecyclerView.LayoutManager {
    gridLayoutManager = GridLayoutManager(context, spanCount)
    gridLayoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
      override fun getSpanSize(position: Int): Int {
        if (adapter.getItem(position) is LoadMoreItem<*> ||
          adapter.getItem(position) is PostsLabelItem
        ) {
          return spanCount
        }

        return 1
      }
    })

    return gridLayoutManager
  }

  /**
   * Null values are ignored. isInitFetch is cleared so that later values, such as appended pages,
   * keep the scroll position.
   */
  private fun onFeedLoaded(data: VideoManagementFeed?) {
    if (data == null) {
      return
    }

    val binding = binding
    binding.refreshLayout.isRefreshing = false
    if (data.isInitFetch) {
      data.isInitFetch = false
      binding.recyclerView.scrollToPosition(0)
    }
    val beanList = makeBeanList(data)
    adapter.loadData(beanList)

    // An empty list or a lone header counts as empty. The community-specific text appears only
    // when the flag is enabled and the ctype is com_post.
    if (beanList.isEmpty() || beanList.size == 1 && beanList[0] is PostsLabelItem) {
      binding.container.visibility = View.VISIBLE
      binding.emptyText.text =
        if (!AdFeatureFlag.DISABLE_POST_COMMUNITY.isEnabled()
             || categoryItem.ctype != "com_post"
        ) getString(R.string.ugc_contents_empty)
        else getString(R.string.ugc_community_posts_empty)

      // With the header alone the empty view shows below it; with nothing at all it stays hidden.
      binding.emptyView.visibility = if (beanList.isEmpty()) {
        View.GONE
      } else {
        View.VISIBLE
      }
    } else {
      binding.container.visibility = View.GONE
    }
  }

  /**
   * Non-super-fresh documents become posts. Super-fresh videos with mp_state 9 are kept only by
   * post_id, to mark matching drafts. Other super-fresh documents are dropped.
   */
  private fun makeBeanList(videoManagementFeed: VideoManagementFeed): MutableList<ListItem2<*>> {
    val beanList = LinkedList<ListItem2<*>>()
    val ugcNews = LinkedList<News>()
    val superFreshNewsMap = LinkedHashMap<String, News>()
    for (news in videoManagementFeed.documents) {
      if ("super_fresh_video" != news.cType) {
        ugcNews.add(news)
      } else if (news.mp_state == 9) {
        superFreshNewsMap[news.post_id] = news
      }
    }
    // Numeric post_ids go through removeDraftIfUploaded before addDraftItemsToList reads the
    // drafts, so that call's effect shows in the draft rows. Non-numeric ids are skipped.
    for (news in ugcNews) {
      val postId = news.post_id.toIntOrNull()
      if (postId != null) {
        UgcDraftManager.removeDraftIfUploaded(postId)
      }
      addUgcItemToList(news, beanList)
    }
    addDraftItemsToList(beanList, superFreshNewsMap)
    // The offset counts only posts from this feed. For example, 20 documents with 2 super-fresh
    // ones give an offset of 18.
    if (videoManagementFeed.moreToken.size > 0) {
      videoManagementFeed.moreToken.offset = ugcNews.size
      beanList.add(LoadMoreItem(videoManagementFeed.moreToken) { token ->
        viewModel.fetchMore(token!!, categoryItem.ctype)
      })
    }

    val categories = viewModel.categoryList
    val idx = categories.indexOf(categoryItem)

    // The header appears only when this category is listed and more than one category exists.
    if (idx < 0 || categories.size <= 1) {
      return beanList
    }

    val labels = viewModel.profileFeedList

    // Inserted at index 0 after the drafts, so it stays above them.
    val item = PostsLabelItem(labels, idx,
      object : PostsLabelItem.Callback{
        override fun onClick(position: Int) {
          // position indexes categoryList, the same list used to find idx.
          val cateType = viewModel.categoryList[position].ctype
          viewModel.setCurrentItem(cateType)
        }
    })

    beanList.add(0, item)

    return beanList
  }

  /**
   * Reads every key of the "UgcDraft" store and keeps the drafts whose class matches the ctype.
   * Each draft is inserted at index 0, so drafts appear above the feed posts in reverse iteration
   * order. Video and community drafts whose postId is in superFreshNewsMap get mpState 9 and are
   * written back. Short-post drafts are not checked. Other ctypes add no drafts.
   */
  private fun addDraftItemsToList(
    beanList: MutableList<ListItem2<*>>,
    superFreshNewsMap: Map<String, News>,
  ) {
    if (categoryItem.ctype == "native_video") {
      // Collects the stored drafts of this type
      val drafts = ArrayList<UgcVideoDraft>()
      for (key in SpUtils.getInstanceWithAppContext("UgcDraft").values.keys.filterNotNull()) {
        val draft = UgcDraftManager.readDraft(key)
        if (draft is UgcVideoDraft) {
          drafts.add(draft)
        }
      }
      for (draft in drafts) {
        if (superFreshNewsMap.containsKey(draft.postId.toString())) {
          draft.mpState = 9

          UgcDraftManager.writeDraft(draft.draftId, draft)
        }

        beanList.add(0, UgcVideoItem(draft.toNews(), newsActionListener))
      }
    } else if (categoryItem.ctype == "short_post") {
      val drafts = ArrayList<UgcShortPostDraft>()
      for (key in SpUtils.getInstanceWithAppContext("UgcDraft").values.keys.filterNotNull()) {
        val draft = UgcDraftManager.readDraft(key)
        if (draft is UgcShortPostDraft) {
          drafts.add(draft)
        }
      }
      for (draft in drafts) {
        beanList.add(0, UgcShortPostItem(draft.toNews(), newsActionListener, true))
      }
    } else if (categoryItem.ctype == "com_post") {
      val drafts = ArrayList<UgcCommunityPostDraft>()
      for (key in SpUtils.getInstanceWithAppContext("UgcDraft").values.keys.filterNotNull()) {
        val draft = UgcDraftManager.readDraft(key)
        if (draft is UgcCommunityPostDraft) {
          drafts.add(draft)
        }
      }
      for (draft in drafts) {
        if (superFreshNewsMap.containsKey(draft.postId.toString())) {
          draft.mpState = 9

          UgcDraftManager.writeDraft(draft.draftId, draft)
        }

        beanList.add(0, UgcCommunityPostItem(draft.toNews(), newsActionListener, true))
      }
    }
  }

  /**
   * Appends one row per post, keeping feed order.
   */
  private fun addUgcItemToList( news: News, beanList: MutableList<ListItem2<*>>) {
    // The comparison results are not used
    for (item in beanList) {
      if (item is UgcVideoItem) {
        TextUtils.equals(item.newsItem.docid, news.docid)
      } else if (item is UgcShortPostItem) {
        TextUtils.equals(item.newsItem.docid, news.docid)
      } else if (item is UgcCommunityPostItem) {
        TextUtils.equals(item.newsItem.docid, news.docid)
      }
    }

    // short_post and com_post map to their own item classes; any other cType, including null,
    // becomes a video item.
    val beanListItem: ListItem2<*> =
      if ("short_post" == news.cType) UgcShortPostItem(
          news,
          newsActionListener,
          true
        ) else if ("com_post" == news.cType) UgcCommunityPostItem(
          news,
          newsActionListener,
          true)
      else UgcVideoItem(news, newsActionListener)

    beanList.add(beanListItem)
  }

}
