/*
 * One Runnable runs one of several unrelated actions chosen by type and casts target to the class
 * that action needs.
 */
package app.work2;

import android.content.Intent;
import android.net.Network;

import com.inmobi.media.S2_2;
import com.renteto.feature.community.post.CommunityPostFragment;
import com.renteto.feature.share.v2.BaseShareHelper;

import java.util.concurrent.atomic.AtomicBoolean;

import pending.PendingAction;

import tasks.Task;

public final class DispatchRunnable implements Runnable {
    public final Object target;

    public final int type;


    public DispatchRunnable(
        Object target,
        int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        // A target that does not match its type fails with ClassCastException at run time. Type 0
        // only sets the flag to true, and any type outside 0 to 6 treats target as a Task.
        switch (type) {
            case 0 -> ((AtomicBoolean) target).set(true);
            case 1 -> ((PendingAction) target).execute();
            case 2 -> S2_2.b((Network) target);
            case 3 -> ((com.instabug.apm.handler.networklog.a_2) target).e();
            case 4 -> com.instabug.fatalhangs.a_2.p((com.instabug.fatalhangs.a_2) target);
            case 5 -> CommunityPostFragment.showUploadingDialog((Intent) target);
            case 6 -> BaseShareHelper.showShareProgress((BaseShareHelper) target);
            default -> ((Task) target).perform();
        }
    }
}
