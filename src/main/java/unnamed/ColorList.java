/*
 * Fills itself in its constructor, so every new ColorList holds the same sixteen ARGB values; the
 * 0xFF top byte is full alpha, so every swatch is opaque, and the list index is the swatch's
 * position.
 */
package unnamed;

import java.util.ArrayList;

/**
 * The text colours of the text panel, in the order shown.
 */
public class ColorList extends ArrayList<Integer> {
    public ColorList() {
        add(0xFF000000); // black
        add(0xFFFFFFFF); // white
        add(0xFF9E9E9E); // grey
        add(0xFFF44336); // red
        add(0xFFE91E63); // pink
        add(0xFF9C27B0); // purple
        add(0xFF3F51B5); // indigo
        add(0xFF2196F3); // blue
        add(0xFF00BCD4); // cyan
        add(0xFF009688); // teal
        add(0xFF4CAF50); // green
        add(0xFF8BC34A); // light green
        add(0xFFFFEB3B); // yellow
        add(0xFFFFC107); // amber
        add(0xFFFF9800); // orange
        add(0xFF795548); // brown
    }
}
