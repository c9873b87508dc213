/*
 * Feeds FirebaseMessageService first a notification-style message and then a data-only one, and
 * follows the first notification's tap into the news screen. It reads the posted notifications
 * from the shadow NotificationManager and relies on ScreenTest's web service for the news list.
 */
package com.zalnoto.olivetree.Firebase;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.zalnoto.olivetree.R;
import com.zalnoto.olivetree.ScreenTest;
import com.zalnoto.olivetree.activity.LatestNewsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PushMessageTest extends ScreenTest {

    @Test
    public void pushMessageNotifiesAndItsTapOpensTheNews() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Bundle message = new Bundle();
        message.putString(RemoteMessage.NOTIFICATION_BODY, "Leadership meeting on Sunday");
        // The message travels as intent extras to a service built by Robolectric; startCommand(0,
        // 1) delivers it with no flags and start id 1.
        Robolectric.buildService(FirebaseMessageService.class, new Intent(app, FirebaseMessageService.class).putExtras(message))
                .create().startCommand(0, 1);

        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // Exactly one notification is expected, with the message body as its text and the fixed
        // title "Members".
        assertEquals(1, shown.size());
        // The channel check applies only when the app targets API 26 or higher; below that, a
        // notification without a channel still passes.
        assertTrue("shown on Android 8+", shown.get(0).getChannelId() != null || app.getApplicationInfo().targetSdkVersion < 26);
        assertEquals("Leadership meeting on Sunday", shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("Members", shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        // Firing the content intent acts as the tap, and the shadow application records the
        // activity this starts.
        shown.get(0).contentIntent.send();
        Intent tapped = shadowOf(app).getNextStartedActivity();
        assertEquals(LatestNewsActivity.class.getName(), tapped.getComponent().getClassName());
        RecyclerView news = start(LatestNewsActivity.class, tapped).findViewById(R.id.rvNews);
        // Runs the main looper until the news list has laid out three rows.
        waitFor(() -> news.getChildCount() == 3);

        // The second message carries only the "message" and "timeon" extras, with no notification
        // body, and arrives as start id 2.
        Robolectric.buildService(FirebaseMessageService.class, new Intent(app, FirebaseMessageService.class)
                .putExtra("message", "Training on Monday").putExtra("timeon", "10:00")).create().startCommand(0, 2);
        // Reads the notification posted under id 0; the check shows that a data-only message also
        // produces a notification with its text.
        Notification dataOnly = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertEquals("Training on Monday", dataOnly.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
