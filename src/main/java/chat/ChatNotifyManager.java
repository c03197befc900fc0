/*
 * Posts one notification for each incoming chat message that is not a command message, titled with
 * the sender and showing the message content, and removes it when onStart or onResume is called.
 * Both paths read the application context from AppLaunchUtils and do nothing when it is null.
 */
package chat;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.pelmevex.app126437.R;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.wangjing.utilslibrary.AppLaunchUtils;

/**
 * Notifications of received chat messages; they are cleared when the user comes back to the app.
 */
public final class ChatNotifyManager {
    public static final ChatNotifyManager INSTANCE = new ChatNotifyManager();
    private static final String CHANNEL = "chat";
    /**
     * A single fixed id, so each new message replaces the previous notification instead of
     * stacking, and cancel removes that same one.
     */
    private static final int NOTIFICATION_ID = 1001;

    private ChatNotifyManager() {
    }

    public void onMessageReceived(QfMessage message) {
        Context context = AppLaunchUtils.getContext();
        if (context == null || message.getType() == QfMessage.TYPE_CMD) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26; the channel is created again on every message, which
        // the system accepts for an id that already exists.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "聊天消息", NotificationManager.IMPORTANCE_DEFAULT));
        }
        manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(message.getFrom())
                .setContentText(message.getContent())
                .setAutoCancel(true)
                .build());
    }

    public void onStart() {
        cancel();
    }

    public void onResume() {
        cancel();
    }

    private void cancel() {
        Context context = AppLaunchUtils.getContext();
        if (context != null) {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
        }
    }
}
