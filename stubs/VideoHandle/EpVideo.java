// Stand-in for EpMedia's input video (VideoHandle.EpVideo; EpMedia is not served): a video path,
// the part of it that is kept and its overlays.
package VideoHandle;

import java.util.ArrayList;

public class EpVideo {
    private final String videoPath;
    private final ArrayList<EpDraw> epDraws = new ArrayList<>();
    private boolean isClip;
    private float clipStart;
    private float clipDuration;

    public EpVideo(String videoPath) {
        this.videoPath = videoPath;
    }

    /** Keeps duration seconds from start seconds. */
    public EpVideo clip(float start, float duration) {
        isClip = true;
        clipStart = start;
        clipDuration = duration;
        return this;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public boolean isClip() {
        return isClip;
    }

    public float getClipStart() {
        return clipStart;
    }

    public float getClipDuration() {
        return clipDuration;
    }

    public ArrayList<EpDraw> getEpDraws() {
        return epDraws;
    }
}
