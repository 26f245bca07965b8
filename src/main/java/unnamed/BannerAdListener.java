/*
 * Ties a screen's banner row to the ad's lifecycle: it shows once an ad loads and hides on an
 * error or once the ad is clicked. Every screen that uses it needs a view with the id
 * baannnerbottom, as the lookup result is used without a check.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.R;

/**
 * Shows the screen's banner row (R.id.baannnerbottom) only while it holds an ad.
 */
public class BannerAdListener implements AdListener {
    final public Activity activity;
    public BannerAdListener(Activity activity) {
        this.activity = activity;
    }

    public void setBannerVisibility(int visibility) {
        activity.findViewById(R.id.baannnerbottom).setVisibility(visibility);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        setBannerVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        setBannerVisibility(View.VISIBLE);
    }

    @Override
    public void onAdClicked(Ad ad) {
        setBannerVisibility(View.GONE);
    }

    /**
     * Impressions leave the row as it is.
     */
    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
