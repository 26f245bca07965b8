/*
 * Binds the share screen to ShareClickListener with the fixed code 7; all behaviour comes from
 * that superclass.
 */
package unnamed;

import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.ShareActivity;

/**
 * Shares the picture to Twitter.
 */
public class TwitterClickListener extends ShareClickListener {
    public TwitterClickListener(ShareActivity activity) {
        super(activity, 7);
    }
}
