/*
 * Readies the text panel for typing by focusing its field and then asking the input method to show
 * the keyboard.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.ImageEditingPotraitActivity;

/**
 * Puts the cursor in the text panel's field and opens the keyboard for it.
 */
public class ResetTextRunnable implements Runnable {
    final public ImageEditingPotraitActivity activity;
    public ResetTextRunnable(ImageEditingPotraitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Focus comes first because the keyboard is shown for the focused view. SHOW_IMPLICIT
        // marks the request as not made directly by the user.
        activity.editText.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(activity.editText, InputMethodManager.SHOW_IMPLICIT);
    }
}
