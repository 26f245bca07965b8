package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lets the user drag a grid item (long press, then move) onto another place; each step of the
 * drag is handed to the callback.
 */
public class SwipeHelper extends ItemTouchHelper.Callback {
    final public Callback callback;
    public SwipeHelper(Callback callback) {
        this.callback = callback;
    }

    /**
     * What the owner of the grid does when an item is dragged over another.
     */
    public interface Callback {
        void onMove(int fromPosition, int toPosition);
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        new ItemTouchHelper(this).attachToRecyclerView(recyclerView);
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        callback.onMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
