/*
 * Feeds RemoteMessages straight into a QuabeNixMessagingService built by Robolectric. It then
 * inspects the shadow NotificationManager and the broadcasts the application sent. The chat pushes
 * carry only data fields: messageid, name, messagetype and senderid. The tests check the
 * notification's title, text and tap intent, and the chat broadcast carrying the data as JSON.
 * They also check that nothing is posted when no process is reported running, and that a new token
 * is stored along with a flag.
 */
package com.quabenix.kenyaairways.utils.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.google.firebase.messaging.RemoteMessage;
import com.quabenix.kenyaairways.ActivityHome;
import com.quabenix.kenyaairways.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import app.util.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class QuabeNixMessagingServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A new service is built for each test, since JUnit creates a new test class instance per test
     * method.
     */
    private final QuabeNixMessagingService service = Robolectric.setupService(QuabeNixMessagingService.class);

    /**
     * messagetype IMG makes the notification text the localised photo string, as asserted below.
     */
    private RemoteMessage chatMessage() {
        return new RemoteMessage.Builder("x").addData("messageid", "41").addData("name", "Asha")
                .addData("messagetype", "IMG").addData("senderid", "7").build();
    }

    @Test
    public void chatPushInTheForegroundPostsANotificationThatOpensHomeAndIsBroadcast() {
        service.onMessageReceived(chatMessage());

        Notification posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("Asha", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(app.getString(R.string.photo), posted.extras.getString(Notification.EXTRA_TEXT));
        Intent opened = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(ActivityHome.class.getName(), opened.getComponent().getClassName());

        Intent broadcast = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(app.getString(R.string.chat_broadcast), broadcast.getAction());
        // The chatdata extra holds the push's data as JSON text, so one field is matched as a
        // substring.
        assertTrue(broadcast.getStringExtra("chatdata").contains("\"messageid\":\"41\""));
    }

    @Test
    public void chatPushWithAPictureButNoNotificationPayloadStillPostsAndIsBroadcast() throws Exception {
        // Writes a real 8x8 PNG to the app's files, so the picture field's file URI points at an
        // image that can be read.
        File picture = new File(app.getFilesDir(), "cabin.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The push has no notification payload, only data plus the picture URI.
        service.onMessageReceived(new RemoteMessage.Builder("x").addData("messageid", "42").addData("name", "Asha")
                .addData("messagetype", "IMG").addData("senderid", "7").addData("picture", picture.toURI().toString()).build());

        assertEquals(1, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
        Intent broadcast = shadowOf(app).getBroadcastIntents().get(0);
        assertTrue(broadcast.getStringExtra("chatdata").contains("\"messageid\":\"42\""));
    }

    @Test
    public void inTheBackgroundNothingIsPosted() {
        // An empty process list means the app is not reported as running in the foreground, so no
        // notification may be posted.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.emptyList());
        service.onMessageReceived(chatMessage());
        assertEquals(0, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }

    @Test
    public void aNewTokenIsStored() {
        service.onNewToken("token-1");
        assertEquals("token-1", AppConfig.getInstance().getString("token"));
        // refreshedtoken marks a token not yet sent. The sign-in test shows ActivityHome clearing
        // it once the token is sent.
        assertTrue(AppConfig.getInstance().getBoolean("refreshedtoken"));
    }
}
