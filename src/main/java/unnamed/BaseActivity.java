package unnamed;

import android.app.Activity;

/**
 * Base of the app's screens.
 */
public class BaseActivity extends Activity {
    /**
     * Common setup a screen may ask for once its views are bound. The screens need nothing beyond
     * what Activity already gives, so it does nothing.
     */
    public void setupBaseActivity() {
    }
}
