/*
 * Handles Done for three screens by the runtime type of the activity: the two editors save through
 * their own static saveImage, and any other activity is treated as the collage editor. There the
 * collage layout is drawn into a bitmap kept in the static savedBitmap, and the second editor
 * opens either after the interstitial is closed or at once when no ad is loaded.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.facebook.ads.InterstitialAd;
import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.ImageEditActivity;
import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.ImageEditingPotraitActivity;
import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.MainPotraitActivity;

/**
 * The Done button of the collage editor, the cut-out grid and the second editor.
 */
public class DoneClickListener implements View.OnClickListener {
    final public Activity activity;
    public DoneClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity instanceof ImageEditActivity) {
            ImageEditActivity.saveImage((ImageEditActivity) activity);
        } else if (activity instanceof ImageEditingPotraitActivity) {
            ImageEditingPotraitActivity.saveImage((ImageEditingPotraitActivity) activity);
        } else {
            // Any activity other than the two editors must be a MainPotraitActivity, or this cast
            // throws ClassCastException.
            MainPotraitActivity editor = (MainPotraitActivity) activity;
            // The collage as laid out becomes the picture of the second editor.
            Bitmap bitmap = Bitmap.createBitmap(editor.mainLayout.getWidth(), editor.mainLayout.getHeight(), Bitmap.Config.ARGB_8888);
            editor.mainLayout.draw(new Canvas(bitmap));
            // Stored before any ad is shown, so the editor opened on dismissal finds it.
            MainPotraitActivity.savedBitmap = bitmap;
            // With an interstitial, its dismissal opens the editor (InterstitialAdListener).
            InterstitialAd interstitialAd = MainPotraitActivity.accessInterstitialAd(editor);
            if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                interstitialAd.show();
            } else {
                MainPotraitActivity.accessOpenEditor(editor);
            }
        }
    }
}
