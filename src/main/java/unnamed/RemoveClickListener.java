package unnamed;

import android.view.View;

import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.ImageEditActivity;

/**
 * The remove button of a cut-out in the grid: drops it from the grid (and the selection at the
 * same place) and shows the grid again.
 */
public class RemoveClickListener implements View.OnClickListener {
    final public ImageEditActivity.ImageAdapter adapter;
    final public int position;
    public RemoveClickListener(ImageEditActivity.ImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ImageEditActivity activity = (ImageEditActivity) adapter.context;
        activity.imagePaths.remove(position);
        ImageEditActivity.ImageAdapter.getAppInstance(adapter).removeSelectedImage(position);
        adapter.notifyDataSetChanged();
    }
}
