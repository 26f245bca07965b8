// Stand-in for the crop view of com.isseiaoki:simplecropview (not served): an ImageView that shows
// the image and crops it to the largest centred frame of the chosen ratio; the frame is not dragged.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropImageView extends ImageView {
    /** Frame ratios, width to height; 0:0 takes the whole image. */
    public enum CropMode {
        /**
         * FREE takes the whole image here and its frame cannot be dragged, unlike the library,
         * where the user resizes the frame freely.
         */
        FREE(0, 0), FIT_IMAGE(0, 0), SQUARE(1, 1), RATIO_3_4(3, 4), RATIO_4_3(4, 3),
        RATIO_9_16(9, 16), RATIO_16_9(16, 9);

        final int ratioWidth;
        final int ratioHeight;

        CropMode(int ratioWidth, int ratioHeight) {
            this.ratioWidth = ratioWidth;
            this.ratioHeight = ratioHeight;
        }
    }

    public enum RotateDegrees {
        ROTATE_90D(90), ROTATE_M90D(-90);

        final int degrees;

        RotateDegrees(int degrees) {
            this.degrees = degrees;
        }
    }

    public Bitmap imageBitmap;
    public int ratioWidth;
    public int ratioHeight;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCropMode(CropMode mode) {
        ratioWidth = mode.ratioWidth;
        ratioHeight = mode.ratioHeight;
    }

    public void setCustomRatio(int width, int height) {
        ratioWidth = width;
        ratioHeight = height;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        imageBitmap = bitmap;
        super.setImageBitmap(bitmap);
    }

    public Bitmap getImageBitmap() {
        return imageBitmap;
    }

    public void rotateImage(RotateDegrees degrees) {
        if (imageBitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees.degrees);
        setImageBitmap(Bitmap.createBitmap(imageBitmap, 0, 0, imageBitmap.getWidth(), imageBitmap.getHeight(), matrix, true));
    }

    /** The part of the (rotated) image inside the frame, or null when there is no image. */
    public Bitmap getCroppedBitmap() {
        if (imageBitmap == null) {
            return null;
        }
        int width = imageBitmap.getWidth();
        int height = imageBitmap.getHeight();
        int frameWidth = width;
        int frameHeight = height;
        if (ratioWidth > 0 && ratioHeight > 0) {
            // The frame is as wide as the image unless that makes it taller than the image.
            frameHeight = (int) ((long) width * ratioHeight / ratioWidth);
            if (frameHeight > height) {
                frameHeight = height;
                frameWidth = (int) ((long) height * ratioWidth / ratioHeight);
            }
        }
        return Bitmap.createBitmap(imageBitmap, (width - frameWidth) / 2, (height - frameHeight) / 2, frameWidth, frameHeight);
    }
}
