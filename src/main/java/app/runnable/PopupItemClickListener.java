/*
 * Handles a click on one entry of a popup list. If the entry differs from the list's current
 * selection k, its value from j goes to the owner's static b; the popup is dismissed in either
 * case.
 */
package app.runnable;

import android.view.View;

import com.google.android.exoplayer2.ui.d_2;

/**
* Called whenever a popup item is clicked. Dismisses the popup window
 * and performs an action.
 */
public final class PopupItemClickListener implements View.OnClickListener {
    public final d_2.d_3 holder;
    public final int position;

    public PopupItemClickListener(d_2.d_3 holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        d_2.d_3 opList = this.holder;
        int selectedIndex = opList.k;

        int position = this.position;
        d_2 owner = opList.this$0;
        // Clicking the entry that is already selected skips the action and only dismisses the
        // popup.
        if (position != selectedIndex) {
            d_2.b(
                    owner, opList.j[position]
            );
        }

        owner.l.dismiss();
    }
}
