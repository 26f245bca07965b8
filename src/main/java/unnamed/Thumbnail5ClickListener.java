/*
 * Passes 5, so ThumbnailClickListener shows BACKGROUNDS[4] and highlights thumbnail5, and adds
 * nothing else.
 */
package unnamed;

import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.MainPotraitActivity;

/**
 * Background thumbnail 5: shows bg5.
 */
public class Thumbnail5ClickListener extends ThumbnailClickListener {
    public Thumbnail5ClickListener(MainPotraitActivity activity) {
        super(activity, 5);
    }
}
