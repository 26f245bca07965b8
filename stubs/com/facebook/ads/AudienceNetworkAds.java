// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt): ads here never fill.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    /**
     * Does nothing here, unlike the SDK, which initializes the ad network.
     */
    public static void initialize(Context context) {
    }

    /** The app never runs in a separate ad process here. */
    public static boolean isInAdsProcess(Context context) {
        return false;
    }
}
