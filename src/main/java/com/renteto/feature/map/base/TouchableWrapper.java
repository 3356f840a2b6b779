package com.renteto.feature.map.base;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Frame around the map view of NBSupportMapFragment: tells the hosting activity when the user has
 * touched the map.
 */
public class TouchableWrapper extends FrameLayout {

    public TouchableWrapper(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getContext() instanceof UpdateMapAfterUserInteraction) {
            ((UpdateMapAfterUserInteraction) getContext()).onUpdateMapAfterUserInteraction();
        }
        return super.dispatchTouchEvent(event);
    }

    public interface UpdateMapAfterUserInteraction {
        void onUpdateMapAfterUserInteraction();
    }
}
