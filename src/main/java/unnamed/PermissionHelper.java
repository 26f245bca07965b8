/*
 * Wraps the start screen's storage-permission check in one call.
 */
package unnamed;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.StartActivity;

/**
 * Tells the start screen whether storage permission is still missing.
 */
public class PermissionHelper {
    final public StartActivity activity;
    public PermissionHelper(StartActivity activity) {
        this.activity = activity;
    }

    /**
     * True while storage permission is not granted.
     */
    public boolean isDenied() {
        // Only WRITE_EXTERNAL_STORAGE is checked. Any result other than PERMISSION_GRANTED makes
        // this true.
        return ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED;
    }
}
