/*
 * Lets the user pick one sticker image and returns it to the caller. Categories from getCategories
 * fill a horizontal menu. Each category name is also an asset folder, whose images are decoded
 * into stickerBitmaps and shown in a three-column grid, starting with the first category. Tapping
 * a category reloads the grid through loadCategory. Tapping a sticker stores it in the static
 * selectedSticker and finishes with RESULT_OK, so the caller reads that field rather than the
 * result intent.
 */
package com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.R;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;

import unnamed.StickerBackClickListener;
import unnamed.StickerCategory;
import unnamed.StickerGridAdapter;
import unnamed.StickerMenuAdapter;

public class AddStickerActivity extends Activity implements StickerGridAdapter.OnStickerClickListener, StickerMenuAdapter.OnMenuItemClickListener {
    public RecyclerView menuRecycler;
    public StickerMenuAdapter menuAdapter;
    public RecyclerView stickerRecycler;
    public StickerGridAdapter stickerAdapter;
    public ArrayList<Bitmap> stickerBitmaps=new ArrayList<>();
    /**
     * Static so the caller can read the chosen sticker after this activity finishes; it holds the
     * last choice until replaced.
     */
    public static Drawable selectedSticker;

    @Override
    public void onStickerClicked(int position) {
        returnSelectedSticker(position);
    }

    @Override
    public void onCategoryClicked(int position) {
        loadCategory(position);

    }

    /**
     * position indexes the current stickerBitmaps, which matches the grid only because each grid
     * adapter is built from that same list.
     */
    public final void returnSelectedSticker(int position) {
        Bitmap bmp = stickerBitmaps.get(position);
        selectedSticker = new BitmapDrawable(this.getResources(), bmp);
        setResult(Activity.RESULT_OK);
        finish();
    }

    public final void loadCategory(int position) {
        // Menu positions line up with this lookup because getCategories builds the same five
        // entries in the same order on every call.
        String folder = getCategories().get(position).getName();
        // Clearing empties the list the previous adapter still holds, before a new list and
        // adapter replace it.
        stickerBitmaps.clear();
        stickerBitmaps = loadStickersFromAssets(this, folder);
        stickerAdapter = new StickerGridAdapter(this, stickerBitmaps);
        stickerRecycler.setAdapter(stickerAdapter);
        menuAdapter.setSelectedPosition(position);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_sticker);

        menuRecycler = findViewById(R.id.recyclerViewStickerMenu);
        menuRecycler.setLayoutManager(
                new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        menuAdapter = new StickerMenuAdapter(this, getCategories());
        menuRecycler.setAdapter(menuAdapter);

        stickerRecycler = findViewById(R.id.recyclerViewSticker);
        stickerRecycler.setLayoutManager(new GridLayoutManager(this, 3));

        // Default load first category
        stickerBitmaps.clear();
        stickerBitmaps = loadStickersFromAssets(this, getCategories().get(0).getName());
        stickerAdapter = new StickerGridAdapter(this, stickerBitmaps);
        stickerRecycler.setAdapter(stickerAdapter);

        findViewById(R.id.backPress).setOnClickListener(new StickerBackClickListener(this));
    }

    public ArrayList<StickerCategory> getCategories() {
        ArrayList<StickerCategory> categories = new ArrayList<>();
        // Each name doubles as the asset folder that loadStickersFromAssets reads, so it must
        // match a folder under assets.
        categories.add(new StickerCategory("smile", R.drawable.s_1));
        categories.add(new StickerCategory("animal", R.drawable.s_2));
        categories.add(new StickerCategory("boom", R.drawable.s_3));
        categories.add(new StickerCategory("heart", R.drawable.s_4));
        categories.add(new StickerCategory("glass", R.drawable.s_5));
        return categories;
    }

    /**
     * Decodes every file in the asset folder in listed order. Any exception stops the scan and
     * returns the bitmaps decoded so far, so an unknown or empty folder gives an empty grid; a
     * file that does not decode adds a null entry.
     */
    public ArrayList<Bitmap> loadStickersFromAssets(Activity activity, String folderName) {
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        try {
            String[] files = activity.getAssets().list(folderName);
            for (int i = 0; i < files.length; i++) {
                // try-with-resources closes each stream even when decoding fails.
                try (InputStream stream = activity.getAssets().open(folderName + File.separator + files[i])) {
                    bitmaps.add(BitmapFactory.decodeStream(stream));
                }
            }
        } catch (Exception e) {

        }
        return bitmaps;
    }
}
