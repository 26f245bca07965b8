/*
 * Starts saving the feather screen's current result in a task of its own.
 */
package unnamed;

import android.view.View;

import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.ActivityFeather;

/**
 * The save button of the feather screen: writes the feathered photo and returns it.
 */
public class SaveClickListener implements View.OnClickListener {
    final public ActivityFeather activity;
    public SaveClickListener(ActivityFeather activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // editedBitmap is read at the tap, so the task saves the bitmap as it is at that moment.
        // Each tap starts a separate task.
        activity.new SaveImageTask(activity.editedBitmap).execute();
    }
}
