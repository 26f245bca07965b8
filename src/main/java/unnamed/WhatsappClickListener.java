/*
 * Binds the share screen to ShareClickListener with the fixed code 1; all behaviour comes from
 * that superclass.
 */
package unnamed;

import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.ShareActivity;

/**
 * Shares the picture to WhatsApp.
 */
public class WhatsappClickListener extends ShareClickListener {
    public WhatsappClickListener(ShareActivity activity) {
        super(activity, 1);
    }
}
