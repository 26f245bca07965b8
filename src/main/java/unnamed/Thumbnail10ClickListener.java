/*
 * Passes 10, so ThumbnailClickListener shows BACKGROUNDS[9] and highlights thumbnail10, and adds
 * nothing else.
 */
package unnamed;

import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.MainPotraitActivity;

/**
 * Background thumbnail 10: shows bg10.
 */
public class Thumbnail10ClickListener extends ThumbnailClickListener {
    public Thumbnail10ClickListener(MainPotraitActivity activity) {
        super(activity, 10);
    }
}
