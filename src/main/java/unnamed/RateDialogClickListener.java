/*
 * Handles the rate choice of the share screen's rate dialog in three steps: open the store, store
 * the flag, close the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.ShareActivity;

/**
 * The rate dialog's rate: opens the app's store page, records that the user rated, closes the
 * dialog.
 */
public class RateDialogClickListener implements View.OnClickListener {
    final public ShareActivity activity;
    final public Dialog dialog;
    public RateDialogClickListener(ShareActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The market: URI is built from the running package name, so the page opened is always
        // this app's own.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        // The flag is stored under the key isRated before the dialog closes.
        AppData.putBoolean(activity, "isRated", true);
        dialog.dismiss();
    }
}
