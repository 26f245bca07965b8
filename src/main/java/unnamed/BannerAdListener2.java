/*
 * Adds nothing to BannerAdListener; its constructor only narrows the activity type to
 * CropActivity.
 */
package unnamed;

import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.CropActivity;

/**
 * The banner callbacks of CropActivity.
 */
public class BannerAdListener2 extends BannerAdListener {
    public BannerAdListener2(CropActivity activity) {
        super(activity);
    }
}
