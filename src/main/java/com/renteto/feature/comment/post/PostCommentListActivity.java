/*
 * Screen that hosts the comment list for a post. It turns the launch extras into
 * CommentListParams, reports entry, marks the document as read, and hosts a single
 * PostCommentListFragment under a fixed tag. It also adds up visible reading time across pause and
 * resume. Each click-social report sends that time; reports fire on back press and when the app as
 * a whole goes to the background.
 */
package com.renteto.feature.comment.post;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.renteto.data.GlobalDataCache;
import com.renteto.data.News;
import com.renteto.feature.comment.CommentListParams;
import com.renteto.infra.ui.AppSessionTracker;
import com.renteto.infra.ui.BaseToolbarActivity;
import com.renteto.R;

import java.util.List;

public class PostCommentListActivity extends BaseToolbarActivity {

    /**
     * Tag used to find the fragment again after the activity is recreated.
     */
    public static final String FRAGMENT_COMMENT_LIST_TAG = "comment_list_fragment";
    /**
     * mReadTime holds milliseconds already counted. mReadStart marks the start of the current
     * visible stretch, or is 0 while paused.
     */
    private long mReadTime = 0;
    private long mReadStart = 0;

    private CommentListParams params;
    private PostCommentTrackerHelper.CommonParam commonParam;

    private PostCommentListFragment fragment2;

    public static Intent getIntent(Context context, News news, boolean needLocateFirstComment, boolean launchAddComment, String channelId, String source) {
        Intent intent = new Intent(context, PostCommentListActivity.class);
        intent.putExtra("news", news);
        intent.putExtra("need_locate_first_comment", needLocateFirstComment);
        intent.putExtra("launch_add_comment", launchAddComment);
        intent.putExtra("channelid", channelId);
        intent.putExtra("source", source);
        return intent;
    }

    private boolean initParams() {
        Intent intent = getIntent();
        if (intent == null) return false;
        params = new CommentListParams();
        params.initParams(intent);
        return true;
    }

    /**
     * Forwards each result to every fragment in the support manager, in addition to the base
     * handling.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragmentList) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        reportClickSocial("goBack");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_list2);
        setTitle("");
        // Without an intent there are no params, so the activity closes before any tracking is set
        // up.
        if (!initParams()) {
            finish();
            return;
        }
        setupActionBar();
        News news = params.news;
        commonParam = new PostCommentTrackerHelper.CommonParam(news.docid, news.getCType(), news.log_meta);
        PostCommentTrackerHelper.reportEnterSocial(commonParam, params.source);
        GlobalDataCache.getInstance().addToReadedDocList(news.docid, params.channelId);

        // On first creation the fragment is added. After recreation the system restores it, so it
        // is looked up by tag instead, and the activity finishes if the tag does not find one.
        // commitAllowingStateLoss lets the add go through even after state has been saved.
        if (savedInstanceState == null) {
            fragment2 = PostCommentListFragment.launch(params, false);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.comment_list_container, fragment2, FRAGMENT_COMMENT_LIST_TAG);
            transaction.commitAllowingStateLoss();
        } else {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_COMMENT_LIST_TAG);
            if (fragment instanceof PostCommentListFragment) {
                fragment2 = (PostCommentListFragment) fragment;
            } else {
                finish();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Folds the visible stretch into the total; for example, resuming at 10000 ms and pausing
        // at 15000 ms adds 5000.
        if (mReadStart > 0) {
            mReadTime += System.currentTimeMillis() - mReadStart;
            mReadStart = 0;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        mReadStart = System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Reports only when the whole app has left the foreground, not when another of its own
        // activities covers this one.
        if (!AppSessionTracker.InstanceHolder.instance.getForeground()) {
            // in the background now
            reportClickSocial("gotoBackground");
        }
    }

    /**
     * Sends the total in whole seconds, including the running stretch, then restarts counting from
     * now. For example, 5000 ms stored plus 3000 ms since resume sends 8, and the next report
     * starts again from zero.
     */
    public void reportClickSocial(String comments) {
        long readTime = mReadTime;
        if (mReadStart > 0) {
            readTime += System.currentTimeMillis() - mReadStart;
        }
        PostCommentTrackerHelper.reportClickSocial(commonParam, (int) (readTime / 1000), comments);

        // Reset
        mReadTime = 0;
        mReadStart = System.currentTimeMillis();
    }
}
