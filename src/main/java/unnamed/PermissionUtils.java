package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Permission and colour lookups that work on every API level.
 */
public class PermissionUtils {
    /**
     * 0 (PackageManager.PERMISSION_GRANTED) when the permission is held.
     */
    public static int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static int getColorCompat(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static int getColor(Context context, int colorRes) {
        return getColorCompat(context, colorRes);
    }
}
