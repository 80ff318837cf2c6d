/*
 * Passes messages straight to MyFirebaseMessagingService's onMessageReceived and reads back what
 * it posts through Robolectric's NotificationManager shadow. A message with a notification part
 * yields one notification; a data-only message yields none.
 */
package com.ralvera.androiddev.hsgame.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    private List<Notification> receive(Bundle message) {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // Every test message is given a sender.
        message.putString("from", "sender");
        service.onMessageReceived(new RemoteMessage(message));
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    @Test
    public void notificationMessagePostsItsTitleAsText() {
        Bundle message = new Bundle();
        // The gcm.notification.* keys give the RemoteMessage a notification part.
        message.putString("gcm.notification.e", "1");
        message.putString("gcm.notification.title", "Double points today");
        message.putString("gcm.notification.body", "body");

        List<Notification> posted = receive(message);
        assertEquals(1, posted.size());
        // The notification's title is "HS CASH", and its text is the message's own title rather
        // than the body.
        assertEquals("HS CASH", posted.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Double points today", posted.get(0).extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void dataOnlyMessagePostsNothing() {
        Bundle message = new Bundle();
        // Only data keys are set, so the message has no notification part.
        message.putString("points", "100");
        assertTrue(receive(message).isEmpty());
    }
}
