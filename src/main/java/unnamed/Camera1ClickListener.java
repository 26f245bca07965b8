/*
 * Starts the system camera aimed at a file the app owns and leaves the rest to
 * MainPotraitActivity's handling of the result.
 */
package unnamed;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;

import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.MainPotraitActivity;

/**
 * The camera button: the camera writes its picture to tempPhotoFile (through the app's
 * FileProvider) and answers request 3, which crops it into a new photo layer.
 */
public class Camera1ClickListener implements View.OnClickListener {
    final public MainPotraitActivity activity;
    public Camera1ClickListener(MainPotraitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 100 makes CropActivity's Done return here.
        AppState.requestCode = 100;
        // The authority must match the FileProvider declared for the app, and tempPhotoFile must
        // lie within its configured paths, or getUriForFile throws IllegalArgumentException.
        activity.imageUri = FileProvider.getUriForFile(activity,
                activity.getPackageName() + ".my.package.name.provider", activity.tempPhotoFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // imageUri is kept on the activity because, when EXTRA_OUTPUT is given, the capture result
        // carries no image data; the picture is only in that file.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.imageUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, 3);
    }
}
