// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt): ads here never fill.
package com.facebook.ads;

import android.content.Context;

public class NativeAd implements Ad {
    public NativeAdListener listener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * Makes no request; the listener only ever gets NO_FILL.
     */
    public void loadAd() {
        NoFill.answer(this, listener);
    }

    public void destroy() {
    }
}
