package app.feature;

import collect.FrozenList;
import collect.FrozenSequence;

import com.google.android.gms.tasks.OnSuccessListener;
import com.renteto.data.comment.Comment;
import com.renteto.feature.comment.reply.QuickCommentReplyListFragment;

import engine.PlaybackSnapshot;
import engine.PlayerEngine;

import playback.MediaInfo;
import androidx.media3.common.Player;
import playback.TrackSet;

import selection.TrackChooser;

/**
 * Implements several callback interfaces by forwarding to {@link #target}; {@link #kind}
 * selects the branch taken in {@link #invoke}.
 */
public final class ListenerAdapter implements OnSuccessListener<Object>, guard.SyncGuard.Section,
        legacy.EventListeners.Event, dispatch.ListenerList.Event,
        com.instabug.featuresrequest.ui.custom.e_2.a_2, callbacks.ItemConsumer,
        TrackChooser.Candidate.Factory {

    public final int kind;
    public final Object target;

    public ListenerAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void a() {
        com.instabug.featuresrequest.ui.featuresmain.b_2.p((com.instabug.featuresrequest.ui.featuresmain.b_2) target);
    }

    @Override
    public void accept(Object arg) {
        QuickCommentReplyListFragment.acceptReplyComment((QuickCommentReplyListFragment) target, (Comment) arg);
    }

    @Override
    public FrozenSequence create(int action, TrackSet location, int[] mapping) {
        FrozenList.Empty empty = FrozenList.EMPTY;
        FrozenList.Builder batch = new FrozenList.Builder<>();
        for (int i = 0; i < location.length; i++) {
            int support = mapping[i];
            TrackChooser.Parameters parameters = (TrackChooser.Parameters) target;
            batch.add(new TrackChooser.AudioCandidate(action, location, i, parameters, support));
        }
        return batch.build();
    }

    @Override
    public Object execute() {
        return ((store.EventStore) target).cleanUp();
    }

    @Override
    public void invoke(Object obj) {
        // Kind 2 reports the snapshot status to a player engine listener; every other kind reports
        // media metadata, so target must match the kind chosen.
        switch (kind) {
            case 2:
                ((PlayerEngine.Listener) obj).onStatusChanged(((PlaybackSnapshot) target).status);
                return;
            default:
                ((Player.Listener) obj).onMediaMetadataChanged((MediaInfo) target);
                return;
        }
    }

    /**
     * target must be an ActionFunction; success results are forwarded to it unchanged.
     */
    @Override
    public void onSuccess(Object obj) {
        ((ActionFunction) target).invoke(obj);
    }
}
