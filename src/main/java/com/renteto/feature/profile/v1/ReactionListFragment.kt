/*
 * Lists one profile's reactions as feed cards, reading them from the UnifiedProfileViewModel that
 * belongs to the host activity. newInstance puts the show-title flag into the arguments, and
 * onCreate reads it back. onViewCreated sets up the recycler, registers observers on the profile
 * and reaction results, and then asks the view model to fetch reactions. Each reaction result goes
 * through makeBeanList, which wraps reactions in ReactionInFeedBigItem, adds a privacy header and
 * a load-more footer, and, on the user's own profile, seeds the emoji and interaction caches.
 * headerLayout works as the empty-state area.
 */
package com.renteto.feature.profile.v1

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.renteto.R
import com.renteto.data.GlobalDataCache
import com.renteto.feature.comment.emoji.EmojiManager
import com.renteto.feature.comment.emoji.item.NBEmoji
import com.renteto.feature.profile.UnifiedProfileViewModel
import com.renteto.nbui.arch.BaseArchFragment
import app.ui.binding.ListScreenBinding
import feed.adapter.FeedAdapter
import ui.recycler.ListItem2
import java.util.LinkedList

class ReactionListFragment : BaseArchFragment() {
    private lateinit var adapter: FeedAdapter
    private lateinit var binding: ListScreenBinding

    /**
     * Scoped to the activity, so this fragment and ReactionInFeedBigItem's click handler read the
     * same profile and reaction data.
     */
    private val viewModel: UnifiedProfileViewModel by activityViewModels()

    /**
     * Stays false when the fragment is created without arguments.
     */
    private var showTitle: Boolean = false

    override fun inflateView(inflater: LayoutInflater): View {
        binding = ListScreenBinding.inflate(inflater).also { binding = it }
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            showTitle = bundle.getBoolean(PARAM_SHOW_TITLE)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The whole setup runs inside let on the binding so that `it` stays the binding inside the
        // observer lambdas, where `result` is the reaction result.
        this.binding.let {
            super.onViewCreated(view, savedInstanceState)
            if (showTitle) {
                it.listContainer.visibility = View.VISIBLE
                it.titleText.setText(getText(R.string.profile_header_my_likes))
            } else {
                it.listContainer.visibility = View.GONE
            }
            val layoutManager = LinearLayoutManager(context)
            it.recyclerView.layoutManager = layoutManager
            adapter = FeedAdapter(context)
            it.recyclerView.adapter = adapter
            // Hidden until a reaction result decides whether the empty state is needed.
            it.headerLayout.visibility = View.GONE
            // On the user's own profile, each profile update resets the empty text to the self
            // tip; a later empty reaction result overwrites it with the old or normal tip.
            viewModel.liveUnifiedProfileResult.observe(viewLifecycleOwner) { _ ->
                if (viewModel.self) {
                    it.emptyText.setText(getText(R.string.profile_post_set_empty_self_tips))
                }
            }
            viewModel.liveReactionResult.observe(viewLifecycleOwner) { result ->
                if (result == null) {
                    // A null result shows the empty area and leaves the adapter's current items in
                    // place.
                    it.headerLayout.visibility = View.VISIBLE; return@observe
                } else {
                    // The adapter is reloaded even for an empty list, so earlier cards are
                    // cleared.
                    adapter.loadData(makeBeanList(result))
                    if (result.reactionList.size > 0) {
                        it.headerLayout.visibility = View.GONE
                    } else {
                        it.headerLayout.visibility = View.VISIBLE
                        // isAll is also passed to the privacy item, and here it picks which empty
                        // tip is shown.
                        if (result.isAll) {
                            it.emptyText.setText(getText(R.string.profile_post_set_empty_old_tips))
                        } else {
                            it.emptyText.setText(getText(R.string.profile_post_set_empty_normal_tips))
                        }
                    }
                }
            }
            // Runs after both observers are registered, so the fetched result reaches them while
            // this view is alive.
            viewModel.reFetchReactionList()
        }

    }

    private fun makeBeanList(reactionResult: GetReactionResult): List<ListItem2<*>> {
        val itemList = LinkedList<ListItem2<*>>()
        // On the user's own profile every card shows the localized "you" in place of the result's
        // name.
        val name = if (viewModel.self) getString(R.string.you) else reactionResult.name
        reactionResult.reactionList.forEach {
            itemList.add(ReactionInFeedBigItem(reactionResult.avatar, name, it))
            if (viewModel.self) {
                var selectedEmoji: NBEmoji? = null
                // Upvotes map to the thumb-up emoji and mark the doc in the interaction list; an
                // emoji id found in no entry of emojiArray leaves selectedEmoji null, so no cache
                // update happens.
                if (it.reactionType == "upvotes") {
                    selectedEmoji = NBEmoji.THUMB_UP
                    val cache = GlobalDataCache.getInstance()
                    cache.addToInteractionList(it.docid, true)
                } else if (it.reactionType == "emoji" && it.emoji_id.isNotBlank()) {
                    selectedEmoji = EmojiManager.emojiArray.find { item ->
                        item.id == it.emoji_id
                    }
                }
                if (selectedEmoji != null) {
                    EmojiManager.updateSelectedCache(it.docid, selectedEmoji)
                }
            }
        }
        // The privacy header is only shown on the user's own profile
        if (itemList.isNotEmpty() && viewModel.self) {
            // Inserted at index 0 after the loop, so it sits above the first reaction.
            itemList.add(0, PrivacyItem(reactionResult.isAll))
        }
        // The item count includes the privacy item, so two own reactions make 3 items and get a
        // footer when the cursor is nonzero, while another user's two reactions make 2 items and
        // get none.
        if (itemList.size > 2 && reactionResult.cursor.toInt() != 0) {
            itemList.add(ReactionMoreItem(reactionResult.cursor, object : ReactionMoreItem.Callback<String> {
                override fun onLoadMore(token: String) {
                    // Pages from the cursor of the result this list was built from.
                    viewModel.fetchMoreReaction(reactionResult.cursor)
                }
            }))
        }
        return itemList
    }


    companion object {
        private const val PARAM_SHOW_TITLE = "show_title"

        /**
         * The flag is stored under PARAM_SHOW_TITLE, the key onCreate reads back.
         */
        fun newInstance(showTitle: Boolean): ReactionListFragment {
            val fragment = ReactionListFragment()
            val bundle = Bundle()
            bundle.putBoolean(PARAM_SHOW_TITLE, showTitle)
            fragment.arguments = bundle
            return fragment
        }

    }
}
