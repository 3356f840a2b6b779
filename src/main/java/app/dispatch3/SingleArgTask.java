/*
 * Runnable holding one target and a type code. When run, it casts the target to the class its
 * branch expects and passes it to that class's static handler. Codes 0 to 4 are handled
 * explicitly, and any other code reaches BaseNewsDetailFragment.runDeferredUpdate.
 */
package app.dispatch3;

import com.inmobi.media.D5_2;
import com.instabug.library.screenshot.ScreenshotCaptor;
import com.instabug.library.screenshot.c_2;
import com.mobilefuse.sdk.mraid.MraidAdRenderer;
import com.renteto.data.GlobalDataCache;
import com.renteto.feature.audio.trackevent.AudioEpisodeStatsTracker;
import com.renteto.feature.newsdetail.base.BaseNewsDetailFragment;

public final class SingleArgTask implements Runnable {
    public final Object target;

    public final int type;

    public SingleArgTask(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                D5_2.a((D5_2) this.target);
                return;
            case 1:
                AudioEpisodeStatsTracker.recordPlaybackPosition((AudioEpisodeStatsTracker) this.target);
                return;
            // Code 2 expects the CapturingCallback nested in ScreenshotCaptor as the target and
            // passes it to c_2.b.
            case 2:
                c_2.b((ScreenshotCaptor.CapturingCallback) this.target);
                return;
            case 3:
                MraidAdRenderer.j((MraidAdRenderer) this.target);
                return;
            case 4:
                GlobalDataCache.runSavePushDataList((GlobalDataCache) this.target);
                return;
            default:
                BaseNewsDetailFragment.runDeferredUpdate((BaseNewsDetailFragment) this.target);
                return;
        }
    }
}
