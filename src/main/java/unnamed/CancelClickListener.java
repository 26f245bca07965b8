/*
 * Calls finish directly, so unlike BackClickListener it skips any onBackPressed override of the
 * screen.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * The cancel button of the cut-out grid: closes the screen.
 */
public class CancelClickListener implements View.OnClickListener {
    final public Activity activity;
    public CancelClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
