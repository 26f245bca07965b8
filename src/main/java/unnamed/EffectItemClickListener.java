/*
 * Connects the second editor's effect list to ItemClickListener.applyEffect, keeping the adapter's
 * selectedPosition and the photo view in step.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.AdapterView;

import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.ImageEditingPotraitActivity;

/**
 * An item of the second editor's effect list: the photo with effect N (ItemClickListener's table,
 * 0 = original), the chosen item marked. Each effect starts from the photo as the screen first
 * showed it, so effects do not stack.
 */
public class EffectItemClickListener implements AdapterView.OnItemClickListener {
    final public ImageEditingPotraitActivity activity;
    final public Bitmap photo;
    public EffectItemClickListener(ImageEditingPotraitActivity activity) {
        this.activity = activity;
        // Captured once at construction, so the photo view must already hold a BitmapDrawable when
        // this listener is made; any other drawable fails the cast.
        this.photo = ((BitmapDrawable) ImageEditingPotraitActivity.getPhotoView(activity).getDrawable()).getBitmap();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ImageEditingPotraitActivity.getEffectAdapter(activity).selectedPosition = position;
        // Redraws the rows so getView moves the colorPrimary mark to the new position.
        ImageEditingPotraitActivity.getEffectAdapter(activity).notifyDataSetChanged();
        ImageEditingPotraitActivity.getPhotoView(activity).setImageBitmap(ItemClickListener.applyEffect(photo, position));
    }
}
