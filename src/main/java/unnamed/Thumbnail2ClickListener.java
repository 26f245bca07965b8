/*
 * Passes 2, so ThumbnailClickListener shows BACKGROUNDS[1] and highlights thumbnail2, and adds
 * nothing else.
 */
package unnamed;

import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.MainPotraitActivity;

/**
 * Background thumbnail 2: shows bg2.
 */
public class Thumbnail2ClickListener extends ThumbnailClickListener {
    public Thumbnail2ClickListener(MainPotraitActivity activity) {
        super(activity, 2);
    }
}
