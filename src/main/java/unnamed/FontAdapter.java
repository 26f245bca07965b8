/*
 * Lists the text panel's fonts by name in a RecyclerView and forwards a tap straight to the
 * activity's onFontClick with the row's current position.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.R;
import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.ImageEditingPotraitActivity;

import java.util.ArrayList;

/**
 * The text panel's font list: one name per font; a tap hands its position to the activity.
 */
public class FontAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final public ImageEditingPotraitActivity activity;
    final public ArrayList<FontEntry> fonts;
    public FontAdapter(ImageEditingPotraitActivity activity, ArrayList<FontEntry> fonts) {
        this.activity = activity;
        this.fonts = fonts;
    }

    public interface OnItemClickListener {
        void onFontClick(int position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; item_font's
        // root view must be a TextView for the cast in onBindViewHolder.
        return new RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_font, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(fonts.get(position).name);
        // A new listener is set on each bind; it asks the holder for its position only when
        // tapped, so a row that has moved still reports the right font.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.onFontClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }
}
