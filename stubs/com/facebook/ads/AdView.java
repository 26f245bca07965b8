// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt): ads here never fill.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/**
 * A banner: an empty view that is added to the layout and never receives an ad.
 */
public class AdView extends View implements Ad {
    public AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Makes no request, unlike the SDK, so the listener only ever gets NO_FILL.
     */
    public void loadAd() {
        NoFill.answer(this, listener);
    }

    public void destroy() {
    }
}
