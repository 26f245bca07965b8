/*
 * Delegates to Gallery1ClickListener.pickImage with request code 9; the background crop happens
 * later, in the activity's handling of that result.
 */
package unnamed;

import android.view.View;

import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.MainPotraitActivity;

/**
 * The "colorback" button: a picked image answers request 9, which crops it into the background.
 */
public class ColorBackClickListener implements View.OnClickListener {
    final public MainPotraitActivity activity;
    public ColorBackClickListener(MainPotraitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Gallery1ClickListener.pickImage(activity, 9);
    }
}
