package app.holders;

/** MIME types of the video files the ad player can play, most preferred first. */
public final class MediaTypes {
    private MediaTypes() {
    }

    public static final String[] types = {"video/mp4", "video/webm", "video/3gpp", "video/x-matroska"};
}
