// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt): ads here never fill.
package com.facebook.ads;

/**
 * The one answer this stand-in gives: no ad to show.
 */
public class AdError {
    /**
     * Carries no error code or message, unlike the SDK's AdError.
     */
    public static final AdError NO_FILL = new AdError();
}
