package app.feature;

import android.view.Surface;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.instabug.library.internal.video.ScreenRecordingEvent;
import com.renteto.data.News;
import com.renteto.data.comment.Comment;
import com.renteto.feature.comment.reply.QuickCommentReplyListFragment;
import com.renteto.feature.newsdetail.related.model.ArticleCommentModel;
import com.renteto.feature.newslist.RecyclerListFragment;
import com.renteto.feature.ugc.ThumbStateListener;

import engine.PlaybackSnapshot;
import engine.PlayerEngine;

import java.util.concurrent.CountDownLatch;

import refresh.RefreshTarget;

import stats.PlayerEventListener;

/**
 * Implements several callback interfaces by forwarding to {@link #target}; {@link #kind}
 * selects the branch taken in {@link #accept} and {@link #invoke}.
 */
public final class CallbackAdapter implements OnSuccessListener, Continuation, legacy.EventListeners.Event,
        dispatch.ListenerList.Event, dispatch.Consumer, callbacks.ItemConsumer, ThumbStateListener,
        signals.SignalConsumer, callbacks.ItemFilter<Comment> {
    public final int kind;
    public final Object target;

    public CallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object obj) {
        // target holds a surface for kind 4 and a fragment for kind 5; every other kind treats it
        // as a screen-recording helper.
        switch (kind) {
            case 4:
                ((RefreshTarget) obj).setSurface((Surface) target);
                return;
            case 5:
                QuickCommentReplyListFragment.acceptComment((QuickCommentReplyListFragment) target, (Comment) obj);
                return;
            default:
                com.instabug.bug.screenrecording.b_2.a((com.instabug.bug.screenrecording.b_2) this.target,
                        (ScreenRecordingEvent) obj);
                return;
        }
    }

    /**
     * target must be the comment id String; the match itself is delegated.
     */
    @Override
    public boolean test(Comment comment) {
        return ArticleCommentModel.isCommentWithId((String) target, comment);
    }

    @Override
    public void invoke(Object obj) {
        // Kind 2 reports the snapshot's selected tracks; every other kind reports release using
        // target as the event info.
        switch (kind) {
            case 2:
                ((PlayerEngine.Listener) obj).onTracksChanged(((PlaybackSnapshot) target).selection.tracks);
                return;
            default:
                ((PlayerEventListener) obj).onPlayerReleased((PlayerEventListener.EventInfo) target);
                return;
        }
    }

    @Override
    public void onStateChanged(String str, News news, int i, int i2) {
        RecyclerListFragment.runShowThumbOnDown((RecyclerListFragment) target, str, news, i, i2);
    }

    /**
     * target must be a MultiActionFunction here.
     */
    @Override
    public void onSuccess(Object object) {
        ((MultiActionFunction) this.target).invoke(object);
    }

    /**
     * The latch counts down whether the task succeeded or failed, since the task is never
     * inspected; waiters are released either way.
     */
    @Override
    public Object then(Task task) {
        ((CountDownLatch) target).countDown();
        return null;
    }
}
