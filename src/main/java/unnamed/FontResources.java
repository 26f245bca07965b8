/*
 * Holds no state; the nested interface takes one Typeface, so a lambda can implement it.
 */
package unnamed;

import android.graphics.Typeface;

/**
 * Holds the callback type that TypefaceApplier runs. Nothing in the app calls it.
 */
public class FontResources {
    public interface TypefaceCallback {
        void apply(Typeface typeface);
    }
}
