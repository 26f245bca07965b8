/*
 * Switches the collage editor's background to one of twelve drawables and moves the highlight to
 * the matching thumbnail. The 1-based number fixed at construction indexes both BACKGROUNDS and
 * the thumbnails array, so the two orders must match entry for entry.
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.R;
import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.MainPotraitActivity;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Background thumbnail N (1 to 12): shows background bgN and marks thumbnail N colorPrimary, the
 * others white. Thumbnail1ClickListener … Thumbnail12ClickListener only give their number.
 */
public class ThumbnailClickListener implements View.OnClickListener {
    /**
     * Entry number - 1 is used. A number outside 1 to 12 throws ArrayIndexOutOfBoundsException
     * here, before the background or any highlight changes.
     */
    public static final int[] BACKGROUNDS = {R.drawable.bg1, R.drawable.bg2, R.drawable.bg3, R.drawable.bg4,
            R.drawable.bg5, R.drawable.bg6, R.drawable.bg7, R.drawable.bg8, R.drawable.bg9, R.drawable.bg10,
            R.drawable.bg11, R.drawable.bg12};
    final public MainPotraitActivity activity;
    final public int number;
    public ThumbnailClickListener(MainPotraitActivity activity, int number) {
        this.activity = activity;
        this.number = number;
    }

    @Override
    public void onClick(View view) {
        // The decoded bitmap passes through prepareBitmap and is kept in backgroundBitmap before
        // it is shown, so the field and the screen hold the same picture.
        activity.backgroundBitmap = activity.prepareBitmap(
                BitmapFactory.decodeResource(activity.getResources(), BACKGROUNDS[number - 1]));
        activity.mainImage.setImageBitmap(activity.backgroundBitmap);
        RoundedImageView[] thumbnails = {activity.thumbnail1, activity.thumbnail2, activity.thumbnail3,
                activity.thumbnail4, activity.thumbnail5, activity.thumbnail6, activity.thumbnail7,
                activity.thumbnail8, activity.thumbnail9, activity.thumbnail10, activity.thumbnail11,
                activity.thumbnail12};
        for (int i = 0; i < thumbnails.length; i++) {
            // Every thumbnail is repainted on each tap, so the previous highlight is cleared
            // without being tracked. Number 3 colours index 2 colorPrimary and turns the other
            // eleven white.
            thumbnails[i].setBorderColor(ContextCompat.getColor(activity,
                    i == number - 1 ? R.color.colorPrimary : R.color.white));
        }
    }
}
