/*
 * Satisfies the interstitial listener interface for the start screen with callbacks that all do
 * nothing.
 */
package unnamed;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.StartActivity;

/**
 * The start screen's interstitial. The screen it leads to is opened before the ad shows
 * (StartDismissTask, DelayedMainPortraitRunnable), and without a fill navigateNext() opens it
 * straight away, so no callback has anything to do.
 */
public class StartInterstitialListener implements com.facebook.ads.InterstitialAdListener {
    final public StartActivity activity;
    public StartInterstitialListener(StartActivity activity) {
        this.activity = activity;
    }

    /**
     * The interface requires every callback. Leaving them empty means no ad event ever changes the
     * start screen's state or navigation.
     */
    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
