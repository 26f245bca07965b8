/*
 * Feeds a RecyclerView one tile per drawable resource id in overlays and reports each tap to
 * ImageEditingPotraitActivity.onOverlayClick with the tile's position. The list is held by
 * reference, so changes to its contents appear only after a notify call.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.R;
import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.ImageEditingPotraitActivity;

import java.util.ArrayList;

/**
 * The second editor's overlay list: one thumbnail per overlay drawable; a tap hands its position
 * to the activity.
 */
public class OverlayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final public ImageEditingPotraitActivity activity;
    final public ArrayList<Integer> overlays;
    public OverlayAdapter(ImageEditingPotraitActivity activity, ArrayList<Integer> overlays) {
        this.activity = activity;
        this.overlays = overlays;
    }

    public interface OnItemClickListener {
        void onOverlayClick(int position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, which is why an empty anonymous subclass is used.
        // The layout is inflated with attachToRoot false so the RecyclerView attaches it. The
        // layout's root must be an ImageView, because binding casts itemView to one.
        return new RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_overlay, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ((ImageView) holder.itemView).setImageResource(overlays.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time, not captured at bind, so it stays right after
                // items move. Each bind replaces the previous listener.
                activity.onOverlayClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return overlays.size();
    }
}
