/*
 * FrameLayout subclass used as the marker type for inserted overlay wrappers.
 */
package overlay;

import android.content.Context;
import android.widget.FrameLayout;

public final class OverlayFrameLayout extends FrameLayout {

    public OverlayFrameLayout(Context context) {
        super(context);

    }

}
