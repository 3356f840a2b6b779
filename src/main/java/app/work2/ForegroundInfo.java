/*
 * Value object that bundles a notification id, a foreground service type and the notification to
 * show. Equality, hashing and the readable string are all built from those three fields.
 */
package app.work2;

import android.app.Notification;

import androidx.annotation.NonNull;

public final class ForegroundInfo {
    public final int notificationId;
    public final int foregroundServiceType;
    @NonNull
    public final Notification notification;

    public ForegroundInfo(
        int notificationId,
        @NonNull Notification notification,
        int foregroundServiceType
    ) {
        this.notificationId = notificationId;
        this.notification = notification;
        this.foregroundServiceType = foregroundServiceType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ForegroundInfo that = (ForegroundInfo) o;

        // The two ints are compared first, so Notification.equals runs only when both already
        // match.
        if (notificationId != that.notificationId) {
            return false;
        }
        if (foregroundServiceType != that.foregroundServiceType) {
            return false;
        }
        return notification.equals(that.notification);
    }

    @Override
    public int hashCode() {
        // The hash mixes the same three fields. Example: id 1 and type 0 give 31*1+0 = 31, then
        // 31*31 + notification.hashCode(), which is 961 plus the notification's hash.
        int result = notificationId;
        result = 31 * result + foregroundServiceType;
        result = 31 * result + notification.hashCode();
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        return "ForegroundInfo{" +
            "mNotificationId=" + notificationId +
            ", mForegroundServiceType=" + foregroundServiceType +
            ", mNotification=" + notification +
            '}';
    }
}
