/* Stand-in for the Facebook Audience Network SDK (ad services are not rebuilt): just what the app calls. */
package com.facebook.ads;

public interface Ad {
}
