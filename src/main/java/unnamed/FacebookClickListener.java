/*
 * Passes target code 3 to ShareClickListener, which builds and sends the share for that target.
 */
package unnamed;

import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.ShareActivity;

/**
 * Shares the picture to Facebook.
 */
public class FacebookClickListener extends ShareClickListener {
    public FacebookClickListener(ShareActivity activity) {
        super(activity, 3);
    }
}
