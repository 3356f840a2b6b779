/*
 * Runs one of two static handlers when a dialog is cancelled, chosen by kind, passing the dialog
 * last. Kind 0 pairs a fragment target with a News payload. Any other kind pairs an AtomicBoolean
 * target with a String payload.
 */
package com.renteto.feature.home.tab.inbox.news;

import android.content.DialogInterface;

import com.renteto.data.News;
import com.renteto.feature.push.NotificationSettings;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class InboxNewsCancelListener implements DialogInterface.OnCancelListener {
    // Selects which of the shared cancel handlers runs; any unknown value takes the last one.
    public final int kind;
    public final Object target;
    public final Serializable payload;

    /**
     * The constructor order is kind, payload, target, not the order the fields are stored in.
     * Passing them in field order would put the wrong objects behind the casts.
     */
    public InboxNewsCancelListener(int kind, Serializable payload, Object target) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        switch (kind) {
            case 0:
                InboxNewsFragment.onNewsDialogCancel((InboxNewsFragment) target, (News) payload, dialog);
                return;
            default:
                // The AtomicBoolean is handed over as the target, so the handler receives the
                // shared flag itself.
                NotificationSettings.onSettingDialogCancel((AtomicBoolean) target, (String) payload, dialog);
                return;
        }
    }
}
