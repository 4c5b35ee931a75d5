/*
 * Fetches the recipe entries on a worker thread, since Android forbids network calls on the main
 * thread. It turns each JSON object's name and image into an Element and posts a NastaListAdapter
 * back to the main thread. The adapter gets this activity as its OnClikData callback, so a row tap
 * comes back here in onClickData. Any fetch or parse failure is only printed, and the list stays
 * empty. The url extra is checked on launch and on every later intent.
 */
package creative.nastarecipies.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;

import creative.nastarecipies.R;
import creative.nastarecipies.adapter.NastaListAdapter;
import creative.nastarecipies.custom.AdsLoad;
import creative.nastarecipies.custom.Constants;
import creative.nastarecipies.custom.Custom_TextviewBold;
import creative.nastarecipies.custom.Element;
import creative.nastarecipies.custom.OnClikData;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * Launcher screen: the recipe list from the backend between a banner and a native banner ad. A
 * tapped recipe opens in a dialog, and a pushed url extra opens in the browser.
 */
public class DashBoard extends Activity implements OnClikData {
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dash_board);
        recyclerView = findViewById(R.id.recyclerView);
        // Without a layout manager the RecyclerView lays out no rows, so it is set before any
        // adapter can arrive.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        AdsLoad.loadBannerAdsFB(this);
        AdsLoad.loadNativeBannerAdsFB(this);
        openUrl(getIntent());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL(Constants.MainUrl + Constants.DashBoard + Constants.AppID);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    InputStream input = connection.getInputStream();
                    // The \\A delimiter matches only at the start of input, so next() returns the
                    // whole body as one token; an empty body makes next() throw, which lands in
                    // the catch below.
                    JSONArray jsonArray = new JSONArray(new Scanner(input, "UTF-8").useDelimiter("\\A").next());
                    connection.disconnect();
                    final ArrayList<Element> elements = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        // getString throws if an entry lacks name or image, so one bad entry drops
                        // the whole list, not just its row.
                        elements.add(new Element(object.getString("name"), object.getString("image")));
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            recyclerView.setAdapter(new NastaListAdapter(DashBoard.this, elements, DashBoard.this));
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * A notification tap brings a running DashBoard back here with the new url.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        openUrl(intent);
    }

    /**
     * A missing or empty url extra starts nothing; otherwise the string goes to whatever activity
     * views that URI.
     */
    private void openUrl(Intent intent) {
        String url = intent.getStringExtra("url");
        if (url != null && !url.isEmpty()) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    @Override
    public void onClickData(int position, ArrayList<Element> elements, byte[] byteArray) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_nasta);
        ImageView imgNasta = dialog.findViewById(R.id.img_Nasta_Dialog);
        imgNasta.setImageBitmap(BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length));
        Custom_TextviewBold txtNasta = dialog.findViewById(R.id.txt_Nasta_Dialog);
        txtNasta.setText(elements.get(position).getName());
        dialog.show();
    }
}
