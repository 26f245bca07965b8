/*
 * Returns from the share screen to the start screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.ShareActivity;
import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.StartActivity;

/**
 * The share screen's home button: back to the start screen, closing the screens above it.
 */
public class HomeClickListener implements View.OnClickListener {
    final public ShareActivity activity;
    public HomeClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, StartActivity.class);
        // If a StartActivity is already in the task, the screens above it are finished and it
        // comes to the front, instead of another copy being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
