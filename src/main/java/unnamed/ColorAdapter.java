/*
 * Binds the ColorList entries to plain swatch views and reports each tap to activity.onColorClick.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.R;
import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.ImageEditingPotraitActivity;

/**
 * The text panel's palette: one swatch per colour; a tap hands its colour to the activity.
 */
public class ColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final public ImageEditingPotraitActivity activity;
    final public ColorList colors;
    public ColorAdapter(ImageEditingPotraitActivity activity, ColorList colors) {
        this.activity = activity;
        this.colors = colors;
    }

    public interface OnItemClickListener {
        void onColorClick(int color);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the inflated
        // swatch.
        return new RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_color, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Every bind sets a new listener, replacing the one that a recycled holder already had.
        holder.itemView.setBackgroundColor(colors.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time rather than captured at bind time, so a tap
                // reports the colour the holder shows now even if items have moved since it was
                // bound.
                activity.onColorClick(colors.get(holder.getAdapterPosition()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }
}
