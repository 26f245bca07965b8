/*
 * Feeds a list or grid of effect icons from drawable resource ids, labelling each row by its
 * position and colouring the row whose position getSelectedPosition reports. Subclasses change
 * only where that position comes from.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.R;

import java.util.ArrayList;

/**
 * An effect list: one icon per effect with its number (0 = Original); the chosen item is marked
 * colorPrimary. The second editor's list keeps its choice in selectedPosition.
 */
public class EffectAdapter extends BaseAdapter {
    final public Context context;
    final public ArrayList<Integer> icons;
    public int selectedPosition = 0;
    public EffectAdapter(Context context, ArrayList<Integer> icons) {
        this.context = context;
        this.icons = icons;
    }

    /**
     * Overridable source of the highlighted position; getView asks it for every row, so
     * IconAdapter can point it at the activity's state.
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public int getCount() {
        return icons.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the icon's drawable resource id, boxed.
        return icons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, so every field below is set on each call.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_effect_icon, parent, false);
        ((ImageView) view.findViewById(R.id.effect_icon)).setImageResource(icons.get(position));
        ((TextView) view.findViewById(R.id.effect_name)).setText(position == 0 ? "Original" : String.valueOf(position));
        // 0 is transparent; setting it explicitly keeps a recycled row from carrying an old
        // highlight.
        view.setBackgroundColor(position == getSelectedPosition()
                ? ContextCompat.getColor(context, R.color.colorPrimary) : 0);
        return view;
    }
}
