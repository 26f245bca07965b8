/*
 * Passes MainPotraitActivity's static layout and icon to PanelClickListener; their values are read
 * at construction, so those fields have to be set before this listener is made.
 */
package unnamed;

import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.MainPotraitActivity;

/**
 * The "blurBG" button: opens or closes the background blur seek.
 */
public class BlurBgClickListener extends PanelClickListener {
    public BlurBgClickListener(MainPotraitActivity activity) {
        super(activity, MainPotraitActivity.blurBgLayout, MainPotraitActivity.blurBgIcon);
    }
}
