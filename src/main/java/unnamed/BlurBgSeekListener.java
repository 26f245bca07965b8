/*
 * Every seek change stores the level in blurProgress and shows a new blur of backgroundBitmap, so
 * levels never stack: moving from 5 back to 2 blurs the untouched source by 2.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.SeekBar;

import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.MainPotraitActivity;

/**
 * The background blur seek: shows the current background blurred by the progress, 0 = sharp.
 */
public class BlurBgSeekListener implements SeekBar.OnSeekBarChangeListener {
    final public MainPotraitActivity activity;
    public BlurBgSeekListener(MainPotraitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.blurProgress = progress;
        activity.mainImage.setImageBitmap(blur(activity.backgroundBitmap, progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * The bitmap itself for radius 0; otherwise a copy of the same size, shrunk by radius + 1 and
     * filtered back up, which spreads each pixel over about that many.
     */
    public static Bitmap blur(Bitmap bitmap, int radius) {
        if (radius == 0) {
            return bitmap;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // For a bitmap of 1000×600 at radius 4, the small copy is 200×120; the max with 1 keeps
        // each side positive when the radius is larger than a side, as createScaledBitmap rejects
        // sizes of zero.
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, width / (radius + 1)),
                Math.max(1, height / (radius + 1)), true);
        return Bitmap.createScaledBitmap(small, width, height, true);
    }
}
