/*
 * Passes 12, so ThumbnailClickListener shows BACKGROUNDS[11] and highlights thumbnail12, and adds
 * nothing else.
 */
package unnamed;

import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.MainPotraitActivity;

/**
 * Background thumbnail 12: shows bg12.
 */
public class Thumbnail12ClickListener extends ThumbnailClickListener {
    public Thumbnail12ClickListener(MainPotraitActivity activity) {
        super(activity, 12);
    }
}
