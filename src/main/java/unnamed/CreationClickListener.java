/*
 * Only passes action number 2 to StartActivity.proceedWithAction on each click; the permission
 * check and the screen that opens are both decided there.
 */
package unnamed;

import android.view.View;

import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.StartActivity;

/**
 * Opens the saved creations (action 2), asking for permissions first when needed.
 */
public class CreationClickListener implements View.OnClickListener {
    final public StartActivity activity;
    public CreationClickListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.proceedWithAction(2);
    }
}
