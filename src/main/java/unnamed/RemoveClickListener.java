/*
 * Removes a cut-out from ImageEditActivity's grid. It deletes the entry from the activity's
 * imagePaths and from the app instance's selection at the same index, then redraws the grid.
 */
package unnamed;

import android.view.View;

import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.ImageEditActivity;

/**
 * The remove button of a cut-out in the grid: drops it from the grid (and the selection at the
 * same place) and shows the grid again.
 */
public class RemoveClickListener implements View.OnClickListener {
    final public ImageEditActivity.ImageAdapter adapter;
    final public ImageEditActivity.ImageAdapter.GridViewHolder holder;
    public RemoveClickListener(ImageEditActivity.ImageAdapter adapter, ImageEditActivity.ImageAdapter.GridViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Read at click time, so the index is the item's current place in the list rather than
        // where it was first bound.
        int position = holder.getAdapterPosition();
        ImageEditActivity activity = (ImageEditActivity) adapter.context;
        activity.imagePaths.remove(position);
        // Both removals use one index, so imagePaths and the selection must stay in the same
        // order. Removing entry 2 of 5 shifts entries 3 and 4 down in both.
        adapter.getAppInstance(adapter).removeSelectedImage(position);
        adapter.notifyDataSetChanged();
    }
}
