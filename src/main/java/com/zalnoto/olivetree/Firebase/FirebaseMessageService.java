/*
 * Turns each incoming Firebase Cloud Messaging message into a system notification.
 * onMessageReceived takes the text from the notification payload's body, or from the "message"
 * data field for data-only messages. It logs that text and passes it to sendNotification, which
 * builds a notification with sound and vibration that opens LatestNewsActivity when tapped.
 */
package com.zalnoto.olivetree.Firebase;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.zalnoto.olivetree.R;
import com.zalnoto.olivetree.activity.LatestNewsActivity;

public class FirebaseMessageService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // A data-only message has no notification payload; its text is then the "message" field.
        String message = remoteMessage.getNotification() != null ? remoteMessage.getNotification().getBody() : remoteMessage.getData().get("message");
        String timeOn = remoteMessage.getData().get("timeon");
        Log.d(TAG, "From: " + remoteMessage);
        Log.d(TAG, "Notification Message Body: " + message);
        sendNotification(message);
    }

    /**
     * Create and show a simple notification containing the received message.
     *
     * @param message message received.
     */
    private void sendNotification(String message) {
        // Tapping opens LatestNewsActivity with the extra "fcm" set to true. CLEAR_TOP means an
        // existing instance in the task is brought forward and the activities above it are closed.
        Intent intent = new Intent(this, LatestNewsActivity.class);
        intent.putExtra("fcm", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets this PendingIntent be sent only once. Request code 0 is shared by
        // every notification this method builds.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */,
                intent, PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        // From Lollipop (API 21) on, the notification is also tinted with the logo_green color;
        // older versions get only the launcher icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setColor(getResources().getColor(R.color.logo_green));
        } else {
            builder.setSmallIcon(R.mipmap.ic_launcher);
        }
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setContentTitle(getResources().getString(R.string.app_name));
        builder.setContentText(message);
        builder.setAutoCancel(true);
        builder.setSound(defaultSoundUri);
        builder.setContentIntent(pendingIntent);
        // The vibration pattern is a 1000 ms wait followed by 1000 ms of vibration.
        builder.setVibrate(new long[]{1000, 1000});
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed ID 0 makes each new message replace the notification already showing, instead
        // of adding another.
        notificationManager.notify(0/* ID of notification */, builder.build());
    }

    private void sendMessage(String message, String timeon) {
        Intent intent = new Intent("my-event");
        // add data
        intent.putExtra("message", message);
        intent.putExtra("timeon", timeon);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
