/*
 * Passes 4, so ThumbnailClickListener shows BACKGROUNDS[3] and highlights thumbnail4, and adds
 * nothing else.
 */
package unnamed;

import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.MainPotraitActivity;

/**
 * Background thumbnail 4: shows bg4.
 */
public class Thumbnail4ClickListener extends ThumbnailClickListener {
    public Thumbnail4ClickListener(MainPotraitActivity activity) {
        super(activity, 4);
    }
}
