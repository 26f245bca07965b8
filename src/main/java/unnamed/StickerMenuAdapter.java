/*
 * Lists sticker categories as icons in a RecyclerView, highlights the one at selectedPosition, and
 * reports taps to AddStickerActivity.onCategoryClicked. The highlight moves only through
 * setSelectedPosition, which rebinds every row so the old row loses its colour.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.R;
import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.AddStickerActivity;

import java.util.ArrayList;

/**
 * The sticker categories: one icon each, the shown category marked colorPrimary; a tap hands its
 * position to the activity.
 */
public class StickerMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final public AddStickerActivity activity;
    final public ArrayList<StickerCategory> categories;
    /**
     * The first category is the one shown at the start.
     */
    public int selectedPosition = 0;
    public StickerMenuAdapter(AddStickerActivity activity, ArrayList<StickerCategory> categories) {
        this.activity = activity;
        this.categories = categories;
    }

    public interface OnMenuItemClickListener {
        void onCategoryClicked(int position);
    }

    /**
     * notifyDataSetChanged rebinds all rows, because updating only the new row would leave the
     * previous one coloured. The click handler here never calls this, so a tap moves the highlight
     * only if the activity calls it.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_sticker_category, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ((ImageView) holder.itemView).setImageResource(categories.get(position).iconRes);
        // Colour 0 is fully transparent. It clears a highlight left from this recycled view's
        // earlier binding.
        holder.itemView.setBackgroundColor(position == selectedPosition
                ? ContextCompat.getColor(activity, R.color.colorPrimary) : 0);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read at tap time, so the position matches categories even after rows change.
                activity.onCategoryClicked(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }
}
