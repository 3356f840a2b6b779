/*
 * A PageCallback whose three callbacks do nothing, usable wherever a callback is required but page
 * events should be ignored.
 */
package app.dispatch;

import androidx.annotation.NonNull;

import pages.PageAdapter;
import pages.PageCallback;
import pages.PageState;

public final class EmptyPageCallback extends PageCallback {
    @Override // pages.PageCallback
    public final void onAdapterChanged(int index, @NonNull PageAdapter pageAdapter) {
    }

    @Override // pages.PageCallback
    public final void onPageFocused(int index, @NonNull PageState pageState) {
    }

    @Override // pages.PageCallback
    public final void onPageSelected(int index) {
    }
}
