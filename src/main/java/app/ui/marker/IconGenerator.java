/*
 * Renders a view hierarchy into a bitmap for map markers. The constructor inflates the bubble
 * layout, sets a white BubbleDrawable as its background and padding, and styles the text view.
 * setContentView can swap in other content. makeIcon then measures, lays out and draws the
 * container into a new bitmap on each call.
 */
package app.ui.marker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.maps.android.ui.RotationLayout;
import com.renteto.R;

public final class IconGenerator {
    public final Context context;
    public final RotationLayout rotationLayout;
    public final ViewGroup container;
    public TextView textView;
    public View contentView;

    public IconGenerator(Context context) {
        this.context = context;

        Drawable decoration = new BubbleDrawable(context);

        container = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.amu_text_bubble, null);
        // The layout's first child must be a RotationLayout, or the cast fails.
        rotationLayout = (RotationLayout) container.getChildAt(0);
        textView = (TextView) rotationLayout.findViewById(R.id.amu_text);
        
        ((BubbleDrawable) decoration).tintColor = Color.WHITE;
        setBubble(decoration);
        if (textView != null)
            textView.setTextAppearance(context, R.style.Theme_Base_DalneLin_MapMarker);
    }

    public final void setBubble(Drawable bubble) {
        container.setBackgroundDrawable(bubble);

        if (bubble != null) {
            Rect rect = new Rect();
            bubble.getPadding(rect);
            // The bubble's padding becomes the container's, so the content sits inside the bubble
            // shape.
            container.setPadding(rect.left, rect.top, rect.right, rect.bottom);
        } else {
            container.setPadding(0,0,0,0);
        }
    }

    public final void setContentView(View contentView) {
        rotationLayout.removeAllViews();
        rotationLayout.addView(contentView);
        this.contentView = contentView;

        View textView = rotationLayout.findViewById(R.id.amu_text);
        // textView becomes null when the new content has no TextView with that id.
        this.textView = (textView instanceof TextView ? (TextView) textView : null);
    }

    @SuppressWarnings("deprecation")
    public final Bitmap makeIcon() {
        // UNSPECIFIED lets the container take its natural size with no upper limit.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        container.measure(spec, spec);

        int measuredWidth = container.getMeasuredWidth();
        int measuredHeight = container.getMeasuredHeight();
        container.layout(0, 0, measuredWidth, measuredHeight);
        // A zero measured width or height makes createBitmap throw.
        Bitmap r = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888);
        r.eraseColor(Color.TRANSPARENT);
        container.draw(new Canvas(r));
        return r;
    }
}
