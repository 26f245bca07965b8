/*
 * Resets the shared MyApplication state before opening MainActivity: clearAll runs first, then
 * maxCount is set, and the picker's tap check compares the selection size against that maxCount.
 * With eight chosen, a ninth tap is ignored, since 8 < 8 is false.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.MyApplication;
import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.MainActivity;
import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.MainPotraitActivity;

/**
 * The "camgal" button: opens the photo picker for the family slots with a fresh album index and
 * an empty selection of at most eight photos, one per slot.
 */
public class CamGalClickListener implements View.OnClickListener {
    final public MainPotraitActivity activity;
    public CamGalClickListener(MainPotraitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MyApplication application = MainPotraitActivity.accessApplication(activity);
        application.clearAll();
        application.maxCount = 8;
        activity.startActivity(new Intent(activity, MainActivity.class));
    }
}
