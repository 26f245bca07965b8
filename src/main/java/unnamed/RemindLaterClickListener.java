/*
 * Closes the share screen's rate dialog and stores nothing. RateDialogClickListener, by contrast,
 * also records isRated, so only the rate choice leaves a trace.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.ShareActivity;

/**
 * The rate dialog's later: closes the dialog.
 */
public class RemindLaterClickListener implements View.OnClickListener {
    final public ShareActivity activity;
    final public Dialog dialog;
    public RemindLaterClickListener(ShareActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
