/*
 * Gives the second editor's StickerView a callback bound to the activity, so a handler here could
 * reach its views. onStickerClicked leaves them untouched.
 */
package unnamed;

import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.ImageEditingPotraitActivity;

/**
 * What the second editor's StickerView tells about its stickers. A touched sticker becomes the
 * current one there; nothing more happens on the screen.
 */
public class StickerListener {
    final public ImageEditingPotraitActivity activity;
    public StickerListener(ImageEditingPotraitActivity activity) {
        this.activity = activity;
    }

    public void onStickerClicked(StickerDrawable sticker) {
    }
}
