/*
 * Shows a category's sticker bitmaps in a RecyclerView and reports a tap to
 * AddStickerActivity.onStickerClicked with the tile's position. The list is held by reference, so
 * changes to its contents appear only after a notify call.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.R;
import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.AddStickerActivity;

import java.util.ArrayList;

/**
 * The stickers of the shown category; a tap hands its position to the activity.
 */
public class StickerGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final public AddStickerActivity activity;
    final public ArrayList<Bitmap> bitmaps;
    public StickerGridAdapter(AddStickerActivity activity, ArrayList<Bitmap> bitmaps) {
        this.activity = activity;
        this.bitmaps = bitmaps;
    }

    public interface OnStickerClickListener {
        void onStickerClicked(int position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The anonymous subclass is needed because RecyclerView.ViewHolder is abstract. The item
        // layout's root must be an ImageView for the cast made in binding.
        return new RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_sticker, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ((ImageView) holder.itemView).setImageBitmap(bitmaps.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read at tap time, so the position matches bitmaps even after items are removed
                // or moved. Each bind replaces the previous listener.
                activity.onStickerClicked(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return bitmaps.size();
    }
}
