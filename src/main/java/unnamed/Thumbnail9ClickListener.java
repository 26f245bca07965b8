/*
 * Passes 9, so ThumbnailClickListener shows BACKGROUNDS[8] and highlights thumbnail9, and adds
 * nothing else.
 */
package unnamed;

import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.MainPotraitActivity;

/**
 * Background thumbnail 9: shows bg9.
 */
public class Thumbnail9ClickListener extends ThumbnailClickListener {
    public Thumbnail9ClickListener(MainPotraitActivity activity) {
        super(activity, 9);
    }
}
