/*
 * Launches a system image picker whose answer comes back to the collage editor's onActivityResult
 * under the request code given.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.MainPotraitActivity;

/**
 * The gallery button: a picked image answers request 2, which crops it into a new photo layer.
 */
public class Gallery1ClickListener implements View.OnClickListener {
    final public MainPotraitActivity activity;
    public Gallery1ClickListener(MainPotraitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        pickImage(activity, 2);
    }

    /**
     * Asks for an image from the gallery for the given request, with CropActivity's Done set to
     * return to the editor.
     */
    public static void pickImage(MainPotraitActivity activity, int request) {
        // Set before the picker opens, because the answer only arrives later, after this method
        // has returned.
        AppState.requestCode = 100;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // Any app that offers images can answer ACTION_GET_CONTENT with this type.
        intent.setType("image/*");
        activity.startActivityForResult(intent, request);
    }
}
