/*
 * Ties the visibility of the start screen's bottom ad area to the native ad's load result.
 */
package unnamed;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.StartActivity;

/**
 * Shows the start screen's bottom ad area (R.id.bottom) only while it holds an ad.
 */
public class StartNativeAdListener implements NativeAdListener {
    final public StartActivity activity;
    public StartNativeAdListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // A failed load hides the area so it leaves no empty space. Until one of these two
        // callbacks runs, the area keeps the visibility its layout gave it.
        activity.bottomLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        activity.bottomLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
