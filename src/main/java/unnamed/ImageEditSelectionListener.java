/*
 * Lets ItemTouchHelper reorder the cut-out grid: dragging is allowed in all four directions,
 * swiping is turned off, and each move step is passed to the adapter's swapItems.
 */
package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.ImageEditActivity;

/**
 * Drags in the cut-out grid (long press, then move): the dragged item swaps places with the one it
 * is moved onto.
 */
public class ImageEditSelectionListener extends ItemTouchHelper.Callback {
    final public ImageEditActivity activity;
    public ImageEditSelectionListener(ImageEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        // Swipe flags are 0, so onSwiped is never reached and can stay empty.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Called for each item the drag passes over, so a long drag swaps its way along one
        // neighbour at a time; returning true accepts the move.
        ImageEditActivity.getAdapter(activity).swapItems(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
