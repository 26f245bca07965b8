/*
 * Plugin base that reports itself enabled and whose attach does nothing; subclasses override
 * either to change that.
 */
package unnamed;

import android.content.Context;

public abstract class BasePlugin extends BaseComponent implements ContextAttachable {
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void attach(Context context, ComponentSettings componentSettings) {
    }
}
