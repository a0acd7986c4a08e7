/* Stand-in for the Facebook Audience Network SDK (ad services are not rebuilt): just what the app calls. */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/** Shows a small plain dark square where the AdChoices icon would be. */
public class AdChoicesView extends View {
    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
        setBackgroundColor(Color.DKGRAY);
        setMinimumWidth(24);
        setMinimumHeight(24);
    }
}
