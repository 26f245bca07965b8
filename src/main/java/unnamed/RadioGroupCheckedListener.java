/*
 * Makes the checked radio button's collage slot the current one. That slot's border gets the
 * stroke and a touch listener, and the others lose both. The slot's image view and photo are
 * published through MainPotraitActivity's static selection fields, so whatever reads them acts on
 * the slot checked last.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.R;
import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.MainPotraitActivity;

/**
 * Slot N chosen with the radio buttons: only border N gets the stroke and the drag and pinch
 * listener, and slot N's photo becomes the one effects, opacity, side blur and delete act on.
 */
public class RadioGroupCheckedListener implements RadioGroup.OnCheckedChangeListener {
    /**
     * Index i here must match index i of the borders, images and photos arrays built in
     * onCheckedChanged. For example, img4 at index 3 selects border4, image4 and photoBitmap4.
     */
    public static final int[] RADIO_IDS = {R.id.img1, R.id.img2, R.id.img3, R.id.img4, R.id.img5,
            R.id.img6, R.id.img7, R.id.img8};
    final public MainPotraitActivity activity;
    public RadioGroupCheckedListener(MainPotraitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The arrays are rebuilt on every change so they hold the fields' current values, such as
        // a photo replaced since the last selection.
        RelativeLayout[] borders = {activity.border1, activity.border2, activity.border3, activity.border4,
                activity.border5, activity.border6, activity.border7, activity.border8};
        ImageView[] images = {MainPotraitActivity.image1, MainPotraitActivity.image2, MainPotraitActivity.image3,
                MainPotraitActivity.image4, MainPotraitActivity.image5, MainPotraitActivity.image6,
                MainPotraitActivity.image7, MainPotraitActivity.image8};
        Bitmap[] photos = {activity.photoBitmap1, activity.photoBitmap2, activity.photoBitmap3, activity.photoBitmap4,
                activity.photoBitmap5, activity.photoBitmap6, activity.photoBitmap7, activity.photoBitmap8};
        for (int i = 0; i < RADIO_IDS.length; i++) {
            if (RADIO_IDS[i] == checkedId) {
                borders[i].setBackgroundResource(R.drawable.xml_stroke_border3);
                // A new ImageTouchListener gives the slot fresh touch state each time. Clearing
                // the others' listeners leaves only one slot draggable.
                borders[i].setOnTouchListener(new ImageTouchListener());
                MainPotraitActivity.selectedImageView = images[i];
                MainPotraitActivity.selectedBitmap = photos[i];
                // This runs only when a slot matches. An id not in RADIO_IDS, like the -1 of a
                // cleared group, strips every border and leaves the selection and selectionState
                // as they were.
                activity.selectionState = 100;
            } else {
                borders[i].setBackground(null);
                borders[i].setOnTouchListener(null);
            }
        }
    }
}
