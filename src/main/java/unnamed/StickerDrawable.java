/*
 * Wraps a drawable with a movable position so a StickerView can place, hit-test and draw it at its
 * intrinsic size.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * A sticker on the StickerView: its picture at its own size, placed at left/top.
 */
public class StickerDrawable {
    final public Drawable drawable;
    public float left;
    public float top;

    public StickerDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    public boolean contains(float x, float y) {
        // Edges count as inside, so a touch exactly at left + width still hits the sticker.
        return x >= left && x <= left + getWidth() && y >= top && y <= top + getHeight();
    }

    public void draw(Canvas canvas) {
        // left and top are rounded before the width is added, so the drawn bounds are exactly the
        // intrinsic size. Left 10.6 with width 50 draws from 11 to 61.
        drawable.setBounds(Math.round(left), Math.round(top), Math.round(left) + getWidth(), Math.round(top) + getHeight());
        drawable.draw(canvas);
    }
}
