/* Stand-in for the Facebook Audience Network SDK (ad services are not rebuilt): just what the app calls. */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/** Shows a plain blue block where the advertiser's icon would be. */
public class AdIconView extends View {
    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0x42, 0x67, 0xB2));
    }
}
