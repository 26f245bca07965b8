package unnamed;

import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.ImageEditActivity;

/**
 * Drags in the cut-out grid: the dragged item swaps places with the one it is moved onto.
 */
public class ImageEditSelectionListener implements SwipeHelper.Callback {
    final public ImageEditActivity activity;
    public ImageEditSelectionListener(ImageEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMove(int fromPosition, int toPosition) {
        ImageEditActivity.getAdapter(activity).swapItems(fromPosition, toPosition);
    }
}
