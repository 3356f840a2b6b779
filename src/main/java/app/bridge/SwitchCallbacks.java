/*
 * One object serves several callback interfaces, and the integer kind fixed at construction
 * chooses what apply and create do. In apply, kind 0 turns a Bundle of media arguments into a
 * MediaEntry.Args through its builder. Any other kind treats the value as a Request2, prepares it,
 * and wraps a mapping of its config items in a Single. The other callbacks ignore kind.
 */
package app.bridge;

import app.colorspace.Counter;
import app.rx.Operators;
import app.rx.Single;
import app.util.JsonUtils;
import app.data.DataListener;
import app.settings.Settings2;
import feed.adapter.BaseViewHolder;
import app.ipc.ICallback;
import app.request.Request2;
import app.player.PlayerEngine;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;

import com.instabug.library.InstabugNetworkJob;
import com.instabug.bug.network.b_2;
import com.renteto.feature.comment.vh.CommunityCommentItemVH;
import com.renteto.feature.newsdetail.related.vh.RelatedBottomEmptyDividerItemVH;

import org.json.JSONObject;

import java.util.Objects;

/**
 * Shared callback implementation whose behaviour is selected by {@code kind}.
 */
public final class SwitchCallbacks implements
        DataListener,
        Settings2.Listener,
        InstabugNetworkJob.JobErrorCallback,
        BaseViewHolder.Factory2 {

    /**
     * Final, so each instance keeps one behaviour for its whole life.
     */
    public final int kind;

    public SwitchCallbacks(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        switch (kind) {
            case 0: {
                var input = (Bundle) value;
                var uri = (Uri) input.getParcelable(MediaEntry.Args.KEY_URI);
                // A Bundle without a URI throws NullPointerException here, before any builder is
                // made.
                Objects.requireNonNull(uri);
                var category = input.getString(MediaEntry.Args.KEY_CATEGORY);
                var title = input.getString(MediaEntry.Args.KEY_TITLE);
                // Missing width or height keys yield 0 rather than failing.
                var width = input.getInt(MediaEntry.Args.KEY_WIDTH, 0);
                var height = input.getInt(MediaEntry.Args.KEY_HEIGHT, 0);
                var caption = input.getString(MediaEntry.Args.KEY_CAPTION);
                var tag = input.getString(MediaEntry.Args.KEY_TAG);
                var builder = new MediaEntry.Args.Builder(uri);
                // The category is normalized rather than copied as given.
                builder.category = Categories.normalize(category);
                builder.title = title;
                builder.width = width;
                builder.height = height;
                builder.caption = caption;
                builder.tag = tag;
                return new MediaEntry.Args(builder);
            }
            default: {
                var data = (Request2) value;
                // Config is read only after prepare has run on the request.
                data.prepare();
                var config = data.config;
                return Single.from(Operators.mapAll(config.items, new Counter(6)));
            }
        }
    }

    @Override
    public void invoke(Object argument) {
        ((PlayerEngine.Callback) argument).notifyDone();
    }

    @Override
    public void onError(Exception e) {
        b_2.d(e);
    }

    public static ICallback readInterface(Parcel data, String descriptor) {
        // Throws SecurityException if the parcel's interface token differs from descriptor, so the
        // binder is read only from a matching transaction.
        data.enforceInterface(descriptor);
        return ICallback.Stub.asInterface(data.readStrongBinder());
    }

    @Override
    public BaseViewHolder create(View view) {
        // Every kind except 7, including 0, gets the divider holder.
        return switch (kind) {
            case 7 -> new CommunityCommentItemVH(view);
            default -> new RelatedBottomEmptyDividerItemVH(view);
        };
    }
}
