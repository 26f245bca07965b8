/*
 * Sends one grid cut-out to the feather screen and records which item it was, so the result for
 * request 999 can be put back in its place.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.MyApplication;
import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.ActivityFeather;
import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.ImageEditActivity;

/**
 * The edit button of a cut-out in the grid: opens the feather screen on it (request 999), whose
 * result replaces the item at MyApplication.selectedIndex.
 */
public class EditClickListener implements View.OnClickListener {
    final public ImageEditActivity.ImageAdapter adapter;
    final public ImageEditActivity.ImageAdapter.GridViewHolder holder;
    public EditClickListener(ImageEditActivity.ImageAdapter adapter, ImageEditActivity.ImageAdapter.GridViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Read at click time rather than bind time, so the position follows items moved by
        // dragging.
        int position = holder.getAdapterPosition();
        MyApplication.selectedIndex = position;
        // The adapter's context must be the ImageEditActivity that owns imagePaths and receives
        // the result.
        ImageEditActivity activity = (ImageEditActivity) adapter.context;
        Intent intent = new Intent(activity, ActivityFeather.class);
        intent.putExtra("image-path", activity.imagePaths.get(position));
        activity.startActivityForResult(intent, 999);
    }
}
