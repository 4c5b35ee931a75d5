/*
 * Two manual runs under Robolectric that print what the app does instead of asserting it.
 * dashboard points Constants.MainUrl at a real backend, waits with DashBoardTest.rowsShown for the
 * rows and their pictures, prints each row's name and saves a screenshot of the whole window. push
 * builds a message from the title, message, image and url system properties and prints every
 * notification the service posts.
 */
package creative.nastarecipies;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;

import creative.nastarecipies.activity.DashBoard;
import creative.nastarecipies.custom.Constants;
import creative.nastarecipies.firebasePushNotification.MyFireBaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * The host's part of the app's starts, for a person to run (not a test: `mvn -B test` skips it).
 * dashboard launches DashBoard against -Dbackend; push hands an FCM message to the service.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void dashboard() throws Exception {
        // Set before the activity is built, because onCreate reads MainUrl when it starts its
        // fetch.
        Constants.MainUrl = System.getProperty("backend", "http://127.0.0.1:8000/iplapp/api/");
        DashBoard activity = Robolectric.buildActivity(DashBoard.class).setup().get();
        // Fails with an AssertionError if the rows or their pictures are not complete within
        // rowsShown's rounds.
        RecyclerView list = DashBoardTest.rowsShown(activity);
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println("row " + i + ": " + ((TextView) list.getChildAt(i).findViewById(R.id.txt_Nasta_List)).getText());
        }
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory; the target folder has to exist, or
        // FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/dashboard.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/dashboard.png");
    }

    @Test
    public void push() {
        MyFireBaseMessagingService service = Robolectric.setupService(MyFireBaseMessagingService.class);
        Map<String, String> data = new HashMap<>();
        for (String key : new String[]{"title", "message", "image", "url"}) {
            // An unset property gives null, so missing -D options reach the service as null
            // values.
            data.put(key, System.getProperty(key));
        }
        // Unlike the test's post, this calls the service directly on the current thread.
        service.onMessageReceived(new RemoteMessage("runner", data));
        for (Notification posted : shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            // Null when the notification carries no picture, which the printout reports.
            Bitmap picture = posted.extras.getParcelable(Notification.EXTRA_PICTURE);
            Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
            System.out.println("posted on " + posted.getChannelId() + ": " + posted.extras.getString(Notification.EXTRA_TITLE)
                    + " / " + posted.extras.getString(Notification.EXTRA_TEXT)
                    + (picture == null ? " / no picture" : " / picture " + picture.getWidth() + "x" + picture.getHeight())
                    + " / opens " + tap.getComponent().getShortClassName() + " with url " + tap.getStringExtra("url"));
        }
    }
}
