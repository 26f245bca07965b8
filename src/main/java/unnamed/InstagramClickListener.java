/*
 * Passes target code 2 to ShareClickListener, which builds and sends the share for that target.
 */
package unnamed;

import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.ShareActivity;

/**
 * Shares the picture to Instagram.
 */
public class InstagramClickListener extends ShareClickListener {
    public InstagramClickListener(ShareActivity activity) {
        super(activity, 2);
    }
}
