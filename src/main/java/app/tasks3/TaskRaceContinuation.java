/*
 * Serves two unrelated roles. then() settles a race between two tasks. onRaceResult() finishes an
 * ad load by choosing the ad type from the winning bid's markup and handing the ad to the loader's
 * listener. Each role casts the three shared fields to whatever its creator stored.
 */
package app.tasks3;

import bidding.AdResult;
import bidding.WinningBid;
import app.ads.load.AdLoadTask;
import ads.prebid.AdRequestState;
import adconfig.AdView2;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 同时用作竞速任务的 [Continuation] 与广告加载完成回调，三个字段的含义随用途而定。
 */
public final class TaskRaceContinuation implements Continuation, AdLoadTask.Callback
{
    /** 竞速时为 TaskCompletionSource；广告回调时为 AdRequestState */
    public final Object completionSource;

    /** 竞速时为取消标记；广告回调时为 AdResult */
    public final Object completed;

    /** 竞速时为取消令牌；广告回调时为 AdView2 */
    public final Object cts;

    public TaskRaceContinuation(Object completionSource, Object completed, Object cts)
    {
        this.completionSource = completionSource;
        this.completed = completed;
        this.cts = cts;
    }

    @Override
    public void onRaceResult()
    {
        AdRequestState state = (AdRequestState) completionSource;
        AdResult adResult = (AdResult) completed;
        WinningBid winBid = adResult.getWinningBid();

        if (winBid != null) {
            String price=  winBid.details().price;
        }
        WinningBid bid = adResult.getWinningBid();
        String markup = "";
        if (bid != null && !android.text.TextUtils.isEmpty(bid.markup)) {
            markup = bid.markup;
        }
        // The markup counts as VAST only if it holds <VAST, then whitespace, then a quoted version
        // attribute ending in >, as in <VAST version="x">. find() searches anywhere in the markup,
        // but . does not match line breaks, so the tag must sit on one line.
        boolean isVast = !markup.isEmpty() && java.util.regex.Pattern
                .compile("<VAST\\s.*version\\s*=\\s*[\"'].*[\"'](\\s.*|)?>")
                .matcher(markup)
                .find();
        app.ads.display.AdType2 newType = isVast ? app.ads.display.AdType2.VAST : app.ads.display.AdType2.INTERSTITIAL;
        state.adType = newType;
        ((AdView2) cts).setAdType(newType);
        state.loader.listener.onAdReady((AdView2) cts, adResult);
    }

    @Override
    public Object then(Task complete) {
        // Example: task a is cancelled, so getAndSet returns false and nothing is set. If b then
        // succeeds, its result wins. If b is also cancelled, getAndSet returns true and the token
        // cancels the result.
        if (complete.isSuccessful())
        {
            // 源任务成功：尝试设置结果
            ((TaskCompletionSource) completionSource).trySetResult(complete.getResult());
        }
        else if (complete.getException() != null)
        {
            // 失败：向外层传递异常
            ((TaskCompletionSource) completionSource).trySetException(complete.getException());
        }
        else
        {
            // 两个源任务都被取消时，取消结果任务
            if (((AtomicBoolean) completed).getAndSet(true))
            {
                ((CancellationTokenSource) cts).cancel();
            }
        }
        // Returns a completed task whatever the outcome of the source task.
        return Tasks.forResult(null);
    }
}
