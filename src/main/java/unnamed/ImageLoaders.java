package unnamed;

import android.content.Context;

/**
 * Hands out the image loader that shows thumbnails on a screen.
 */
public class ImageLoaders {
    public static ImageLoader get(Context context) {
        return new ImageLoader(context);
    }
}
