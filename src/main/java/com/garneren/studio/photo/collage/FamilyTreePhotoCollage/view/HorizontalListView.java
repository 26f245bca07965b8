/*
 * Lays out every adapter item at once inside a single horizontal LinearLayout held by the scroll
 * view. setAdapter moves dataSetObserver to the new adapter, and any change or invalidation reruns
 * fillItems, which throws away all item views and builds them again.
 */
package com.garneren.studio.photo.collage.FamilyTreePhotoCollage.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A horizontal, scrolling list: one view per adapter item, side by side, rebuilt whenever the
 * adapter's data changes. A tap on an item reaches the item click listener with its position (the
 * parent argument is null, as this is not an AdapterView).
 */
public class HorizontalListView extends HorizontalScrollView {
    final public LinearLayout itemRow;
    public ListAdapter adapter;
    public AdapterView.OnItemClickListener onItemClickListener;
    final public DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillItems();
        }

        @Override
        public void onInvalidated() {
            fillItems();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemRow = new LinearLayout(context);
        itemRow.setOrientation(LinearLayout.HORIZONTAL);
        // A WRAP_CONTENT width lets the row grow wider than the view, which is what gives the
        // scroll view something to scroll.
        addView(itemRow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
        fillItems();
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public final void fillItems() {
        // Cleared before the null check, so setting a null adapter leaves an empty row.
        itemRow.removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            // Copied into a final local so that each item's click listener keeps its own index.
            final int position = i;
            // No view recycling: convertView is always null, so every rebuild costs one getView
            // per item.
            View item = adapter.getView(i, null, itemRow);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        // The id is asked of the adapter at click time, not when the row was
                        // built.
                        onItemClickListener.onItemClick(null, view, position, adapter.getItemId(position));
                    }
                }
            });
            itemRow.addView(item);
        }
    }
}
