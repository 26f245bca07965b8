/*
 * Adds nothing to BackClickListener; its constructor only narrows the activity type to
 * ActivityFeather.
 */
package unnamed;

import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.ActivityFeather;

/**
 * The back button of the feather screen: acts like the system back key.
 */
public class BackClickListener3 extends BackClickListener {
    public BackClickListener3(ActivityFeather activity) {
        super(activity);
    }
}
