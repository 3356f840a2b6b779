/*
 * A no-argument function that wraps one target and a kind code, and invoke picks the action from
 * the kind. Kind 0 enqueues a WorkChain through EnqueueRunner. Kind 1 invokes the Function0
 * returned by the target's getValue. Kind 2 has a ViewHost's controller perform its action. Kind
 * 10 returns the target itself. The default resolves a fixed session data store path for a Context
 * through StoreFiles. The remaining kinds pass the target to a static method elsewhere and return
 * its result.
 */
package app.work3;

import android.content.Context;

import app.platform.ViewHost;
import app.work.EnqueueRunner;

import com.mobilefuse.sdk.mraid.MraidAdRenderer;
import com.renteto.feature.content.weather2.compose.RainExpectedPageKt;
import com.renteto.feature.minidrama.ui.ComposeMiniDramaSheetFragment;
import com.renteto.feature.newslist.cardWidgets.ReactionShortPostCardView;
import com.renteto.feature.newslist.cardWidgets.videomodule.VideoModuleHorizontalCardView;
import com.renteto.feature.trendingtopic.ui.detail.TopicDetailActivity;
import com.renteto.feature.video.stream.vh.VideoStreamOnBoardingHolderV2Kt;

import i1.u0_2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import storage.StoreFiles;

public final class TaskFunction implements Function0 {
    public final int kind;
    public final Object target;

    public TaskFunction(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                WorkChain chain = (WorkChain) this.target;
                EnqueueRunner.enqueue(chain);
                return Unit.a;
            case 1:
                // getValue is called and its result invoked on every invoke, not only once.
                return ((Function0) ((u0_2) this.target).getValue()).invoke();
            case 2:
                ((ViewHost) this.target).controller.performAction();
                // Returns TRUE whenever performAction returns normally.
                return Boolean.TRUE;
            case 3:
                return MraidAdRenderer.f((MraidAdRenderer) this.target);
            case 4:
                return RainExpectedPageKt.runAction((Function0) this.target);
            case 5:
                return ComposeMiniDramaSheetFragment.readCovers((ComposeMiniDramaSheetFragment) this.target);
            case 6:
                return ReactionShortPostCardView.findNicknameTv((ReactionShortPostCardView) this.target);
            case 7:
                return VideoModuleHorizontalCardView.resolvePostLauncher((VideoModuleHorizontalCardView) this.target);
            case 8:
                return TopicDetailActivity.createBinding((TopicDetailActivity) this.target);
            case 9:
                return VideoStreamOnBoardingHolderV2Kt.slideCount((List) this.target);
            case 10:
                return this.target;
            default:
                // Any kind above 10 lands here, with the target taken as a Context.
                return StoreFiles.resolve((Context) this.target, "aqs/sessionDataStore.data");
        }
    }
}
