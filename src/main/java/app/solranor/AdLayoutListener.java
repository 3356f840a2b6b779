/*
 * Fits an ad slot's container to the ad view inside it once that view's bottom edge moves by more
 * than one pixel. The size difference is converted back to dp and taken off the slot bounds. The
 * placeholder label is hidden and the background color switched. The slot is then re-dispatched,
 * so its callback sees the final size.
 */
package app.solranor;

import app.jsbridge.LoginCompleteCallback;

import androidx.core.content.ContextCompat;

import app.callbacks.ActionDispatcher;

import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renteto.data.card.AdListCard;

public final class AdLayoutListener implements View.OnLayoutChangeListener {
    public final ArticleAdLoader owner;
    public final FrameLayout adContainer;
    public final float density;
    public final TextView label;
    public final ArticleAdLoader.AdSlot slotItem;
    public final LoginCompleteCallback adCallback;
    public final AdListCard card;

    public AdLayoutListener(ArticleAdLoader owner, FrameLayout adContainer, float density, TextView label, ArticleAdLoader.AdSlot slotItem, LoginCompleteCallback adCallback, AdListCard card) {
        this.owner = owner;
        this.adContainer = adContainer;
        this.density = density;
        this.label = label;
        this.slotItem = slotItem;
        this.adCallback = adCallback;
        this.card = card;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        ArticleAdLoader articleAdLoader = this.owner;
        if (Math.abs(oldBottom - bottom) > 1) {
            FrameLayout frameLayout = this.adContainer;
            // Each difference is divided by density and floored. A 400 px container over a 300 px
            // view at density 2.0 gives 50 dp. A view larger than its container gives a negative
            // value, so the bounds grow; -0.5 floors to -1.
            int iFloor = (int) Math.floor((frameLayout.getLayoutParams().height - view.getHeight()) / density);
            int iFloor2 = (int) Math.floor((frameLayout.getLayoutParams().width - view.getWidth()) / density);
            frameLayout.getLayoutParams().height = view.getHeight();
            frameLayout.getLayoutParams().width = view.getWidth();
            frameLayout.setBackgroundColor(ContextCompat.getColor(frameLayout.getContext(), 2131101659));
            label.setVisibility(View.GONE);
            frameLayout.requestLayout();
            ArticleAdLoader.AdSlot adSlot = this.slotItem;
            Rect rect = adSlot.bounds;
            rect.bottom -= iFloor;
            rect.right -= iFloor2;
            ActionDispatcher.dispatch(adSlot, this.adCallback);
            // Stores false under the card's position in the rendered slot map, the same position
            // used in the loaded slot map.
            articleAdLoader.renderedSlots.put(this.card.position, false);
        }
    }
}
