/*
 * Ends the feather screen's wait by replacing the loading dialog with the interstitial.
 */
package unnamed;

import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.ActivityFeather;

/**
 * Run once the feathered photo is saved and an interstitial is loaded: closes the loading dialog
 * and shows the ad. Its dismissal returns the photo (InterstitialAdListener2).
 */
public class ShowAdRunnable implements Runnable {
    final public ActivityFeather activity;
    public ShowAdRunnable(ActivityFeather activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The dialog is dismissed first so it is no longer on screen when the ad appears.
        activity.loadingDialog.dismiss();
        ActivityFeather.getInterstitialAd(activity).show();
    }
}
