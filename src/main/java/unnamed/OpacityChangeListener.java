/*
 * Keeps the second editor's overlay alpha and its stored copy equal to the seek bar's progress.
 */
package unnamed;

import android.widget.SeekBar;

import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.ImageEditingPotraitActivity;

/**
 * The overlay's opacity seek: the overlay's alpha (0..255) is the progress.
 */
public class OpacityChangeListener implements SeekBar.OnSeekBarChangeListener {
    final public ImageEditingPotraitActivity activity;
    public OpacityChangeListener(ImageEditingPotraitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Stored as well as applied, and fromUser is ignored, so a setProgress from code changes
        // the overlay too.
        activity.alpha = progress;
        activity.overlayImageView.setImageAlpha(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
