/*
 * Passes 11, so ThumbnailClickListener shows BACKGROUNDS[10] and highlights thumbnail11, and adds
 * nothing else.
 */
package unnamed;

import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.MainPotraitActivity;

/**
 * Background thumbnail 11: shows bg11.
 */
public class Thumbnail11ClickListener extends ThumbnailClickListener {
    public Thumbnail11ClickListener(MainPotraitActivity activity) {
        super(activity, 11);
    }
}
