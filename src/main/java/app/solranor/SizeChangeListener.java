/*
 * Keeps the loader's visible bounds equal to the container's size, anchored at the origin. These
 * are the bounds that AdInserter tests new slots against. On any width or height change, each
 * known slot goes to the prefetch action again.
 */
package app.solranor;

import app.callbacks.ActionDispatcher;

import android.graphics.Rect;
import android.view.View;

import java.util.Iterator;
import java.util.List;

/**
 * Layout change listener on the ad container.
 * On a size change, updates the visible bounds and re-dispatches every ad slot.
 */
public final class SizeChangeListener implements View.OnLayoutChangeListener {

    public final ArticleAdLoader owner;

    public SizeChangeListener(ArticleAdLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void onLayoutChange(
            View v,
            int left,
            int top,
            int right,
            int bottom,
            int oldLeft,
            int oldTop,
            int oldRight,
            int oldBottom) {
        int newWidth = right - left;
        ArticleAdLoader articleAdLoader = this.owner;
        Rect rect = articleAdLoader.bounds;
        // A move without a size change leaves the bounds and the slots untouched.
        if (newWidth != rect.width() ||
                (bottom - top) != rect.height()) {
            rect.set(0, 0, newWidth, bottom - top);

            List<ArticleAdLoader.AdSlot> slots = articleAdLoader.slots;
            // With a null slot list, the bounds are still updated but nothing is dispatched.
            if (slots != null) {
                Iterator it = slots.iterator();
                while (it.hasNext()) {
                    ArticleAdLoader.AdSlot adSlot = (ArticleAdLoader.AdSlot) it.next();
                    ActionDispatcher.dispatch(adSlot, articleAdLoader.prefetcher);
                }
            }
        }
    }
}
