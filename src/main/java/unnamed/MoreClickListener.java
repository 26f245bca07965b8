/*
 * Passes target code 6 to ShareClickListener, which builds and sends the share for that target.
 */
package unnamed;

import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.ShareActivity;

/**
 * Offers the picture to every app that takes it.
 */
public class MoreClickListener extends ShareClickListener {
    public MoreClickListener(ShareActivity activity) {
        super(activity, 6);
    }
}
