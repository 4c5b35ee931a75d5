/*
 * Runs DashBoard under Robolectric against a local HttpServer that serves a one-colour PNG and a
 * two-recipe dashboard. serve points the static Constants.MainUrl at that server, so it has to run
 * before an activity is built; setUp does that for every test and tearDown stops the server.
 * rowsShown bridges the activity's worker thread and Glide's loads to the test by idling the main
 * looper until every row's picture request is complete. The tests then check the rows, the tap
 * dialog, the fonts, both ads online and offline, and the url extra.
 */
package creative.nastarecipies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.Request;
import com.facebook.ads.AdView;
import com.sun.net.httpserver.HttpServer;

import creative.nastarecipies.activity.DashBoard;
import creative.nastarecipies.custom.Constants;
import creative.nastarecipies.custom.Custom_TextviewBold;
import creative.nastarecipies.custom.Global_class;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DashBoardTest {
    private HttpServer server;

    /** Serves a PNG of one colour and a dashboard of two recipes that both show it. */
    static HttpServer serve(int color) throws Exception {
        // Port 0 lets the system pick a free port, and a backlog of 0 takes the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        respond(server, "/pic.png", png.toByteArray());
        // HttpServer picks the context with the longest matching path prefix, so every request
        // under /dashboard/ gets this JSON, whatever follows it.
        respond(server, "/dashboard/", ("[{\"name\":\"Samosa\",\"image\":\"" + base + "pic.png\"},"
                + "{\"name\":\"Dhokla\",\"image\":\"" + base + "pic.png\"}]").getBytes("UTF-8"));
        server.start();
        // MainUrl is static and is read when the activity builds its request. Setting it here
        // points every later DashBoard at this server, along with the picture URLs in
        // MyFireBaseMessagingServiceTest.
        Constants.MainUrl = base;
        return server;
    }

    private static void respond(HttpServer server, String path, byte[] body) {
        server.createContext(path, exchange -> {
            // The body length is known, so the response is sent with a fixed Content-Length.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
    }

    /** Idles the main looper in bounded rounds until every row's picture request is complete. */
    static RecyclerView rowsShown(DashBoard activity) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // 200 rounds with a 25 ms sleep bound the wait to about five seconds plus idle time.
        for (int round = 0; round < 200; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            // An empty list counts as not done, since the worker may not have set the adapter yet.
            boolean done = list.getChildCount() > 0;
            for (int i = 0; i < list.getChildCount(); i++) {
                // Glide keeps its request as the image view's tag, so a tag that is not a complete
                // Request means the picture is still loading.
                Object request = list.getChildAt(i).findViewById(R.id.img_Nasta_List).getTag();
                done &= request instanceof Request && ((Request) request).isComplete();
            }
            if (done) {
                return list;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("the rows did not show");
    }

    @Before
    public void setUp() throws Exception {
        server = serve(Color.RED);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void listShowsEachRecipeWithItsPicture() throws Exception {
        // setup drives the activity through create, start and resume, so the worker fetch is
        // already running.
        RecyclerView list = rowsShown(Robolectric.buildActivity(DashBoard.class).setup().get());
        assertEquals(2, list.getChildCount());
        String[] names = {"Samosa", "Dhokla"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) list.getChildAt(i).findViewById(R.id.txt_Nasta_List)).getText().toString());
            ImageView picture = list.getChildAt(i).findViewById(R.id.img_Nasta_List);
            // A red top-left pixel shows the served picture itself was drawn.
            assertEquals(Color.RED, ((BitmapDrawable) picture.getDrawable()).getBitmap().getPixel(0, 0));
        }
    }

    @Test
    public void tappingARowShowsItsNameAndPictureInADialog() throws Exception {
        DashBoard activity = Robolectric.buildActivity(DashBoard.class).setup().get();
        // Row 1 is Dhokla; idling afterwards runs anything the click posted.
        rowsShown(activity).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Dhokla", ((Custom_TextviewBold) dialog.findViewById(R.id.txt_Nasta_Dialog)).getText().toString());
        ImageView picture = dialog.findViewById(R.id.img_Nasta_Dialog);
        assertEquals(Color.RED, ((BitmapDrawable) picture.getDrawable()).getBitmap().getPixel(0, 0));
    }

    @Test
    public void rowAndBoldTextAreDrawnInTheAssetFonts() {
        DashBoard activity = Robolectric.buildActivity(DashBoard.class).setup().get();
        TextView row = LayoutInflater.from(activity).inflate(R.layout.row_data, (ViewGroup) null)
                .findViewById(R.id.txt_Nasta_List);
        TextView bold = new Custom_TextviewBold(activity);
        // A default Paint at the same text size measures the default typeface, so a width that
        // differs by more than 0.5 px shows another font is set.
        Paint plain = new Paint();
        for (TextView view : new TextView[]{row, bold}) {
            plain.setTextSize(view.getTextSize());
            assertNotEquals(plain.measureText("Samosa"), view.getPaint().measureText("Samosa"), 0.5f);
        }
    }

    @Test
    public void onlineBothAdsShowAndTheStatusBarTakesColorPrimary() {
        DashBoard activity = Robolectric.buildActivity(DashBoard.class).setup().get();
        assertTrue(((ViewGroup) activity.findViewById(R.id.adViewContainer)).getChildAt(0) instanceof AdView);
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.adViewContainerNative)).getChildCount());
        assertEquals(activity.getColor(R.color.colorPrimary), activity.getWindow().getStatusBarColor());
        assertTrue(Global_class.CheckInternetConnection(activity));
    }

    @Test
    public void offlineTheBannerIsLeftOutWithAToast() {
        ActivityController<DashBoard> controller = Robolectric.buildActivity(DashBoard.class);
        ConnectivityManager connectivity = (ConnectivityManager) controller.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Set before setup so onCreate already sees no active network.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        DashBoard activity = controller.setup().get();
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.adViewContainer)).getChildCount());
        assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
        assertFalse(Global_class.CheckInternetConnection(activity));
    }

    @Test
    public void aPushedUrlOpensInTheBrowserOnStartAndOnReturn() {
        String url = "http://127.0.0.1/recipe";
        ActivityController<DashBoard> controller = Robolectric.buildActivity(DashBoard.class,
                new Intent().putExtra("url", url)).setup();
        Intent opened = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(url, opened.getDataString());
        // newIntent delivers to onNewIntent, which must open the new url too.
        controller.newIntent(new Intent().putExtra("url", url + "/2"));
        assertEquals(url + "/2", shadowOf(controller.get()).getNextStartedActivity().getDataString());
        // An intent with no url extra must start nothing.
        controller.newIntent(new Intent());
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
