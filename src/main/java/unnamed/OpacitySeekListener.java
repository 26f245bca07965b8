/*
 * Routes the opacity seek to one image: newestLayer finds the last child of the editor's
 * imageContainer, and the handler sets the alpha of that layer's visible copy or, with no layers,
 * of the selected slot's view.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.MainPotraitActivity;

/**
 * The opacity seek: the newest photo layer's alpha (0 to 255) follows the progress; while there is
 * no layer, the selected slot's photo does.
 */
public class OpacitySeekListener implements SeekBar.OnSeekBarChangeListener {
    final public MainPotraitActivity activity;
    public OpacitySeekListener(MainPotraitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        RelativeLayout layer = newestLayer(activity);
        // Child 1 is the copy on screen; older layers keep whatever alpha they had.
        if (layer != null) {
            ((ImageView) layer.getChildAt(1)).setImageAlpha(progress);
        } else {
            MainPotraitActivity.selectedImageView.setImageAlpha(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * The layer addImageLayer added last (its child 0 holds the full bitmap, child 1 the visible
     * soft-edged copy), or null when there is none.
     */
    public static RelativeLayout newestLayer(MainPotraitActivity activity) {
        int count = activity.imageContainer.getChildCount();
        // The last child is the most recently added, so with 3 layers this is index 2.
        return count == 0 ? null : (RelativeLayout) activity.imageContainer.getChildAt(count - 1);
    }
}
