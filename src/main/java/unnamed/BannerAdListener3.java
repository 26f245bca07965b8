/*
 * Adds nothing to BannerAdListener; its constructor only narrows the activity type to
 * ShareActivity.
 */
package unnamed;

import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.ShareActivity;

/**
 * The banner callbacks of ShareActivity.
 */
public class BannerAdListener3 extends BannerAdListener {
    public BannerAdListener3(ShareActivity activity) {
        super(activity);
    }
}
