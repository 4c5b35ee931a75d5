/*
 * Turns incoming Firebase data messages into notifications. It reads the title, message, image and
 * url fields and downloads the image on the calling thread. It then posts a big-picture
 * notification whose tap opens DashBoard with the url as an extra. generateNotification is static
 * and shared: it creates the channel on Android O and later, and posts under the id it is given.
 * On every call it also reassigns the static NOTIFICATION_ID.
 */
package creative.nastarecipies.firebasePushNotification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import creative.nastarecipies.R;
import creative.nastarecipies.activity.DashBoard;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MyFireBaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = MyFireBaseMessagingService.class.getSimpleName();
    /**
     * Holds the image from the latest message and is overwritten by each new one.
     */
    private Bitmap bitmap;
    /**
     * Static, so every caller and service instance shares one value; it starts at 5000.
     */
    public static int NOTIFICATION_ID = 5000;
    String msg;
    String pageType;
    String itemId;

    public static void generateNotification(Context context, String title, String message, Intent intent, int id, Bitmap bitmap) {
        // Replaces the shared id with a random value in 0..5000, so that notifications stack.
        // Callers that pass NOTIFICATION_ID as id evaluate it before this line runs, so they post
        // with the previous value.
        NOTIFICATION_ID = random(0, 5000);
        // Stays null when there is no intent, which leaves the notification with no tap action.
        PendingIntent pendingIntent = null;
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        if (intent != null) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The request code comes from the low 28 bits of the current time, so it is never
            // negative and it differs between posts. FLAG_CANCEL_CURRENT replaces any earlier
            // PendingIntent with the same code, along with its extras.
            pendingIntent = PendingIntent.getActivity(context, (int) (System.currentTimeMillis() & 0xfffffff), intent, PendingIntent.FLAG_CANCEL_CURRENT);
        }
        Notification.Builder mBuilder = new Notification.Builder(context)
                .setContentTitle(title)
                .setSmallIcon(R.drawable.logo)
                .setLargeIcon(bitmap)
                .setTicker(title + "")
                .setContentText(message + "")
                .setAutoCancel(true);
        // Below Android O this sets only the default sound; from O on, the channel's settings
        // decide lights and vibration.
        mBuilder.setDefaults(Notification.DEFAULT_SOUND);
        if (intent != null) {
            mBuilder.setContentIntent(pendingIntent);
        }
        Notification.BigPictureStyle bigPictureStyle = new Notification.BigPictureStyle()
                .bigPicture(bitmap)
                .setSummaryText(message);

        mBuilder.setStyle(bigPictureStyle);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBuilder.setColor(Color.BLACK);
        }
        String channelId = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channelId = context.getPackageName();
            mBuilder.setChannelId(channelId);
            // Creating a channel whose id already exists does not add a second one; only its name
            // and description are updated.
            NotificationChannel notificationChannel = new NotificationChannel(channelId, context.getResources().getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription("Notification");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.BLACK);
            notificationChannel.enableVibration(true);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // Built after the channel id is set so the notification is posted on that channel
        Notification notification = mBuilder.build();
        // A later post with the same id replaces this notification instead of adding another.
        notificationManager.notify(id, notification);
    }

    public static int random(int min, int max) {
        // min + U*(max-min+1) falls in [min, max+1). For 0..5000, a value of 5000.7 rounds to 5001
        // and is clamped to 5000 below.
        double random = min + Math.random() * (max - min + 1);
        int result = Math.round((float) random);
        if (result > max) {
            return max;
        } else if (result < min) {
            return min;
        } else
            return result;
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.e(TAG, "From: " + remoteMessage.getFrom());
        FirebaseInstanceId.getInstance().getToken();
        // Reads the data payload; any missing key gives null.
        String title = remoteMessage.getData().get("title");
        String text = remoteMessage.getData().get("message");
        String image = remoteMessage.getData().get("image");
        String url = remoteMessage.getData().get("url");
        // Blocks until the download ends, and gets null if it fails, in which case the
        // notification is built without an image.
        bitmap = getBitmapfromUrl(image);
        Intent intentForSpecRecipe = new Intent(this, DashBoard.class);
        intentForSpecRecipe.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intentForSpecRecipe.putExtra("url", url);
        generateNotification(this, title, text, intentForSpecRecipe, NOTIFICATION_ID, bitmap);
    }

    /**
     * Posts with request code 0 and notification id 0, so each call replaces the previous one.
     * FLAG_ONE_SHOT lets the tap intent fire only once.
     */
    private void sendNotification(String messageBody, Bitmap bitmap, String navigate) {
        Intent intent = new Intent(this, DashBoard.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("AnotherActivity", navigate);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setLargeIcon(bitmap)/*Notification icon image*/
                .setSmallIcon(R.drawable.logo)
                .setContentTitle(messageBody)
                .setStyle(new NotificationCompat.BigPictureStyle()
                        .bigPicture(bitmap)).setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);


        NotificationManager notificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        notificationManager.notify(0, notificationBuilder.build());
    }

    /**
     * Opens an HTTP connection and decodes the response into a bitmap. Any exception, including a
     * null or malformed URL, returns null. The connection is disconnected in every case.
     */
    public Bitmap getBitmapfromUrl(String imageUrl) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(imageUrl);
            connection = (HttpURLConnection) url
                    .openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            // decodeStream returns null when the bytes are not a decodable image.
            Bitmap bitmap = BitmapFactory.decodeStream(input);
            input.close();
            return bitmap;

        } catch (Exception e) {
            e.printStackTrace();
            return null;

        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
