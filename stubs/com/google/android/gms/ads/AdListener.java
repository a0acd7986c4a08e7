/* Stand-in for Google Mobile Ads (ad services are not rebuilt): just what the app calls. */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
