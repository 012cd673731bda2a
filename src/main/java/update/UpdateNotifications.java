/*
 * Builds app-update notifications through one shared Notifier: createChannel registers the
 * "appUpdate" channel, and buildNotification returns a builder bound to that channel on API 26 and
 * up, so on those versions the channel must be created before posting. The builder comes back
 * unbuilt, leaving callers free to set more before posting.
 */
package update;

import androidx.core.app.NotificationCompat;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

public final class UpdateNotifications {
    public static final Notifier notifier = new Notifier();

    public static final class Notifier {
        public final void createChannel(final NotificationManager notificationManager) {
            NotificationChannel notificationChannel = new NotificationChannel("appUpdate", "AppUpdate", 2);
            notificationChannel.enableLights(true);
            notificationChannel.setShowBadge(true);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        public final NotificationCompat.Builder buildNotification(final Context context, final int icon, final String title, final String text) {
            String channelId;
            // Channel ids apply from API 26 on, where this id must match the one createChannel
            // registers.
            if (Build.VERSION.SDK_INT >= 26) {
                channelId = "appUpdate";
            } else {
                channelId = "";
            }
            final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
            builder.setSmallIcon(icon);
            // Title and text are capped at 5120 characters
            CharSequence shownTitle;
            // Title must be non-null; a 6000-character title keeps only its first 5120 characters,
            // while one of exactly 5120 stays whole.
            if (title.length() > 5120) {
                shownTitle = title.subSequence(0, 5120);
            } else {
                shownTitle = title;
            }
            builder.setContentTitle(shownTitle);
            builder.setWhen(System.currentTimeMillis());
            CharSequence shownText;
            if (text.length() > 5120) {
                shownText = text.subSequence(0, 5120);
            } else {
                shownText = text;
            }
            builder.setContentText(shownText);
            // Together with ongoing, this keeps the notification shown after a tap until code
            // cancels it.
            builder.setAutoCancel(false);
            // Flag 2 marks the notification as ongoing
            builder.setOngoing(true);
            return builder;
        }
    }
}
