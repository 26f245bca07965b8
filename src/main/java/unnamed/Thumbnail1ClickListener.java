/*
 * Passes 1, so ThumbnailClickListener shows BACKGROUNDS[0] and highlights thumbnail1, and adds
 * nothing else.
 */
package unnamed;

import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.MainPotraitActivity;

/**
 * Background thumbnail 1: shows bg1.
 */
public class Thumbnail1ClickListener extends ThumbnailClickListener {
    public Thumbnail1ClickListener(MainPotraitActivity activity) {
        super(activity, 1);
    }
}
