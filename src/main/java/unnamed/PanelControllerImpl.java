/*
 * Closes the second editor's text panel by hiding its tab layout first and then the soft keyboard.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.ImageEditingPotraitActivity;

/**
 * Hides the text panel and the keyboard. Built with the activity, before onCreate, so it reaches
 * the views only when called.
 */
public class PanelControllerImpl implements PanelController {
    final public ImageEditingPotraitActivity activity;
    public PanelControllerImpl(ImageEditingPotraitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dismiss() {
        activity.textTabLayout.setVisibility(View.GONE);
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // hideSoftInputFromWindow needs a token of the window that owns the keyboard, and
        // editText's token serves. Flags 0 put no restriction on hiding it.
        inputMethodManager.hideSoftInputFromWindow(activity.editText.getWindowToken(), 0);
    }
}
