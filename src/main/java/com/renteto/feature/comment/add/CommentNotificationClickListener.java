/*
 * Holds a click for one of two handlers, and the constructor used decides which one. The
 * constructor taking an AddCommentBottomBar sets mode 0 and the one taking a dialog sets mode 1,
 * so no other mode value can occur.
 */
package com.renteto.feature.comment.add;

import android.view.View;

import com.renteto.feature.push.NotificationSettings;

public final class CommentNotificationClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * Typed as KeyEvent.Callback so that one field can hold both the bar and the dialog passed in
     * by the two constructors.
     */
    public final android.view.KeyEvent.Callback target;
    public final String text;
    public final Object arg;
    public final Object arg2;

    public CommentNotificationClickListener(AddCommentBottomBar target, String text, AddCommentBottomBar.OnEmojiAddListener arg, android.content.Context arg2) {
        this.mode = 0;
        this.target = target;
        this.text = text;
        this.arg = arg;
        this.arg2 = arg2;
    }

    public CommentNotificationClickListener(String text, androidx.appcompat.app.b_2 dialog, android.app.Activity activity, q.c_2 activityResultCallerActivityResultLauncher) {
        this.mode = 1;
        this.text = text;
        this.target = dialog;
        this.arg = activity;
        this.arg2 = activityResultCallerActivityResultLauncher;
    }

    @Override
    public final void onClick(View view) {

        switch (mode) {

            case 0: {

                AddCommentBottomBar.onFourthEmojiClick((AddCommentBottomBar)target, text ,(AddCommentBottomBar.OnEmojiAddListener)arg ,(android.content.Context)arg2 ,view);

                return;
            }


            // Reached only through mode 1, where target was stored from the dialog parameter and
            // arg2 from the launcher parameter.
            default: {

                NotificationSettings.onSettingsClick(text ,(androidx.appcompat.app.b_2)target ,(android.app.Activity)arg ,(q.c_2)arg2 ,view);

                return;
            }
        }
    }
}
