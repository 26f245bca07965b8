/*
 * Passes MainPotraitActivity's static layout and icon to PanelClickListener; their values are read
 * at construction, so those fields have to be set before this listener is made.
 */
package unnamed;

import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.MainPotraitActivity;

/**
 * The "backs" button: opens or closes the background thumbnails.
 */
public class BacksClickListener extends PanelClickListener {
    public BacksClickListener(MainPotraitActivity activity) {
        super(activity, MainPotraitActivity.backgroundLayout, MainPotraitActivity.backgroundIcon);
    }
}
