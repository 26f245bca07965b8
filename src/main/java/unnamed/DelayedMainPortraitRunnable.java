/*
 * Closes the start screen's ad dialog, opens the collage editor and then shows the interstitial,
 * in that order, when run as a delayed task holding the StartActivity it acts on.
 */
package unnamed;

import android.content.Intent;

import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.MainPotraitActivity;
import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.StartActivity;

/**
 * Runs once: it closes the ad dialog, opens MainPotraitActivity, then shows the interstitial.
 */
public class DelayedMainPortraitRunnable implements Runnable {
    final public StartActivity activity;
    public DelayedMainPortraitRunnable(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The dialog belongs to the start screen, so it is dismissed before that screen is left.
        activity.aDialog.dismiss();
        activity.startActivity(new Intent(activity.getApplicationContext(), MainPotraitActivity.class));
        StartActivity.getInterstitialAd(activity).show();
    }
}
