/*
 * Holds per-video logging state: identifiers, drama info and playback timing.
 * calculatePlayDuration adds up watched milliseconds between calls and publishes the running total
 * under docId in ReportUtils.sLogVideoElapsed. getProgressInt and isFinish derive a percentage and
 * a completion flag from playProgressTime and duration. clear resets the fields so one instance
 * can be reused for the next video.
 */
package com.renteto.feature.video.trackevent;

import com.renteto.data.DramaMetadata;
import com.renteto.data.News;

public class VideoLogModel {

    public String pushId;
    public String pushSrc;
    public String docId;
    public String zipCode;
    public String meta;
    public String reason;
    public String from;
    public String channelName;
    public String channelId;
    public String dramaType;
    public String dramaId;
    public Integer dramaChapterId;
    public long duration;
    public long playDuration = 0;
    public int indexInList = -1;
    public long loadTime = 0;
    public boolean isPlay = false;
    public long lastLogPlayingTime = 0;

    public long playProgressTime = 0;
    public News news;
    public long mStartPlayingTime = 0;

    public void clear() {
        this.docId = null;
        this.duration = 0;
        this.playDuration = 0;
        this.playProgressTime = 0;
        this.indexInList = -1;
        this.loadTime = 0;
        this.isPlay = false;
        this.meta = null;
        this.reason = null;
        this.zipCode = null;
        this.channelName = null;
        this.channelId = null;
        this.from = null;
        this.lastLogPlayingTime = 0;
        this.mStartPlayingTime = 0;
        this.news = null;
        this.dramaType = null;
        this.dramaId = null;
        this.dramaChapterId = null;
    }

    /**
     * Adds the time since mStartPlayingTime, if that is set, to playDuration and stores the total
     * under docId. It then stops the clock when stop is true, or otherwise restarts it at the
     * current time. For example, a start of 1000 and a current time of 4000 add 3000 ms. A null
     * stop throws NullPointerException when it is unboxed.
     */
    public void calculatePlayDuration(Boolean stop) {
        if (mStartPlayingTime > 0) {
            this.playDuration += (System.currentTimeMillis() - mStartPlayingTime);
        }
        ReportUtils.sLogVideoElapsed.put(docId, this.playDuration);
        if (stop) {
            mStartPlayingTime = 0;
        } else {
            mStartPlayingTime = System.currentTimeMillis();
        }
    }

    /**
     * A zero duration returns 0 and so avoids dividing by zero. Multiplying before dividing keeps
     * precision: a progress of 30000 against a duration of 40000 gives 75.
     */
    public int getProgressInt() {
        if (duration == 0) {
            return 0;
        }
        return (int) ((this.playProgressTime * 100) / this.duration);
    }

    /**
     * Returns 1 only when the integer percent is above 85. For example, 35000 of 40000 gives 87
     * and so 1, while exactly 85 gives 0.
     */
    public int isFinish() {
        return duration > 0 && playProgressTime > 0 && getProgressInt() > 85 ? 1 : 0;
    }

    /**
     * A preview maps to "shorts" and anything else to "drama". When news or its metadata is null,
     * only dramaType is cleared, so dramaId and dramaChapterId keep their earlier values.
     */
    public void setDramaInfo(News news) {
        if (news != null && news.dramaMetadata != null) {
            if (news.dramaMetadata.isPreview()) {
                dramaType = "shorts";
            } else {
                dramaType = "drama";
            }
            dramaId = news.dramaMetadata.dramaId;
            dramaChapterId = news.dramaMetadata.chaptId;
        } else {
            dramaType = null;
        }
    }
}
