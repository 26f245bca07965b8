/*
 * Runs on every global layout pass of the tree it is registered with, not just the first, and
 * hands each one to the editor's scheduleAdjustLayout.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.ImageEditingPotraitActivity;

/**
 * After each layout of the photo, has the editor fit its frame to the photo again.
 */
public class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final public ImageEditingPotraitActivity activity;
    public LayoutListener(ImageEditingPotraitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.scheduleAdjustLayout();
    }
}
