/*
 * Adds nothing to BannerAdListener; its constructor only narrows the activity type to
 * MainPotraitActivity.
 */
package unnamed;

import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.MainPotraitActivity;

/**
 * The banner callbacks of MainPotraitActivity.
 */
public class AdViewListener extends BannerAdListener {
    public AdViewListener(MainPotraitActivity activity) {
        super(activity);
    }
}
