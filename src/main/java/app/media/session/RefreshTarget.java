package app.media.session;

/**
 * Something that can be told to refresh itself (a list, a player surface's holder, a pipeline
 * stage's target).
 */
public interface RefreshTarget {
    void refresh();
}
