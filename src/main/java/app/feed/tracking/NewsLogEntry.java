package app.feed.tracking;

import com.renteto.data.News;

/**
 * The engagement counts of one doc at the moment its card was seen, as the channel-change log
 * reports them.
 */
public final class NewsLogEntry {
    public final int commentCount;
    public final int thumbUpCount;
    public final int thumbDownCount;

    public NewsLogEntry(News news) {
        this.commentCount = news.commentCount;
        this.thumbUpCount = news.up;
        this.thumbDownCount = news.down;
    }
}
