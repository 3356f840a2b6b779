/*
 * A multi-interface adapter holding one target and an int type: each callback casts target to what
 * that method needs and delegates to it. Only onRefresh looks at type. execute nests another
 * ResultListener, stored as target, inside a SessionRequests.request call.
 */
package app.colorspace;

import app.media.session.Executor;
import app.media.session.Pipeline;
import app.media.session.PipelineExecutor;
import app.media.session.SessionRequests;
import app.media.session.StageHolder;

import app.visibility.VisibilityTracker2;

import app.callbacks.Callback2;

import app.data.DataListener;

import transform.Holder;
import transform.Result;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renteto.core.BaseFragment2;
import com.renteto.data.comment.Comment;
import com.renteto.feature.comment.CommentListFragment;
import com.renteto.feature.home.local.LocalTopStoryListAdapter;
import com.renteto.feature.home.tab.inbox.news.InboxNewsFragment;

import java.util.HashMap;
import java.util.Map;

public final class CallbackAdapter implements GuideActivityLauncherCallback, DataListener, SessionRequests.ResultListener, SwipeRefreshLayout.OnRefreshListener, Callback2, VisibilityTracker2.VisibilityListener {
    public final int type;
    public final Object target;

    public CallbackAdapter(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void accept(Object o) {
        CommentListFragment.deleteCommentFromHelper((CommentListFragment) this.target, (Comment) o);
    }

    @Override
    public final Object apply(Object o) {
        // Returns the argument unchanged. Target is only dereferenced, which throws if it is null.
        Result result = (Result) o;
        ((Holder) this.target).getClass();
        return result;
    }

    @Override // app.media.session.SessionRequests.ResultListener
    public final Object execute(Executor executor, Pipeline.Stage stage, int i) {
        // Requires a PipelineExecutor. The stage and int are wrapped in a StageHolder, and the
        // stored listener is passed on to SessionRequests.request, whose result is returned.
        PipelineExecutor pipelineExecutor = (PipelineExecutor) executor;
        StageHolder stageHolder = new StageHolder(stage, i);
        return SessionRequests.request(pipelineExecutor, stage, i, (SessionRequests.ResultListener) this.target, stageHolder);
    }

    @Override
    public final double evaluate(double x) {
        float[] coefficients = CurveMath.coefficients;
        // Delegates to CurveMath.slopeAt on the stored CurveData.
        return CurveMath.slopeAt((CurveData) this.target, x);
    }

    @Override
    public final void onRefresh() {
        // Type 4 refreshes a BaseFragment2, and any other value refreshes an InboxNewsFragment, so
        // the target must match the type chosen at construction.
        switch (this.type) {
            case 4:
                BaseFragment2.refresh((BaseFragment2) this.target);
                return;
            default:
                InboxNewsFragment.refresh((InboxNewsFragment) this.target);
                return;
        }
    }

    @Override
    public final void onVisibilityChanged(Map map) {
        // The map must actually be a HashMap, or the cast fails.
        LocalTopStoryListAdapter.updateVisibility((LocalTopStoryListAdapter) this.target, (HashMap) map);
    }
}
