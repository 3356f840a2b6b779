/*
 * Dispose handle whose kind picks the cleanup for target. Kind 0 marks a PinnableItem disposed,
 * kind 1 detaches a WebView from its parent, and any other kind dismisses a dialog wrapper and
 * tears down its composition.
 */
package app.lazylist;

import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;

public final class DisposableAction implements runtime.DisposableResult {
    public final int kind;
    public final Object target;

    public DisposableAction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // runtime.DisposableResult
    public final void dispose() {
        switch (this.kind) {
            case 0:
                ((PinnableItem) this.target).disposed = true;
                return;
            case 1:
                WebView webView = (WebView) this.target;
                ViewParent parent = webView.getParent();
                // A WebView with no parent, or with a parent that is not a ViewGroup, is left
                // where it is.
                ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
                if (viewGroup != null) {
                    viewGroup.removeView(webView);
                    return;
                }
                return;
            default:
                dialogs.DialogWrapper dialog = (dialogs.DialogWrapper) this.target;
                // The dialog is dismissed before its layout's composition is disposed.
                dialog.dismiss();
                dialog.dialogLayout.disposeComposition();
                return;
        }
    }
}
