/*
 * Holds one category's name, fixed at construction and read through getName, and the icon drawable
 * StickerMenuAdapter shows.
 */
package unnamed;

/**
 * A sticker category: its name, which is also its asset folder, and its menu icon.
 */
public class StickerCategory {
    final public String name;
    final public int iconRes;
    public StickerCategory(String name, int iconRes) {
        this.name = name;
        this.iconRes = iconRes;
    }

    public String getName() {
        return name;
    }
}
