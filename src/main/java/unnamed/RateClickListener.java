/*
 * Hands the start screen's rate button tap to StartActivity.openMarket and keeps no state of its
 * own.
 */
package unnamed;

import android.view.View;

import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.StartActivity;

/**
 * Opens the app's store page.
 */
public class RateClickListener implements View.OnClickListener {
    final public StartActivity activity;
    public RateClickListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openMarket();
    }
}
