/*
 * Turns a list position into a colour-matrix effect: the click handler records the position on the
 * collage editor, refreshes the highlight, and draws the effect from the untouched selectedBitmap
 * into the selected view. applyEffect builds one ColorMatrix per position, with offset and
 * contrast as helpers, and paints the source through it onto a new bitmap, leaving the source
 * unchanged.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;
import android.widget.AdapterView;

import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.MainPotraitActivity;

/**
 * An item of the collage editor's effect list: effect N on the selected slot's photo, the chosen
 * item marked. Also holds the app's one table of effects, which the second editor uses too.
 */
public class ItemClickListener implements AdapterView.OnItemClickListener {
    final public MainPotraitActivity activity;
    public ItemClickListener(MainPotraitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedPosition = position;
        MainPotraitActivity.accessEffectAdapter(activity).notifyDataSetChanged();
        // Before the slots hold photos there is nothing to apply the effect to.
        if (MainPotraitActivity.selectedBitmap != null) {
            // The effect is computed from selectedBitmap each time, not from what the view shows,
            // so choosing another effect replaces the last one rather than stacking on it.
            MainPotraitActivity.selectedImageView.setImageBitmap(applyEffect(MainPotraitActivity.selectedBitmap, position));
        }
    }

    /**
     * The effect table, 18 entries: 0 gives the source itself, 1 to 17 a new bitmap of the same
     * size drawn through a colour matrix.
     */
    public static Bitmap applyEffect(Bitmap source, int position) {
        if (position == 0) {
            // Returns the very same object, not a copy, so callers must not recycle the result
            // while the source is still in use.
            return source;
        }
        ColorMatrix matrix = new ColorMatrix();
        switch (position) {
            case 1: // grayscale
                // Saturation 0 maps each pixel to its luminance-weighted grey.
                matrix.setSaturation(0f);
                break;
            case 2: // sepia
                matrix.setSaturation(0f);
                // postConcat applies the tint after the grey conversion: a grey of 100 becomes red
                // 140, green 120, blue 80.
                matrix.postConcat(new ColorMatrix(new float[]{
                        1f, 0, 0, 0, 40,
                        0, 1f, 0, 0, 20,
                        0, 0, 1f, 0, -20,
                        0, 0, 0, 1, 0}));
                break;
            case 3: // invert
                // Each channel becomes 255 minus itself, e.g. 30 becomes 225; alpha is kept.
                matrix.set(new float[]{
                        -1, 0, 0, 0, 255,
                        0, -1, 0, 0, 255,
                        0, 0, -1, 0, 255,
                        0, 0, 0, 1, 0});
                break;
            case 4: // vivid
                matrix.setSaturation(2f);
                break;
            case 5: // faded
                matrix.setSaturation(0.4f);
                break;
            case 6: // brighter
                // Example: a channel at 220 plus 50 gives 270, which the filter clamps to 255.
                matrix.set(offset(50));
                break;
            case 7: // darker
                matrix.set(offset(-50));
                break;
            case 8: // more contrast
                matrix.set(contrast(1.5f));
                break;
            case 9: // less contrast
                matrix.set(contrast(0.6f));
                break;
            case 10: // red tint
                // setScale multiplies each channel by its factor; results past 255 are clamped by
                // the filter.
                matrix.setScale(1.3f, 0.9f, 0.9f, 1f);
                break;
            case 11: // green tint
                matrix.setScale(0.9f, 1.3f, 0.9f, 1f);
                break;
            case 12: // blue tint
                matrix.setScale(0.9f, 0.9f, 1.3f, 1f);
                break;
            case 13: // warm
                matrix.setScale(1.15f, 1.05f, 0.8f, 1f);
                break;
            case 14: // cool
                matrix.setScale(0.8f, 1.05f, 1.15f, 1f);
                break;
            case 15: // black and white, hard
                matrix.setSaturation(0f);
                // Contrast 2 shifts by -128: 100 becomes 72, and 200 would be 272, clamped to 255.
                matrix.postConcat(new ColorMatrix(contrast(2f)));
                break;
            case 16: // channels swapped (red and blue)
                matrix.set(new float[]{
                        0, 0, 1, 0, 0,
                        0, 1, 0, 0, 0,
                        1, 0, 0, 0, 0,
                        0, 0, 0, 1, 0});
                break;
            // Catches 17 and also any position outside 0 to 16, including negative ones.
            default: // vintage: faded, warm and lifted
                matrix.setSaturation(0.5f);
                matrix.postConcat(new ColorMatrix(new float[]{
                        1.1f, 0, 0, 0, 20,
                        0, 1f, 0, 0, 10,
                        0, 0, 0.8f, 0, 0,
                        0, 0, 0, 1, 0}));
                break;
        }
        // A fresh ARGB_8888 bitmap of the source's size, so the source is never altered.
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(result).drawBitmap(source, 0, 0, paint);
        return result;
    }

    /** Adds the same amount to red, green and blue. */
    public static float[] offset(float amount) {
        return new float[]{
                1, 0, 0, 0, amount,
                0, 1, 0, 0, amount,
                0, 0, 1, 0, amount,
                0, 0, 0, 1, 0};
    }

    /** Scales red, green and blue about mid-grey. */
    public static float[] contrast(float scale) {
        // Keeps 128 fixed: with scale 1.5 the shift is -64, so 200 becomes 236 and 128 stays 128.
        float shift = 128 * (1 - scale);
        return new float[]{
                scale, 0, 0, 0, shift,
                0, scale, 0, 0, shift,
                0, 0, scale, 0, shift,
                0, 0, 0, 1, 0};
    }
}
