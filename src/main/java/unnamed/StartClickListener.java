/*
 * Routes the start button's tap to StartActivity.proceedWithAction with action 1 and keeps no
 * state of its own.
 */
package unnamed;

import android.view.View;

import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.StartActivity;

/**
 * Opens the collage editor (action 1), asking for permissions first when needed.
 */
public class StartClickListener implements View.OnClickListener {
    final public StartActivity activity;
    public StartClickListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.proceedWithAction(1);
    }
}
