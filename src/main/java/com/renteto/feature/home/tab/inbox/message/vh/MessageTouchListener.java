/*
 * Hands each touch to BaseMessageViewHolder.consumeDividerTouch; its boolean result decides
 * whether the event counts as consumed.
 */
package com.renteto.feature.home.tab.inbox.message.vh;

import android.view.MotionEvent;
import android.view.View;

public final class MessageTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return BaseMessageViewHolder.consumeDividerTouch(view, event);
    }
}
