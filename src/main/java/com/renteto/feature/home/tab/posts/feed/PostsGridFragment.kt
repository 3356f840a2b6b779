package com.renteto.feature.home.tab.posts.feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renteto.R
import com.renteto.common.trackevent.bean.ArticleParams
import com.renteto.data.channel.Channel
import com.renteto.feature.home.tab.inbox.message.onItemClickListener
import com.renteto.feature.ugc.UGCShortPostDetailActivity
import com.renteto.feature.videocreator.post.api.UGCShortPost

/**
 * One feed of short posts in the posts tab: the subclass names the feed type, layout and channel;
 * the list loads its first page when shown, more at its end, and opens a post's detail on a tap.
 */
abstract class PostsGridFragment : Fragment() {

    protected val viewModel: ShortPostFeedViewModel by viewModels()

    private var adapter: PostsAdapter? = null

    abstract fun setViewModelViewType()

    abstract fun getLayoutId(): Int

    abstract fun getChannel(): Channel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setViewModelViewType()
        val postsAdapter = PostsAdapter(requireActivity(), false, onItemClickListener<UGCShortPost> { _, post ->
            if (post != null) {
                startActivity(
                    UGCShortPostDetailActivity.getIntent(
                        requireContext(),
                        post,
                        articleParams = ArticleParams().apply {
                            docid = post.docid
                            meta = post.meta
                            channelId = getChannel().id
                            channelName = getChannel().name
                        }
                    )
                )
            }
        })
        adapter = postsAdapter
        val recyclerView = view.findViewById<RecyclerView>(R.id.posts_list)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = postsAdapter
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                    viewModel.loadMore(requireContext())
                }
            }
        })
        viewModel.postItemsObservable.observe(viewLifecycleOwner) { posts ->
            adapter?.update(posts, getChannel())
        }
        viewModel.loadFront(requireContext())
    }

    fun refresh() {
        if (isAdded) {
            viewModel.refresh(requireContext())
        }
    }
}
