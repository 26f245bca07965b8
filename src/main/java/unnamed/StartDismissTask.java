/*
 * Runnable that, when run, dismisses the StartActivity dialog, starts CreationActivity, and then
 * shows the interstitial ad returned by StartActivity.getInterstitialAd, in that order.
 */
package unnamed;

import android.content.Intent;

import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.CreationActivity;
import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.StartActivity;

public class StartDismissTask implements Runnable {
    final public StartActivity activity;
    public StartDismissTask(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.aDialog.dismiss();
        activity.startActivity(new Intent(activity.getApplicationContext(), CreationActivity.class));
        StartActivity.getInterstitialAd(activity).show();
    }
}
