/*
 * Click listener that calls the held MainActivity's onBackPressed on any click, ignoring which
 * view was clicked, so that view behaves like the back button.
 */
package unnamed;

import android.view.View;

import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.MainActivity;

public class BackClickListener2 implements View.OnClickListener {
    final public MainActivity activity;
    public BackClickListener2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
