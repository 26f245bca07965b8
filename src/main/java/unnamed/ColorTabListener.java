/*
 * Switches the two panes by visibility alone: the palette container becomes VISIBLE and the font
 * RecyclerView GONE, so the font list takes no space in the layout.
 */
package unnamed;

import android.view.View;

import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.ImageEditingPotraitActivity;

/**
 * The text panel's colour tab: shows the palette instead of the font list.
 */
public class ColorTabListener implements View.OnClickListener {
    final public ImageEditingPotraitActivity activity;
    public ColorTabListener(ImageEditingPotraitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.colorContainer.setVisibility(View.VISIBLE);
        activity.recyclerViewFont.setVisibility(View.GONE);
    }
}
