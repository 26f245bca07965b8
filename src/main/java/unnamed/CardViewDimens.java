/*
 * Holds three card view dimension resource ids; cardview_compat_inset_shadow is set in the static
 * block, so it is not inlined.
 */
package unnamed;

public final class CardViewDimens {
    public static final int cardview_compat_inset_shadow;
    public static final int cardview_default_elevation = 2131165268;
    public static final int cardview_default_radius = 2131165269;

    static {
        cardview_compat_inset_shadow = 2131165267;
    }
}
