/*
 * Drives an animated precipitation radar on a GoogleMap. fetchTimeFrame loads radar time frames,
 * adds a visible overlay for the current frame only, and shows a bottom timeline. When the player
 * asks for a download, tiles for all frames are fetched, the remaining overlays are added hidden,
 * and a one-second Timer cycles frames by swapping overlay transparency. State is shared through
 * tileOverlays (indexed like timeFrames), currentTileOverLay and the bottom layout, and timer
 * ticks post their UI work to the main thread. clear and stopTimerAndDownload tear this down so
 * that a later fetch rebuilds it.
 */
package com.renteto.feature.map.precipitation;

import app.work3.MainThreadHandler;

import android.view.ViewGroup;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.renteto.api.BaseAPI;
import com.renteto.api.EasyListener;
import com.renteto.api.map.RadarTimeFramesApi;
import com.renteto.data.map.RadarTimeFrame;
import com.renteto.data.map.TileInfo;
import com.renteto.feature.map.LocalMapActivity;
import com.renteto.feature.map.LocalMapType;
import com.renteto.feature.map.precipitation.cache.CacheUrlTileProvider;
import com.renteto.feature.map.precipitation.cache.TileCleaner;
import com.renteto.feature.map.precipitation.cache.TileDownloadExecutor;
import com.renteto.feature.map.precipitation.cache.TileDownloadService;
import com.renteto.feature.map.utils.LocalMapUtils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

public class PrecipitationMapHelper {

    private static final String TAG = "PrecipitationMapHelper";
    public static final int ZOOM_MINIMUM = 6;

    private final GoogleMap map;
    private final LocalMapActivity context;
    private final ViewGroup smartLayout;
    /**
     * Records a TileInfo for each tile the map requests from the current-frame overlay.
     * startDownloadTiles hands this list, with timeFrames, to LocalMapUtils.getAllTimeTileInfo. It
     * is copy-on-write because the tile provider callback adds to it while other methods read it.
     */
    private final CopyOnWriteArrayList<TileInfo> oneTimeTileInfoList;

    /**
     * Index into both tileOverlays and timeFrames of the frame now shown at transparency 0.
     */
    private int currentTileOverLay = 0;
    /**
     * One slot per time frame, null until that frame's overlay is added. The whole array is null
     * before the first frames arrive and after clear.
     */
    private TileOverlay[] tileOverlays;
    private List<RadarTimeFrame> timeFrames;
    private PrecipitationBottomLayout precipitationBottomLayout;
    /**
     * Limits the outdated-tile cleanup to once per helper instance.
     */
    private boolean hasCleanTileFile = false;
    /**
     * Allows a single delayed retry per fetchTimeFrame call when the download list is empty.
     */
    private boolean hasRetryDownloadTiles = false;

    private Timer timer = null;
    private TimerTask timerTask = null;
    private boolean isTimerStart = false;

    public PrecipitationMapHelper(LocalMapActivity context, GoogleMap map, ViewGroup smartLayout) {
        this.context = context;
        this.map = map;
        this.smartLayout = smartLayout;

        oneTimeTileInfoList = new CopyOnWriteArrayList<>();
        // The executor is a shared instance, so tasks queued before this helper existed are
        // dropped here.
        TileDownloadExecutor.getInstance().clearAllTasks();
    }

    public void clear() {
        // Nulling tileOverlays first makes any timer tick or download callback that arrives
        // afterwards return early.
        tileOverlays = null;
        stopTimerAndDownload();
        currentTileOverLay = 0;
        if (smartLayout != null) {
            smartLayout.removeAllViews();
        }
        // Nulled so the next showPrecipitationOptionDialog creates and attaches a fresh bottom
        // layout.
        precipitationBottomLayout = null;
    }

    public void fetchTimeFrame(LatLngBounds bounds, float zoom) {
        hasRetryDownloadTiles = false;
        RadarTimeFramesApi api = new RadarTimeFramesApi(new EasyListener() {
            @Override
            public void onAllFinish(BaseAPI api) {
                // timeFrames is replaced even when the checks below stop processing, so later
                // reads see the new, possibly empty, list.
                timeFrames = ((RadarTimeFramesApi) api).getFrameList();
                /*
                1. 如果已经离开了预报地图
                2. 或者timeFrame为空
                不往下操作
                 */
                if (context.getMapTypeIndex() != LocalMapType.PRECIPITATION.index
                        || CollectionUtils.isEmpty(timeFrames)) {
                    return;
                }
                // Playback and downloads stop before the overlays are rebuilt. The timeline is
                // then reset from the same getCurrentTimeIndex result that
                // updateTileOverlayOptions uses, so the player index and currentTileOverLay start
                // out equal.
                stopTimerAndDownload();
                updateTileOverlayOptions();
                showPrecipitationOptionDialog();
                if (!hasCleanTileFile) {
                    // 只删除一次过期文件，只有在降雨图景下才需要删除
                    int timeIndex = LocalMapUtils.getCurrentTimeIndex(timeFrames);
                    // The date of the current-time frame is the cutoff passed to TileCleaner; for
                    // example, index 3 passes timeFrames.get(3).date.
                    RadarTimeFrame frame = timeFrames.get(timeIndex);
                    TileCleaner.deleteOutdatedTileFiles(frame.date);
                    hasCleanTileFile = true;
                }
            }
        });
        api.setParams(bounds, zoom);
        api.dispatch();
    }

    private void onFinishDownload(boolean success) {
        // Returns early if clear ran or the layout was removed while tiles were downloading.
        if (tileOverlays == null || precipitationBottomLayout == null) {
            return;
        }
        precipitationBottomLayout.setWait(false);
        precipitationBottomLayout.setPlay(true);
        for (int i = 0; i < tileOverlays.length; ++i) {
            if (tileOverlays[i] == null) {
                // Adds the frames that have no overlay yet; the current frame's overlay already
                // exists. isFirst false keeps their tiles out of oneTimeTileInfoList, and
                // isVisible false adds them fully transparent.
                addTileOverlayToMap(i, false, false);
            }
        }
        startTimer();
    }

    private void showPrecipitationOptionDialog() {
        // The layout is created and attached only once; later calls just refresh its timeline
        // data.
        if (precipitationBottomLayout == null) {
            precipitationBottomLayout = new PrecipitationBottomLayout(context);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            precipitationBottomLayout.setLayoutParams(layoutParams);
            smartLayout.addView(precipitationBottomLayout);
        }

        precipitationBottomLayout.setTimelineData(timeFrames, onPlaySeekbarActionListener);
    }

    private final TimelinePlayer.OnPlaySeekbarActionListener onPlaySeekbarActionListener = new TimelinePlayer.OnPlaySeekbarActionListener() {
        @Override
        public void onClickPlayBtn(boolean isPlay, boolean needDownload) {
            // A download ends in onFinishDownload, which starts the timer itself. Only the
            // no-download path toggles the timer here.
            if (needDownload) {
                startDownloadTiles();
            } else {
                if (isPlay) {
                    startTimer();
                } else {
                    stopTimer();
                }
            }
        }

        @Override
        public void onStopTouchSeekbar(int position) {
            // A running timer keeps going and continues from the chosen index, because each tick
            // reads currentTileOverLay.
            touchSeekbarProgress(position);
        }
    };

    private void startDownloadTiles() {
        // Combines every frame with the tiles the map has requested so far for the current-frame
        // overlay.
        List<TileInfo> allTimeTileInfo = LocalMapUtils.getAllTimeTileInfo(timeFrames, oneTimeTileInfoList);
        allTimeTileInfo.size();

        // An empty list schedules one retry after 5000 ms. The flag is reset only in
        // fetchTimeFrame, so this retry happens at most once per fetch.
        if (allTimeTileInfo.isEmpty() && !hasRetryDownloadTiles) {
            hasRetryDownloadTiles = true;
            MainThreadHandler.postDelayed(5000L, () -> {
                PrecipitationMapHelper.this.startDownloadTiles();
            });
        }

        TileDownloadService service = new TileDownloadService(allTimeTileInfo, new TileDownloadService.DownloadStateListener() {
            @Override
            public void onProgress(int current, int total) {
                // Null check because clear may remove the layout while a download is running.
                if (precipitationBottomLayout != null) {
                    precipitationBottomLayout.setDownloadProgress(current, total);
                }
            }

            @Override
            public void onFinish() {
                onFinishDownload(true);
            }

            @Override
            public void onFailed() {
                onFinishDownload(false);
            }
        });
        service.startDownload(context);
    }

    private void startTimer() {

        // Prevents scheduling a second task while one is already running.
        if (isTimerStart) {
            return;
        }
        if (timer == null) {
            timer = new Timer();
        }
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // TimerTask.run executes on the Timer's own thread, so the overlay and view
                    // changes are posted to the main thread.
                    MainThreadHandler.post(() -> {
                        if (tileOverlays == null) {
                            return;
                        }
                        // Modulo wraps the cycle. With 5 frames and currentTileOverLay 4, nowIndex
                        // is 4 and nextIndex is 0, so playback loops back to the first frame.
                        int nowIndex = currentTileOverLay % tileOverlays.length;
                        int nextIndex = (currentTileOverLay + 1) % tileOverlays.length;
                        // set opacity
                        if (tileOverlays[nowIndex] != null) {
                            // Transparency 1.0 hides the current frame and 0.0 shows the next one.
                            // Null slots are skipped, so those frames stay unchanged until their
                            // overlays exist.
                            tileOverlays[nowIndex].setTransparency(1.0F);
                        }
                        if (tileOverlays[nextIndex] != null) {
                            tileOverlays[nextIndex].setTransparency(0.0F);
                        }
                        if (precipitationBottomLayout != null) {
                            precipitationBottomLayout.setPlayProgress(nextIndex);
                        }
                        currentTileOverLay = nextIndex;
                    });
                }
            };
        }
        // The first tick runs immediately, then one runs every 1000 ms.
        timer.schedule(timerTask, 0,1000);
        isTimerStart = true;
    }

    public void stopTimer() {
        isTimerStart = false;
        if (timer != null) {
            // A cancelled Timer or TimerTask cannot be scheduled again, so both are nulled and
            // startTimer builds fresh ones.
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * Called from clear and before overlays are rebuilt. It also drops queued tile downloads and
     * leaves the bottom bar stopped and not waiting.
     */
    public void stopTimerAndDownload() {
        stopTimer();
        TileDownloadExecutor.getInstance().clearAllTasks();
        if (precipitationBottomLayout != null) {
            precipitationBottomLayout.setWait(false);
            precipitationBottomLayout.setPlay(false);
        }
    }

    private void updateTileOverlayOptions() {
        if (CollectionUtils.isEmpty(timeFrames)) {
            return;
        }
        // map.clear removes every overlay, marker and shape on the map, not just the radar tiles.
        // tileOverlays and the recorded tile list are reset to match.
        map.clear();
        tileOverlays = null;
        oneTimeTileInfoList.clear();
        currentTileOverLay = LocalMapUtils.getCurrentTimeIndex(timeFrames);
        // Only the frame picked by getCurrentTimeIndex is added, visible and recording its tiles.
        // The other frames wait for onFinishDownload or a seek.
        addTileOverlayToMap(currentTileOverLay, true, true);
    }

    private void addTileOverlayToMap(int index, boolean isFirst, boolean isVisible) {
        if (CollectionUtils.isEmpty(timeFrames)) {
            return;
        }
        if (tileOverlays == null) {
            // Sized once from timeFrames, so index must be below timeFrames.size().
            tileOverlays = new TileOverlay[timeFrames.size()];
        }
        RadarTimeFrame currentTimeFrame = timeFrames.get(index);
        TileOverlayOptions tileOverlayOptions = new TileOverlayOptions()
                .tileProvider(new CacheUrlTileProvider(context) {
                    @Override
                    public TileInfo getTileInfo(int x, int y, int zoom) {
                        // The map asks the provider for tiles as it needs them, so for the first
                        // overlay the recorded list grows as the user pans or zooms.
                        TileInfo tileInfo = new TileInfo(currentTimeFrame, x, y, zoom);
                        if (isFirst) {
                            oneTimeTileInfoList.add(tileInfo);
                        }
                        return tileInfo;
                    }
                });
        TileOverlay tileOverlay = map.addTileOverlay(tileOverlayOptions);
        // Hidden overlays are added fully transparent. The result of addTileOverlay is
        // null-checked before use.
        if (!isVisible && tileOverlay != null) {
            tileOverlay.setTransparency(1.0F);
        }
        tileOverlays[index] = tileOverlay;
    }

    public void touchSeekbarProgress(int index) {
        if (tileOverlays == null) {
            return;
        }
        // 1. 更新瓦片
        TileOverlay currentOverlay = tileOverlays[currentTileOverLay];
        if (currentOverlay != null) {
            currentOverlay.setTransparency(1.0F);
        }
        if (tileOverlays[index] != null) {
            tileOverlays[index].setTransparency(0.0F);
        } else {
            addTileOverlayToMap(index, false, true);
        }
        // For example, seeking from frame 2 to 5 sets overlay 2 to transparency 1 and overlay 5 to
        // 0 (creating it if needed), and the timer's next tick moves on to 6.
        currentTileOverLay = index;
    }
}
