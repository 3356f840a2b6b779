package com.renteto.feature.home.tab.inbox

import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2
import app.ui.binding.HomeInboxBinding
import app.ui.binding.InboxEntryBinding
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.google.gson.JsonObject
import com.renteto.R
import com.renteto.android.compo.view.textview.NBUIFontTextView
import com.renteto.feature.home.tab.inbox.message.MessageListActivity
import com.renteto.feature.home.tab.inbox.news.InboxNewsFragment
import com.renteto.feature.settings.notification.ManagePushActivity
import kotlinx.coroutines.launch

class HomeInboxFragmentV2 : HomeInboxFragment() {

    /**
     * binding stays null until every required view has been found in onCreateView.
     */
    var binding: HomeInboxBinding? = null
    var inboxNewsFragment: InboxNewsFragment? = null
    /**
     * activityViewModels scopes this InboxViewModel to the host activity, so the fragment sees the
     * same inbox data as anything else in that activity.
     */
    val inboxViewModel: InboxViewModel by activityViewModels()

    override fun getContentLayoutId(): Int = R.layout.home_inbox

    companion object {
        /**
         * arguments is always set to an empty Bundle, so it is never null for instances built
         * here.
         */
        fun newInstance(): HomeInboxFragmentV2 {
            val args = Bundle()
            val fragment = HomeInboxFragmentV2()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.home_inbox, container, false)
        // id of the view that is looked up next, reported if it is missing
        var missingId = R.id.follows_tab_view
        // Each required child is checked in turn, and missingId is set before each check, so the
        // first absent view is the one named in the exception below.
        val followsTabView = ViewBindings.findChildViewById<View>(view, R.id.follows_tab_view)
        if (followsTabView != null) {
            val followsTab = InboxEntryBinding.bind(followsTabView)
            missingId = R.id.likes_tab_view
            val likesTabView = ViewBindings.findChildViewById<View>(view, R.id.likes_tab_view)
            if (likesTabView != null) {
                val likesTab = InboxEntryBinding.bind(likesTabView)
                missingId = R.id.frame_layout_2
                val frameLayout = ViewBindings.findChildViewById<View>(view, R.id.frame_layout_2) as FrameLayout?
                if (frameLayout != null) {
                    missingId = R.id.frame_inbox_news
                    val newsFrame = ViewBindings.findChildViewById<View>(view, R.id.frame_inbox_news) as FrameLayout?
                    if (newsFrame != null) {
                        missingId = R.id.manage_push_view
                        val managePushView = ViewBindings.findChildViewById<View>(view, R.id.manage_push_view) as AppCompatImageView?
                        if (managePushView != null) {
                            missingId = R.id.other_tab_view
                            val otherTabView = ViewBindings.findChildViewById<View>(view, R.id.other_tab_view)
                            if (otherTabView != null) {
                                val otherTab = InboxEntryBinding.bind(otherTabView)
                                missingId = R.id.replies_tab_view
                                val repliesTabView = ViewBindings.findChildViewById<View>(view, R.id.replies_tab_view)
                                if (repliesTabView != null) {
                                    val repliesTab = InboxEntryBinding.bind(repliesTabView)
                                    missingId = 2131364704
                                    if ((ViewBindings.findChildViewById<View>(view, 2131364704) as NBUIFontTextView?) != null) {
                                        // The root cast assumes home_inbox has a CoordinatorLayout
                                        // at its top. binding must be set before initViews,
                                        // because initViews and setupEntryPoint read it and skip
                                        // their work while it is null.
                                        binding = HomeInboxBinding(
                                            view as CoordinatorLayout,
                                            followsTab,
                                            likesTab,
                                            frameLayout,
                                            newsFrame,
                                            managePushView,
                                            otherTab,
                                            repliesTab,
                                        )
                                        initViews()
                                        // Every emission refreshes all four badges. A null
                                        // emission is ignored, so the badges keep whatever state
                                        // they last had.
                                        viewLifecycleOwner.lifecycleScope.launch {
                                            inboxViewModel.inboxData.collect { data ->
                                                data?.let {
                                                    // Update likes count
                                                    (binding?.containerLikesTab?.counter as NBUIFontTextView?)?.apply {
                                                        // A count of zero or below hides the badge instead
                                                        // of showing "0". The same rule applies to the
                                                        // replies, follows and other badges.
                                                        if (data.likesCount > 0) {
                                                            text = formatCount(data.likesCount)
                                                            visibility = View.VISIBLE
                                                        } else {
                                                            visibility = View.GONE
                                                        }
                                                    }

                                                    // Update replies count
                                                    (binding?.containerRepliesTab?.counter as NBUIFontTextView?)?.apply {
                                                        if (data.repliesCount > 0) {
                                                            text = formatCount(data.repliesCount)
                                                            visibility = View.VISIBLE
                                                        } else {
                                                            visibility = View.GONE
                                                        }
                                                    }

                                                    // Update follows count
                                                    (binding?.containerFollowsTab?.counter as NBUIFontTextView?)?.apply {
                                                        if (data.followsCount > 0) {
                                                            text = formatCount(data.followsCount)
                                                            visibility = View.VISIBLE
                                                        } else {
                                                            visibility = View.GONE
                                                        }
                                                    }

                                                    // Update other count
                                                    (binding?.containerOtherTab?.counter as NBUIFontTextView?)?.apply {
                                                        if (data.otherCount > 0) {
                                                            text = formatCount(data.otherCount)
                                                            visibility = View.VISIBLE
                                                        } else {
                                                            visibility = View.GONE
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        return binding?.root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a required view is absent. getResourceName gives the id's full
        // resource name for the message, and throws if the id is not a known resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    private fun initViews() {
        if (binding != null) {
            // An existing instance is reused, so repeated onCreateView calls keep the same child
            // fragment. replace swaps out whatever is in frame_inbox_news, so copies never stack
            // up.
            inboxNewsFragment = inboxNewsFragment ?: InboxNewsFragment()
            inboxNewsFragment?.let {
                // commitAllowingStateLoss lets this run even after the fragment's state has been
                // saved. The cost is that the transaction may be missing after a state restore.
                childFragmentManager.beginTransaction().replace(R.id.frame_inbox_news, it).commitAllowingStateLoss()
            }
        }
        // The manage push icon opens ManagePushActivity from the fragment's mActivity.
        binding?.ivManagePush?.setOnClickListener { onManagePushClick(this, it) }
        setupEntryPoint()
    }

    private fun onManagePushClick(fragment: HomeInboxFragmentV2, v: View?) {
        val intent = Intent(fragment.mActivity, ManagePushActivity::class.java)
        fragment.mActivity.startActivity(intent)
    }

    /**
     * All four entries share the InboxEntryBinding layout, so each tab's title, icon and click
     * target are set here. The title, icon and root casts throw if the entry layout changes those
     * view types.
     */
    private fun setupEntryPoint() {
        // likes tab
        binding?.containerLikesTab?.let { tab ->
            tab.title.text = getString(R.string.inbox_likes)
            tab.iconTab.setImageResource(R.drawable.ic_inbox_like_v2)
            tab.root.setOnClickListener { onLikesTabClick(this, it) }
        }

        // replies tab
        binding?.containerRepliesTab?.let { tab ->
            tab.title.text = getString(R.string.inbox_replies)
            tab.iconTab.setImageResource(R.drawable.ic_inbox_reply_v2)
            tab.root.setOnClickListener { onRepliesTabClick(this, it) }
        }

        // follows tab
        binding?.containerFollowsTab?.let { tab ->
            tab.title.text = getString(R.string.inbox_follows)
            tab.iconTab.setImageResource(R.drawable.ic_inbox_follow_v2)
            tab.root.setOnClickListener { onFollowsTabClick(this, it) }
        }

        // other tab
        binding?.containerOtherTab?.let { tab ->
            tab.title.text = getString(R.string.inbox_other)
            tab.iconTab.setImageResource(R.drawable.ic_inbox_more_v2)
            tab.root.setOnClickListener { onOtherTabClick(this, it) }
        }
    }

    /**
     * The click event is logged before MessageListActivity opens with the key "other". The likes,
     * replies and follows handlers follow the same order with their own keys.
     */
    private fun onOtherTabClick(fragment: HomeInboxFragmentV2, v: View?) {
        // log event
        EventRouter.logEvent(TrackingEvent2.MSG_OTHER_TAB_CLICK, JsonObject())
        // open other tab
        fragment.startActivity(MessageListActivity.getMessageListActivityIntent(fragment.requireContext(), "other"))
    }

    private fun onLikesTabClick(fragment: HomeInboxFragmentV2, v: View?) {
        // log event
        EventRouter.logEvent(TrackingEvent2.MSG_LIKES_TAB_CLICK, JsonObject())
        // open likes tab
        fragment.startActivity(MessageListActivity.getMessageListActivityIntent(fragment.requireContext(), "likes"))
    }

    private fun onRepliesTabClick(fragment: HomeInboxFragmentV2, v: View?) {
        // log event
        EventRouter.logEvent(TrackingEvent2.MSG_REPLIES_TAB_CLICK, JsonObject())
        // open replies tab
        fragment.startActivity(MessageListActivity.getMessageListActivityIntent(fragment.requireContext(), "replies"))
    }

    private fun onFollowsTabClick(fragment: HomeInboxFragmentV2, v: View?) {
        // log event
        EventRouter.logEvent(TrackingEvent2.MSG_FOLLOWS_TAB_CLICK, JsonObject())
        // open follows tab
        fragment.startActivity(MessageListActivity.getMessageListActivityIntent(fragment.requireContext(), "follows"))
    }

    /**
     * The badge text is capped at two digits: 7 gives "7", 99 gives "99", and 100 or 5000 give
     * "99+".
     */
    fun formatCount(count: Long): String {
        return if (count > 99) {
            "99+"
        } else {
            count.toString()
        }
    }
}
