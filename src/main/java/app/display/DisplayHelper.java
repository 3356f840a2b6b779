/*
 * Two static helpers: one puts a media notification service in the foreground with the shared
 * notification id and the media-playback service type, the other sizes a render node from the
 * origin.
 */
package app.display;

import android.app.Notification;
import android.content.pm.ServiceInfo;
import android.graphics.RenderNode;

import com.renteto.feature.push.NewsAudioNotificationManager;
import com.renteto.feature.push.media.MediaNotificationService;

public final class DisplayHelper {
    public static void start(MediaNotificationService service, Notification notification) {
        service.startForeground(NewsAudioNotificationManager.NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
    }

    public static void setSize(RenderNode node, int width, int height) {
        // Bounds are left 0, top 0, right width, bottom height, so 300 by 200 gives a 300 by 200
        // node at the origin.
        node.setPosition(0, 0, width, height);
    }
}
