package app.ui.binding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of the inbox tab (layout home_inbox): the four message entries, the manage-push
 * icon and the frame of the inbox news list. HomeInboxFragmentV2 looks the views up itself.
 */
public final class HomeInboxBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final InboxEntryBinding containerFollowsTab;

    @NonNull
    public final InboxEntryBinding containerLikesTab;

    @NonNull
    public final FrameLayout frameLayout2;

    @NonNull
    public final FrameLayout frameInboxNews;

    @NonNull
    public final AppCompatImageView ivManagePush;

    @NonNull
    public final InboxEntryBinding containerOtherTab;

    @NonNull
    public final InboxEntryBinding containerRepliesTab;

    public HomeInboxBinding(@NonNull CoordinatorLayout rootView,
                            @NonNull InboxEntryBinding containerFollowsTab,
                            @NonNull InboxEntryBinding containerLikesTab,
                            @NonNull FrameLayout frameLayout2,
                            @NonNull FrameLayout frameInboxNews,
                            @NonNull AppCompatImageView ivManagePush,
                            @NonNull InboxEntryBinding containerOtherTab,
                            @NonNull InboxEntryBinding containerRepliesTab) {
        this.rootView = rootView;
        this.containerFollowsTab = containerFollowsTab;
        this.containerLikesTab = containerLikesTab;
        this.frameLayout2 = frameLayout2;
        this.frameInboxNews = frameInboxNews;
        this.ivManagePush = ivManagePush;
        this.containerOtherTab = containerOtherTab;
        this.containerRepliesTab = containerRepliesTab;
    }

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
