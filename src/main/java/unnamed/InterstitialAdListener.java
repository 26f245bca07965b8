/*
 * Acts only on dismissal, opening the second editor through the collage editor's accessOpenEditor;
 * the other ad callbacks are left empty.
 */
package unnamed;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.MainPotraitActivity;

/**
 * The collage editor's interstitial: once the user closes it, the second editor opens.
 */
public class InterstitialAdListener implements com.facebook.ads.InterstitialAdListener {
    final public MainPotraitActivity activity;
    public InterstitialAdListener(MainPotraitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // When no ad is loaded, DoneClickListener calls this same method directly, so this is the
        // ad path to the same step.
        MainPotraitActivity.accessOpenEditor(activity);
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
