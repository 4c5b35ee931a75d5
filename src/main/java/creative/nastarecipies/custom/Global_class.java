/*
 * Holds app-wide static state that any class can read or change: click counters, a store link with
 * share text, and ad unit ids and other strings that start empty. It also has a connectivity check
 * that changes the UI as a side effect, so callers get a toast or a status bar color along with
 * the answer.
 */
package creative.nastarecipies.custom;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import creative.nastarecipies.R;

public class Global_class {
    public static int count = 0;
    public static int clickcount = 0;

    public static int clickcountFb = 0;
    public static int clickcountAppNext = 0;

    /**
     * Holds the full store URL, not only the package name, and ShareApp appends it to the share
     * message.
     */
    public static String appPackageName = "https://play.google.com/store/apps/details?id=" + "creative.nastarecipies";
    public static String ShareApp = "Let's go and download this application " + "\n\n" + appPackageName;
    /**
     * AdsLoad passes these ids to its ad views, so they must be set before any ad is requested.
     */
    public static String bannerfacebook = "";
    public static String bannerAppNext = "";
    public static String fullfacebook = "";
    public static String fullAppNext = "";
    public static String Privacy = "";
    public static String Account = "";
    public static String nativefacebook = "";
    public static String nativebigfacebook = "";
    public static String adsmore = "";

    /**
     * Returns true only when there is an active network that is both available and connected. On
     * success it also colors the status bar on API 21 and up. On failure it shows a long toast, so
     * it must run on the UI thread.
     */
    public static boolean CheckInternetConnection(Activity activity) {
        boolean connect = false;
        ConnectivityManager conMgr = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMgr.getActiveNetworkInfo() != null
                && conMgr.getActiveNetworkInfo().isAvailable()
                && conMgr.getActiveNetworkInfo().isConnected()) {
            connect = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                // setStatusBarColor has an effect only when the window draws the system bar
                // backgrounds, so this flag is added first.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(activity.getResources().getColor(R.color.colorPrimary));
            }
        } else {
            connect = false;
            Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_LONG).show();
        }
        return connect;
    }
}
