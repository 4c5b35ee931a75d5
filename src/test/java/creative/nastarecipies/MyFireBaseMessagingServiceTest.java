/*
 * Checks the notification that MyFireBaseMessagingService posts for a data message. The picture
 * comes from DashBoardTest.serve in blue, so it can be told apart from any other image. post
 * builds the message, delivers it, asserts the title, text, channel and the DashBoard tap intent
 * carrying the url, then returns the notification for picture checks. Other tests cover stacking
 * of many messages and the bounds of random.
 */
package creative.nastarecipies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.firebase.messaging.RemoteMessage;
import com.sun.net.httpserver.HttpServer;

import creative.nastarecipies.activity.DashBoard;
import creative.nastarecipies.custom.Constants;
import creative.nastarecipies.firebasePushNotification.MyFireBaseMessagingService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyFireBaseMessagingServiceTest {
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        server = DashBoardTest.serve(Color.BLUE);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** Hands the message to the service as FCM does, off the main thread, and returns what was posted. */
    private static Notification post(String image) throws Exception {
        MyFireBaseMessagingService service = Robolectric.setupService(MyFireBaseMessagingService.class);
        Map<String, String> data = new HashMap<>();
        data.put("title", "New recipe");
        data.put("message", "Try the samosa");
        data.put("image", image);
        data.put("url", "http://127.0.0.1/samosa");
        // Delivered on its own thread as FCM does, and joined, so the service's work runs off the
        // main thread and is finished before the assertions read the manager.
        Thread fcm = new Thread(() -> service.onMessageReceived(new RemoteMessage("sender", data)));
        fcm.start();
        fcm.join();
        List<Notification> posted = shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("New recipe", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Try the samosa", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("creative.nastarecipies", notification.getChannelId());
        // The tap intent targets DashBoard with the url extra, which DashBoard's openUrl then
        // opens.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(DashBoard.class.getName(), tap.getComponent().getClassName());
        assertEquals("http://127.0.0.1/samosa", tap.getStringExtra("url"));
        return notification;
    }

    @Test
    public void aMessagePostsANotificationWithItsPictureThatOpensDashBoardWithTheUrl() throws Exception {
        Bitmap picture = post(Constants.MainUrl + "pic.png").extras.getParcelable(Notification.EXTRA_PICTURE);
        assertEquals(Color.BLUE, picture.getPixel(0, 0));
    }

    @Test
    public void aPictureThatCannotBeFetchedStillPostsWithoutIt() throws Exception {
        // No context matches missing.png, so HttpServer answers 404, and the notification must
        // still post, only without EXTRA_PICTURE.
        assertNull(post(Constants.MainUrl + "missing.png").extras.get(Notification.EXTRA_PICTURE));
    }

    @Test
    public void messagesOverTimeStackInsteadOfReplacingEachOther() {
        MyFireBaseMessagingService service = Robolectric.setupService(MyFireBaseMessagingService.class);
        // Thirty messages with empty data; at least 25 must remain, so the service does not give
        // every message the same notification ID.
        for (int i = 0; i < 30; i++) {
            service.onMessageReceived(new RemoteMessage("sender", new HashMap<>()));
        }
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(manager).size() >= 25);
    }

    @Test
    public void randomStaysWithinItsBoundsAndReachesBoth() {
        Set<Integer> seen = new HashSet<>();
        // With 1000 draws every value of 3..5 is all but sure to appear. Seeing 3 and 5 shows both
        // bounds are inclusive, and a set of size 3 shows nothing falls outside.
        for (int i = 0; i < 1000; i++) {
            seen.add(MyFireBaseMessagingService.random(3, 5));
        }
        assertTrue(seen.toString(), seen.contains(3) && seen.contains(5));
        assertEquals(seen.toString(), 3, seen.size());
    }
}
