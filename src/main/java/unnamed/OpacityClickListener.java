/*
 * Toggles the static seekLayout through PanelClickListener, then records whether it ended up
 * hidden.
 */
package unnamed;

import android.view.View;

import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.MainPotraitActivity;

/**
 * The "opacity" button: opens or closes the opacity and side-blur seeks, keeping
 * seekLayoutHidden in step.
 */
public class OpacityClickListener extends PanelClickListener {
    public OpacityClickListener(MainPotraitActivity activity) {
        super(activity, MainPotraitActivity.seekLayout, MainPotraitActivity.opacityIcon);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Read from the actual visibility after the toggle, so the flag cannot drift from what is
        // shown.
        MainPotraitActivity.seekLayoutHidden = panel.getVisibility() != View.VISIBLE;
    }
}
