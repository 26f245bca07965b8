/*
 * Runnable that passes its stored Typeface to a FontResources.TypefaceCallback when run, so that
 * handoff can be posted anywhere a Runnable is accepted.
 */
package unnamed;

import android.graphics.Typeface;

public class TypefaceApplier implements Runnable {
    final public FontResources.TypefaceCallback tc;
    final public Typeface typeface;
    public TypefaceApplier(FontResources.TypefaceCallback tc,Typeface typeface) {
        this.tc = tc;
        this.typeface = typeface;
    }

    @Override
    public void run() {
        tc.apply(typeface);
    }
}
