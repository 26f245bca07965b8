/*
 * Passes 7, so ThumbnailClickListener shows BACKGROUNDS[6] and highlights thumbnail7, and adds
 * nothing else.
 */
package unnamed;

import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.MainPotraitActivity;

/**
 * Background thumbnail 7: shows bg7.
 */
public class Thumbnail7ClickListener extends ThumbnailClickListener {
    public Thumbnail7ClickListener(MainPotraitActivity activity) {
        super(activity, 7);
    }
}
