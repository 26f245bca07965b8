/*
 * Reuses EffectAdapter's rows for the collage editor and changes only where the highlighted
 * position is read from.
 */
package unnamed;

import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.MainPotraitActivity;

import java.util.ArrayList;

/**
 * The collage editor's effect list, drawn as the second editor's; the chosen item is the
 * editor's selectedPosition.
 */
public class IconAdapter extends EffectAdapter {
    final public MainPotraitActivity activity;
    public IconAdapter(MainPotraitActivity activity, ArrayList<Integer> icons) {
        super(activity, icons);
        this.activity = activity;
    }

    @Override
    public int getSelectedPosition() {
        // ItemClickListener writes this field before notifying, so the inherited selectedPosition
        // plays no part in the highlight here.
        return activity.selectedPosition;
    }
}
