/*
 * An idle handler that asks the system to start WebProcessService once the message queue it is
 * added to goes idle.
 */
package app.common.ui;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.MessageQueue;

import com.renteto.common.web.singleprocess.WebProcessService;

public final class WebProcessWarmupHandler implements MessageQueue.IdleHandler {

    public final Application application;

    public WebProcessWarmupHandler(Application application) {
        this.application = application;
    }

    @Override
    public boolean queueIdle() {
        Context context = application;
        try {
            context.startService(new Intent(context, WebProcessService.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning false removes this handler after it runs, so each registration makes one start
        // attempt.
        return false;
    }
}
