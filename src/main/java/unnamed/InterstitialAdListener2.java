/*
 * After the feather screen's interstitial is closed, finishes that screen with RESULT_OK and the
 * saved file's path, which goes back to the activity that started it.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.ActivityFeather;
import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.ImageEditActivity;

/**
 * The feather screen's interstitial: once the user closes it, the saved photo is returned to the
 * cut-out grid as "ImgPath", as the save does when there is no ad.
 */
public class InterstitialAdListener2 implements com.facebook.ads.InterstitialAdListener {
    final public ActivityFeather activity;
    public InterstitialAdListener2(ActivityFeather activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // The intent names ImageEditActivity but is only returned as result data, never started.
        Intent intent = new Intent(activity.getApplicationContext(), ImageEditActivity.class);
        // The path is handed over twice, as extras and in the AppState statics, so the receiving
        // screen can read it either way.
        intent.putExtra("KEY", "FromImageSelection");
        intent.putExtra("ImgPath", activity.savedPath);
        AppState.fromImageSelection = true;
        AppState.imagePath = activity.savedPath;
        // setResult must come before finish for the result to be delivered.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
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
