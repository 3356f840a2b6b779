/*
 * Sits between the add-comment view, the stored user details and the timeline repository. The
 * constructor starts a background task that caches the stored email, and takes the repository only
 * when the view's context, treated as a Fragment, has a context. loadData reads the name and email
 * on an IO thread and applies them on the main thread. submit saves the entered details when
 * collection is on, shows progress and sends the comment with this presenter as the callback.
 * onSuccess and onError hop to the main thread to hide progress, then finish or show an error.
 */
package com.instabug.featuresrequest.ui.addcomment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.instabug.featuresrequest.models.Comment;
import com.instabug.featuresrequest.network.timelinerepository.TimelineCallback;
import com.instabug.featuresrequest.network.timelinerepository.TimelineRepository;
import com.instabug.featuresrequest.settings.FeatureRequestSettings;
import com.instabug.library.core.InstabugCore;
import com.instabug.library.core.ui.BasePresenter;
import com.instabug.library.util.threading.PoolProvider;

import org.json.JSONObject;

public class AddCommentPresenter extends BasePresenter<AddCommentView> implements TimelineCallback {

    @Nullable
    private AddCommentView commentView;
    private TimelineRepository timelineRepository;
    /**
     * Written on an IO thread and read from the view's text watcher on the main thread; until the
     * caching task runs, getEmail reads the stored value directly.
     */
    private volatile String cachedEmail;

    public AddCommentPresenter(@NonNull AddCommentView view) {
        super(view);
        PoolProvider.postIOTask(new Runnable() {
            public void run() {
                cacheEnteredEmail();
            }
        });
        // Captured once here; every later view call uses this reference.
        commentView = this.view.get();
        if (view.getViewContext() != null && ((Fragment) view.getViewContext()).getContext() != null) {
            // Otherwise the repository stays null and submit shows progress but sends nothing.
            timelineRepository = TimelineRepository.getInstance();
        }
    }

    private static boolean shouldCollectUserInfo() {
        return FeatureRequestSettings.getInstance().isUserInfoCollectionEnabled();
    }

    private void fetchUserInfo() {


        String username = getUsername();
        String email = getEmail();

        // Values are read on the IO thread and applied on the main thread because setFieldValues
        // updates views; null values are skipped there.
        PoolProvider.postMainThreadTask(() -> setFieldValues(username, email));
    }

    private void cacheEnteredEmail() {
        cachedEmail = InstabugCore.getEnteredEmail();
    }

    public String getEmail() {
        return cachedEmail != null ? cachedEmail : InstabugCore.getEnteredEmail();
    }

    public String getUsername() {
        return InstabugCore.getEnteredUsername();
    }


    public void updateEmailVisibility() {
        if (commentView != null) {
            commentView.updateEmailHint(FeatureRequestSettings.getInstance().isEmailFieldEnabled());
        }
    }

    public boolean isEmailRequired() {
        // Email is required only when both the email field and user info collection are enabled.
        return FeatureRequestSettings.getInstance().isEmailFieldEnabled() && shouldCollectUserInfo();
    }

    public void requestSubmit() {
        if (commentView != null) {
            commentView.submitComment();
        }
    }

    public void requestClose() {
        if (commentView != null) {
            commentView.goBack();
        }
    }

    @Override
    public void onError(Throwable e) {
        PoolProvider.postMainThreadTask(new Runnable() {
            @Override
            public void run() {
                if (commentView != null) {
                    commentView.hideProgress();
                    commentView.showCommentError();
                }
            }
        });
    }

    public void submit(Comment comment) {
        if (commentView != null) {
            // Saving before sending lets later forms prefill the same name and email.
            if (shouldCollectUserInfo()) {
                InstabugCore.setEnteredUsername(commentView.getName());
                InstabugCore.setEnteredEmail(commentView.getEmail());
            }
            commentView.showProgress();
        }

        if (timelineRepository != null) {
            timelineRepository.addComment(comment, this);
        }
    }

    public void loadData() {
        PoolProvider.postIOTask(new Runnable() {
            public void run() {
                fetchUserInfo();
            }
        });
    }

    private void setFieldValues(@Nullable String name, @Nullable String email) {
        if (commentView != null) {
            if (name != null) commentView.setNameText(name);
            if (email != null) commentView.setEmailText(email);
        }
    }

    @Override
    public void onSuccess(Object object) {
        // The repository's success result is cast to JSONObject; any other type would throw here.
        onCommentSubmitted((JSONObject) object);
    }

    public void onCommentSubmitted(JSONObject object) {
        PoolProvider.postMainThreadTask(new Runnable() {
            @Override
            public void run() {
                if (commentView != null) {
                    commentView.hideProgress();
                    commentView.finishAfterPost();
                }
            }
        });
    }

}
