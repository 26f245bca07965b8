/*
 * Declares a single hook, attach, which takes a Context and a ComponentSettings.
 */
package unnamed;

import android.content.Context;

public interface ContextAttachable {
    void attach(Context context, ComponentSettings componentSettings);
}
