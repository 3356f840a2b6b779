/*
 * Routes a view click to one of two static handlers, picked by the kind code fixed at
 * construction. The stored target is cast to that handler's owner type and passed on with the
 * stored position and the clicked view.
 */
package com.renteto.feature.videocreator.article;

import com.renteto.feature.content.item.InfeedNativeVideoItem;

public final class ViewClickDispatcher implements android.view.View.OnClickListener {

    public final int kind;

    public final Object target;
    public final int position;

    public ViewClickDispatcher(Object target, int position, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(android.view.View view) {
        // Only kind 0 takes the image-removal path; any other value, including negatives, falls to
        // the default.
        switch (kind) {
            case 0:
                SelectedImageAdapter.removeImageAt(
                    (SelectedImageAdapter) target, position, view);
                return;
            default:
                InfeedNativeVideoItem.handleItemClick(
                    (InfeedNativeVideoItem) target, position, view);
                return;
        }
    }
}
