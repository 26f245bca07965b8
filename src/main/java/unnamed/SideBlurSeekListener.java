/*
 * Applies the side-blur seek bar's value to one picture: the newest photo layer, or else the
 * selected slot. It keeps sideBlurRadius in step. Both branches start from an unsoftened bitmap
 * and record the radius as text in the content description of the view they change.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.MainPotraitActivity;

/**
 * The side-blur seek: redraws the newest photo layer's soft edge with the progress as its radius;
 * while there is no layer, the selected slot's photo gets the soft edge.
 */
public class SideBlurSeekListener implements SeekBar.OnSeekBarChangeListener {
    final public MainPotraitActivity activity;
    public SideBlurSeekListener(MainPotraitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        RelativeLayout layer = OpacitySeekListener.newestLayer(activity);
        if (layer != null) {
            // Always from the full bitmap, so the edges do not soften further with each change.
            Bitmap full = ((BitmapDrawable) ((ImageView) layer.getChildAt(0)).getDrawable()).getBitmap();
            // A layer holds the full picture as child 0 and its softened copy as child 1, and only
            // child 1 is replaced.
            ImageView softEdge = (ImageView) layer.getChildAt(1);
            softEdge.setImageBitmap(activity.createSoftEdgeBitmap(full, progress));
            softEdge.setContentDescription(progress + "");
        } else if (MainPotraitActivity.selectedBitmap != null) {
            // selectedBitmap is never changed here, so the edge is again rebuilt from the slot's
            // original photo on each change.
            MainPotraitActivity.selectedImageView.setImageBitmap(
                    activity.createSoftEdgeBitmap(MainPotraitActivity.selectedBitmap, progress));
            MainPotraitActivity.selectedImageView.setContentDescription(progress + "");
        } else {
            // With nothing to soften, sideBlurRadius keeps its previous value.
            return;
        }
        activity.sideBlurRadius = progress;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
