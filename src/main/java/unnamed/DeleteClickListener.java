/*
 * Clears the photo of the slot picked in the radio group: the shared image view is emptied, that
 * slot's bitmap field is nulled, and the static selectedBitmap is dropped so the effect list has
 * nothing to work on.
 */
package unnamed;

import android.view.View;

import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.R;
import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.MainPotraitActivity;

/**
 * The delete button: empties the selected slot, so that choosing it again brings no photo back.
 */
public class DeleteClickListener implements View.OnClickListener {
    final public MainPotraitActivity activity;
    public DeleteClickListener(MainPotraitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MainPotraitActivity.selectedImageView.setImageDrawable(null);
        // The checked radio button names the slot; with none checked (-1) no case matches, and
        // only the view and selectedBitmap are cleared.
        switch (activity.radioGroup.getCheckedRadioButtonId()) {
            case R.id.img1: activity.photoBitmap1 = null; break;
            case R.id.img2: activity.photoBitmap2 = null; break;
            case R.id.img3: activity.photoBitmap3 = null; break;
            case R.id.img4: activity.photoBitmap4 = null; break;
            case R.id.img5: activity.photoBitmap5 = null; break;
            case R.id.img6: activity.photoBitmap6 = null; break;
            case R.id.img7: activity.photoBitmap7 = null; break;
            case R.id.img8: activity.photoBitmap8 = null; break;
        }
        MainPotraitActivity.selectedBitmap = null;
    }
}
