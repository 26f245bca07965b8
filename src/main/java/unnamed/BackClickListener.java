/*
 * Calls onBackPressed rather than finish, so any override of the back key in the activity also
 * runs for this button.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * Makes an on-screen button act exactly like the system back key.
 */
public class BackClickListener implements View.OnClickListener {
    final public Activity activity;
    public BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
