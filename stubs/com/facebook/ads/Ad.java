// Stand-in for Facebook Audience Network (an ad service, not served here): shows a plain placeholder.
package com.facebook.ads;

/**
 * Empty here; the real Ad declares methods such as destroy.
 */
public interface Ad {
}
