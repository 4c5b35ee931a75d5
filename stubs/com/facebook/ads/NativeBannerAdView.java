// Stand-in for Facebook Audience Network (an ad service, not served here): shows a plain placeholder.
package com.facebook.ads;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NativeBannerAdView {
    public enum Type {
        HEIGHT_120(120);

        final int height;

        Type(int height) {
            this.height = height;
        }
    }

    /** A placeholder of the type's height: a title and a button in the given colours. */
    public static View render(Context context, NativeBannerAd ad, Type type, NativeAdViewAttributes attributes) {
        // The ad is ignored: the real render fills the view from the loaded ad, while this one
        // always shows fixed text.
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (type.height * context.getResources().getDisplayMetrics().density)));
        layout.setPadding(24, 0, 24, 0);
        layout.setBackgroundColor(attributes.backgroundColor);
        TextView title = new TextView(context);
        title.setText("Sponsored");
        title.setTextColor(attributes.titleTextColor);
        title.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1));
        TextView button = new TextView(context);
        button.setText("Install");
        button.setBackgroundColor(attributes.buttonColor);
        layout.addView(title);
        layout.addView(button);
        return layout;
    }
}
