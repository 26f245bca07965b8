/*
 * Fits the second editor's frame to the photo's aspect ratio inside the frame's parent view.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.ImageEditingPotraitActivity;

/**
 * Sizes mainFrameLayout to the photo as shown fitted into the space around the frame, so the frame,
 * and the picture saved from it, is exactly the photo.
 */
public class ScheduleLayoutRunnable implements Runnable {
    final public ImageEditingPotraitActivity activity;
    public ScheduleLayoutRunnable(ImageEditingPotraitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Drawable photo = ImageEditingPotraitActivity.getPhotoView(activity).getDrawable();
        View space = (View) activity.mainFrameLayout.getParent();
        // The smaller ratio keeps the whole photo inside the space. A 2000×1000 photo in a
        // 1080×1500 space gives min(0.54, 1.5) = 0.54, so the frame becomes 1080×540. The photo
        // view must already hold a drawable with an intrinsic size.
        float scale = Math.min((float) space.getWidth() / photo.getIntrinsicWidth(), (float) space.getHeight() / photo.getIntrinsicHeight());
        int width = Math.round(photo.getIntrinsicWidth() * scale);
        int height = Math.round(photo.getIntrinsicHeight() * scale);
        ViewGroup.LayoutParams params = activity.mainFrameLayout.getLayoutParams();
        // Setting the same size again would lay out again and call this once more, without end.
        if (params.width != width || params.height != height) {
            params.width = width;
            params.height = height;
            activity.mainFrameLayout.setLayoutParams(params);
        }
    }
}
