/*
 * Reuses BackClickListener unchanged for the sticker screen, giving it the AddStickerActivity as
 * the activity it acts on.
 */
package unnamed;

import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.AddStickerActivity;

/**
 * The sticker screen's back button: the back key, so the editor gets no sticker.
 */
public class StickerBackClickListener extends BackClickListener {
    public StickerBackClickListener(AddStickerActivity activity) {
        super(activity);
    }
}
