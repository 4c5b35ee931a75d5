/*
 * Puts Facebook ads into containers that are looked up by id in the given activity's layout, so
 * that layout must contain them. The banner is built only after the connectivity check passes.
 * That check can also show a toast or recolor the status bar. The native banner skips the check
 * and adds its view only once onAdLoaded fires. Ad unit ids come from static strings in
 * Global_class.
 */
package creative.nastarecipies.custom;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;

import creative.nastarecipies.R;

public class AdsLoad {
    public static void loadBannerAdsFB(Activity activity) {
        if (Global_class.CheckInternetConnection(activity)) {
            RelativeLayout adContainer = activity.findViewById(R.id.adViewContainer);
            // Uses the fixed 50-dp banner height, so adViewContainer needs room for it.
            AdView adView = new AdView(activity, Global_class.bannerfacebook, AdSize.BANNER_HEIGHT_50);
            adContainer.addView(adView);
            adView.loadAd();
        }

    }

    public static void loadNativeBannerAdsFB(Activity activity) {
        // The ad object is final so the listener below can render it once it has loaded.
        final NativeBannerAd nativeAd = new NativeBannerAd(activity, Global_class.nativefacebook);

        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                NativeAdViewAttributes viewAttributes = new NativeAdViewAttributes()
                        .setBackgroundColor(Color.LTGRAY)
                        .setTitleTextColor(Color.WHITE)
                        .setButtonColor(Color.CYAN);
                // Renders the loaded ad into a 120-dp native banner with the colors set just
                // above.
                View adView = NativeBannerAdView.render(activity, nativeAd, NativeBannerAdView.Type.HEIGHT_120, viewAttributes);
                RelativeLayout nativeAdContainer = activity.findViewById(R.id.adViewContainerNative);
                nativeAdContainer.addView(adView);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        nativeAd.loadAd();
    }

}
