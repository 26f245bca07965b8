/*
 * Toggles one collage-editor panel from its toolbar button and keeps the button's tint in step
 * with the panel's state.
 */
package unnamed;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.R;
import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.MainPotraitActivity;

/**
 * A toolbar button of the collage editor that opens its panel when closed and closes it when
 * open; its icon is tinted colorAccent while the panel is open and white when closed, as the back
 * key leaves it.
 */
public class PanelClickListener implements View.OnClickListener {
    final public MainPotraitActivity activity;
    final public View panel;
    final public ImageView icon;
    public PanelClickListener(MainPotraitActivity activity, View panel, ImageView icon) {
        this.activity = activity;
        this.panel = panel;
        this.icon = icon;
    }

    @Override
    public void onClick(View view) {
        // Anything that is not VISIBLE counts as closed, INVISIBLE included. A tap on a GONE panel
        // opens it and tints the icon colorAccent. A tap on a visible panel hides it as GONE and
        // tints the icon white.
        boolean open = panel.getVisibility() != View.VISIBLE;
        panel.setVisibility(open ? View.VISIBLE : View.GONE);
        // MULTIPLY scales the icon's own pixels by the colour, so its shape and transparency stay.
        icon.setColorFilter(ContextCompat.getColor(activity, open ? R.color.colorAccent : R.color.white),
                PorterDuff.Mode.MULTIPLY);
    }
}
