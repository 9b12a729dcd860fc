// Stand-in for the Google Mobile Ads SDK (not served here): only the members this app calls.
package com.google.android.gms.ads;

/**
 * Told of an ad's events; this app overrides onAdClosed only.
 */
public abstract class AdListener {

    public void onAdClosed() {
    }
}
