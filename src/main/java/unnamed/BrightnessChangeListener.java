/*
 * Each progress change goes straight to the activity's static helpers: getPhotoView picks the
 * photo to adjust and updateColorMatrix applies the level to it, on every step of the drag.
 */
package unnamed;

import android.widget.SeekBar;

import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.ImageEditingPotraitActivity;

/**
 * The brightness seek: 255 leaves the photo as it is, less darkens it, more brightens it.
 */
public class BrightnessChangeListener implements SeekBar.OnSeekBarChangeListener {
    final public ImageEditingPotraitActivity activity;
    public BrightnessChangeListener(ImageEditingPotraitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        ImageEditingPotraitActivity.updateColorMatrix(activity, ImageEditingPotraitActivity.getPhotoView(activity), progress);
    }

    /**
     * The start and end of a drag need no work, since every change has already been applied.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
