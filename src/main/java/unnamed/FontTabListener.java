/*
 * Switches the text panel to its font list by making the RecyclerView visible and removing the
 * colour container.
 */
package unnamed;

import android.view.View;

import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.ImageEditingPotraitActivity;

/**
 * The text panel's font tab: shows the font list instead of the palette.
 */
public class FontTabListener implements View.OnClickListener {
    final public ImageEditingPotraitActivity activity;
    public FontTabListener(ImageEditingPotraitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.recyclerViewFont.setVisibility(View.VISIBLE);
        // GONE rather than INVISIBLE, so the palette gives up its space to the list.
        activity.colorContainer.setVisibility(View.GONE);
    }
}
