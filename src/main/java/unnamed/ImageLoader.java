/*
 * Decodes a file synchronously on the calling thread: load only records the path, and Request.into
 * does the work, one pass reading just the bounds and a second decoding at a power-of-two sample
 * size.
 */
package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

/**
 * Shows photo files in image views, decoded at a reduced size: no side larger than half the
 * screen width unless the file is smaller than that.
 */
public class ImageLoader {
    final public Context context;
    public ImageLoader(Context context) {
        this.context = context;
    }

    public Request load(String path) {
        return new Request(path);
    }

    /**
     * One file waiting for the view to show it in.
     */
    public class Request {
        final public String path;
        public Request(String path) {
            this.path = path;
        }

        public void into(ImageView imageView) {
            int maxSide = context.getResources().getDisplayMetrics().widthPixels / 2;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // An unreadable file leaves the bounds at -1, so the loop stops at 1 and the view gets
            // null.
            BitmapFactory.decodeFile(path, options);
            // Halve the size until the larger side fits.
            int sampleSize = 1;
            // Example: a 4000x3000 file on a 1080-pixel-wide screen gives maxSide 540; 4000 over
            // 1, 2 and 4 is still larger, over 8 it is 500, so the sample size is 8.
            while (Math.max(options.outWidth, options.outHeight) / sampleSize > maxSide) {
                sampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
            imageView.setImageBitmap(BitmapFactory.decodeFile(path, options));
        }
    }
}
