/*
 * Passes 8, so ThumbnailClickListener shows BACKGROUNDS[7] and highlights thumbnail8, and adds
 * nothing else.
 */
package unnamed;

import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.MainPotraitActivity;

/**
 * Background thumbnail 8: shows bg8.
 */
public class Thumbnail8ClickListener extends ThumbnailClickListener {
    public Thumbnail8ClickListener(MainPotraitActivity activity) {
        super(activity, 8);
    }
}
