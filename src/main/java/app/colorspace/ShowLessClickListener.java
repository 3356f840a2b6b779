/*
 * Adapts one target object to many unrelated callback interfaces, so a single class can serve as
 * any of them. Most callbacks cast target to the type that callback expects and forward the
 * argument to a static handler on that type; pairing a target with the wrong callback fails with
 * ClassCastException. The type field matters only in run, where it chooses which call is made.
 * onCommitContent holds the one substantial piece of logic, turning committed keyboard content
 * into a payload for an edit text.
 */
package app.colorspace;

import pipeline.FutureOwner;
import app.channels.ChannelEvent;
import app.channels.ChannelListener;
import app.content.ContentInserter;
import app.content.ContentPayload;
import app.data.DataListener;
import app.callbacks.Callback2;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import app.input.ContentCommitHelper;
import app.input.ContentInputInfo;
import app.keyboard.KeyboardUtils2;
import app.dispatch3.BoundDispatchTask;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputContentInfo;

import androidx.appcompat.widget.AppCompatEditText;

import com.instabug.chat.Replies;
import com.instabug.library.Instabug;
import com.instabug.library.apichecker.VoidRunnable;
import com.instabug.library.ui.onboarding.WelcomeMessage;
import com.renteto.data.NewsTag;
import com.renteto.feature.home.tab.channel.UrlChannelFragment;
import com.renteto.feature.newslist.dislike.fragment.DislikeReportFragment;
import com.renteto.feature.newslist.dislike.listener.FeedbackWrapLabelListener;
import com.renteto.feature.search.magic.ui.MagicSearchActivity;
import com.renteto.feature.settings.SendFeedbackPopupView;
import com.renteto.feature.widgets.linearlayout.SwitchLineLayout;

import java.lang.reflect.Type;

public final class ShowLessClickListener implements ValueListener, ChannelListener, ContentCommitHelper.ContentCommitCallback, VoidRunnable, Callback2, FeedbackWrapLabelListener, KeyboardUtils2.ItemSelectListener, SwitchLineLayout.OnSwitchChangeListener, CallbackToFutureAdapter.Resolver, DataListener {
    /**
     * Selector read only by run.
     */
    public final int type;
    /**
     * Receiver for every callback; its runtime class must match the callback that is invoked.
     */
    public final Object target;
    
    public ShowLessClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }
    
    @Override
    public final void accept(Object t) {
        UrlChannelFragment.onStringAccepted((UrlChannelFragment) target, (String) t);
    }
    
    @Override
    public final Object apply(Object input) {
        return ((com.google.common.reflect.g_2.d_2) target).b((Type) input);
    }
    
    @Override
    public final boolean onCommitContent(ContentInputInfo contentInfo, int flags, Bundle opts) {
        // Bit 1 of flags asks for read permission on the content before it is used; if that
        // request throws, the commit is reported as not handled.
        if ((flags & 1) != 0) {
            try {
                contentInfo.holder.inputContentInfo.requestPermission();
            } catch (Exception e) {
                return false;
            }
            InputContentInfo inputContentInfo = contentInfo.holder.inputContentInfo;
            // A new Bundle is created, or the given one is copied, so the caller's opts is left
            // unchanged when the content info is added.
            if (opts == null) {
                opts = new Bundle();
            } else {
                opts = new Bundle(opts);
            }
            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo);
        }
        
        ContentInputInfo.InputContentHolder inputContentHolder = contentInfo.holder;
        // The clip carries the content description and URI; the link URI and extras are set on the
        // builder afterwards.
        ClipData clipData = new ClipData(contentInfo.holder.inputContentInfo.getDescription(), new ClipData.Item(inputContentHolder.inputContentInfo.getContentUri()));
        ContentPayload.PayloadBuilder builder;
        // On API 31 and later a platform-backed builder is used; older versions fill the legacy
        // builder's fields directly. Both use source 2.
        if (Build.VERSION.SDK_INT >= 31) {
            builder = new ContentPayload.PayloadBuilderApi31(clipData, 2);
        } else {
            ContentPayload.PayloadBuilderLegacy legacy = new ContentPayload.PayloadBuilderLegacy();
            legacy.clip = clipData;
            legacy.source = 2;
            builder = legacy;
        }
        builder.setLinkUri(inputContentHolder.inputContentInfo.getLinkUri());
        builder.setExtras(opts);
        // handled only when the editor leaves nothing unconsumed
        return ContentInserter.receiveContent((AppCompatEditText) target, builder.build()) == null;
    }
    
    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        FutureOwner.FutureHolder holder = (FutureOwner.FutureHolder) this.target;
        // The work is handed to the holder owner's executor; CallbackToFutureAdapter uses the
        // returned string only as a debug label for the future.
        holder.owner.executor.execute(new BoundDispatchTask(6, holder, completer));
        return "acquireBuffer";
    }
    
    @Override
    public final Object getTarget(ChannelEvent event) {
        // The event is not read; the stored target is returned as it is.
        return target;
    }
    
    @Override
    public final double computeTransfer(double v) {
        return CurveMath.applyCurve((CurveData) target, v);
    }
    
    @Override
    public final void onClickLabel(NewsTag newsTag) {
        DislikeReportFragment.onLabelClicked((DislikeReportFragment) target, newsTag);
    }
    
    @Override
    public final void onPositionChanged(int position) {
        MagicSearchActivity.onPositionSelected((MagicSearchActivity) target, position);
    }
    
    @Override
    public final void onSwitchChanged(boolean isChecked) {
        SendFeedbackPopupView.handleSwitchChanged((SendFeedbackPopupView) target, isChecked);
    }
    
    @Override
    public final void run() {
        // Type 3 passes target as a String to Replies.e; every other value passes it as a
        // WelcomeMessage.State to Instabug.d.
        switch (type) {
            default:
                Instabug.d((WelcomeMessage.State) target);
                break;
            case 3:
                Replies.e((String) target);
                break;
        }
    }
}
