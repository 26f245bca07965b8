/*
 * Hands the collage editor's effect layout and the static effectIcon to PanelClickListener, which
 * does the toggling; both are read once, at construction.
 */
package unnamed;

import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.MainPotraitActivity;

/**
 * The "efflay" button: opens or closes the effect list.
 */
public class EffectLayoutClickListener extends PanelClickListener {
    public EffectLayoutClickListener(MainPotraitActivity activity) {
        super(activity, MainPotraitActivity.accessEffectLayout(activity), MainPotraitActivity.effectIcon);
    }
}
