/* Stand-in for the Facebook Audience Network SDK (ad services are not rebuilt): just what the app calls. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

/** A requested ad always loads: loadAd hands this ad to the listener's onAdLoaded. */
public class NativeAd implements Ad {
    private NativeAdListener adListener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Calls onAdLoaded at once, inside loadAd; the Audience Network SDK loads over the network and
     * reports later, possibly through onError.
     */
    public void loadAd() {
        if (adListener != null) {
            adListener.onAdLoaded(this);
        }
    }

    public void unregisterView() {
    }

    public void registerViewForInteraction(View view, MediaView mediaView, AdIconView adIconView, List<View> clickableViews) {
    }

    public String getAdvertiserName() {
        return "Advertiser";
    }

    public String getAdBodyText() {
        return "An ad stands here.";
    }

    public String getAdSocialContext() {
        return "";
    }

    public boolean hasCallToAction() {
        return true;
    }

    public String getAdCallToAction() {
        return "Open";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }
}
