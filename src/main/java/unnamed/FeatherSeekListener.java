package unnamed;

import android.util.Log;
import android.widget.SeekBar;

import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.ActivityFeather;

/**
 * Recomputes the feathered image on every seek bar change.
 */
public class FeatherSeekListener implements SeekBar.OnSeekBarChangeListener {
    final public ActivityFeather feather;
    public FeatherSeekListener(ActivityFeather feather) {
        this.feather = feather;
    }

    /**
     * Runs for every progress change, including changes set from code, because fromUser is
     * ignored.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // zoomLevel is one more than progress, so progress 0 gives 1.
        feather.zoomLevel = progress + 1;
        Log.e("Dataa",feather.zoomLevel + "");
        // editedBitmap starts from sourceBitmap, so repeated seeks do not stack earlier results,
        // and the image shown is the one that is saved.
        feather.editedBitmap = feather.applyBlurredMask(feather.sourceBitmap,progress);
        feather.mainImage.setImageBitmap(feather.editedBitmap);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
