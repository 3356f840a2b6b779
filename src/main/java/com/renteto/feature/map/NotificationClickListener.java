/*
 * Picks one of two click handlers by type. Type 0 reports a selected GLocation to
 * PlaceListAdapter. Any other type calls InnerNotificationBar's close handler with second as the
 * listener.
 */
package com.renteto.feature.map;

import android.view.View;

import com.renteto.feature.push.InnerNotificationBar;

public final class NotificationClickListener implements View.OnClickListener {
    public final int type;
    public final Object first;
    public final Object second;

    public NotificationClickListener(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override 
    public final void onClick(View view) {        
        switch (this.type) {
            case 0:
                PlaceListAdapter.onLocationSelected((PlaceListAdapter) this.first, (GLocation) this.second, view);
                break;
            // Every type but 0 lands here, so second must be a View.OnClickListener for all of
            // them.
            default:
                InnerNotificationBar.onCloseActionClick((InnerNotificationBar) this.first, (View.OnClickListener) this.second, view);
                break;
        }        
    }
}
