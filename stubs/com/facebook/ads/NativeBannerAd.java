// Stand-in for Facebook Audience Network (an ad service, not served here): shows a plain placeholder.
package com.facebook.ads;

import android.content.Context;

public class NativeBannerAd implements Ad {
    private NativeAdListener listener;

    /**
     * Both arguments are ignored, unlike the real class.
     */
    public NativeBannerAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /** Has no ad to fetch, so reports the placeholder as loaded at once. */
    public void loadAd() {
        listener.onAdLoaded(this);
    }
}
