package overlay;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.renteto.android.compo.view.NBUICreepWheelProgress;
import com.renteto.android.compo.viewgroup.framelayout.pagestatusview.views.CommonCustomView;
import com.renteto.android.compo.viewgroup.framelayout.pagestatusview.views.CommonEmptyView;

/**
 * The page states PageStatusHelper lays over a view. Each state has its own view id, which is how
 * its overlay is found again; the loading wheels leave the page visible under them, the empty and
 * custom pages hide it.
 */
public enum LoadingState {
    LOADING_WHEEL(false),
    LOADING_WHEEL_DARK(false),
    EMPTY(true),
    CUSTOM(true);

    public final int viewId = View.generateViewId();
    public final boolean hidesPage;

    LoadingState(boolean hidesPage) {
        this.hidesPage = hidesPage;
    }

    public OverlayHolder getOverlayHolder(Context context) {
        switch (this) {
            case EMPTY:
                return new OverlayHolder(new CommonEmptyView(context), hidesPage);
            case CUSTOM:
                return new OverlayHolder(new CommonCustomView(context), hidesPage);
            default:
                FrameLayout frame = new FrameLayout(context);
                if (this == LOADING_WHEEL_DARK) {
                    frame.setBackgroundColor(Color.BLACK);
                }
                int size = (int) (40 * context.getResources().getDisplayMetrics().density);
                frame.addView(new NBUICreepWheelProgress(context, null),
                        new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
                return new OverlayHolder(frame, hidesPage);
        }
    }
}
