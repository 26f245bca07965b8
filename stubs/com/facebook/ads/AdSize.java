// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt): ads here never fill.
package com.facebook.ads;

public class AdSize {
    /**
     * Holds no dimensions, unlike the SDK's banner size, which is 50 dp high.
     */
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
}
