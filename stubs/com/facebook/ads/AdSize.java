// Stand-in for Facebook Audience Network (an ad service, not served here): shows a plain placeholder.
package com.facebook.ads;

/**
 * An enum here; the real AdSize is a class.
 */
public enum AdSize {
    BANNER_HEIGHT_50(50);

    final int height;

    AdSize(int height) {
        this.height = height;
    }
}
