/*
 * Passes 3, so ThumbnailClickListener shows BACKGROUNDS[2] and highlights thumbnail3, and adds
 * nothing else.
 */
package unnamed;

import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.MainPotraitActivity;

/**
 * Background thumbnail 3: shows bg3.
 */
public class Thumbnail3ClickListener extends ThumbnailClickListener {
    public Thumbnail3ClickListener(MainPotraitActivity activity) {
        super(activity, 3);
    }
}
