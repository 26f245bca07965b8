/*
 * Passes 6, so ThumbnailClickListener shows BACKGROUNDS[5] and highlights thumbnail6, and adds
 * nothing else.
 */
package unnamed;

import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.MainPotraitActivity;

/**
 * Background thumbnail 6: shows bg6.
 */
public class Thumbnail6ClickListener extends ThumbnailClickListener {
    public Thumbnail6ClickListener(MainPotraitActivity activity) {
        super(activity, 6);
    }
}
