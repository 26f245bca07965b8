/*
 * Static holders shared between screens, plus thin wrappers over the default SharedPreferences:
 * ints go through PreferenceManager directly, booleans through PreferenceHelper with false as the
 * default.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;

/**
 * The saved picture handed to the share screen, and the share screen's rate-dialog counters.
 */
public class AppData {
    /**
     * Path of the picture to share.
     */
    public static String filePath;
    public static Bitmap bitmap;
    /**
     * Starts out true in every new process, because it is a plain static field.
     */
    public static boolean rateEnabled = true;

    /**
     * A count never stored reads as 1, so the first visit reaches the rate dialog.
     */
    public static int getInt(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, 1);
    }

    public static void putInt(Context context, String key, int value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // following getInt already sees the new value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return PreferenceHelper.getBoolean(context, key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        PreferenceHelper.setBoolean(context, key, value);
    }
}
