/*
 * Lets the user build the photo selection that the cut-out screen consumes. Album names, each
 * album's photos and the selection itself all come from the MyApplication singleton, and this
 * screen forwards taps to it as addSelectedImage and removeSelectedImage calls. showAlbum swaps
 * the album grid's adapter, and the grid's click listener reads photoAdapter at tap time, so a
 * position always refers to the album on screen.
 */
package com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.MyApplication;
import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.R;

import java.util.ArrayList;

import unnamed.BackClickListener2;
import unnamed.BaseActivity;
import unnamed.ImageItem;
import unnamed.ImageLoaders;

/**
 * The photo picker: the albums of MyApplication's MediaStore index, the chosen album's photos and
 * the strip of photos chosen so far. A tap on a photo adds it to the selection (at most
 * MyApplication.maxCount), a tap on the strip takes it out again, Done goes on to the cut-out
 * screen, which works through the selection.
 */
public class MainActivity extends BaseActivity {
    public MyApplication app;
    public ListView albumList;
    public GridView photoGrid;
    public GridView selectedGrid;
    public PhotoAdapter photoAdapter;
    public PhotoAdapter selectedAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        app = MyApplication.getInstance();
        albumList = findViewById(R.id.albumList);
        photoGrid = findViewById(R.id.photoGrid);
        selectedGrid = findViewById(R.id.selectedGrid);

        // Each album is listed by its name and its number of photos, in albumIds' order.
        ArrayList<String> albumNames = new ArrayList<>();
        for (String bucketId : app.albumIds) {
            ArrayList<ImageItem> images = app.getImagesForBucket(bucketId);
            // The label takes the album name from the album's first photo, for example "Camera
            // (12)" for a bucket of twelve photos.
            albumNames.add(images.get(0).bucketName + " (" + images.size() + ")");
        }
        albumList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, albumNames));
        albumList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showAlbum(app.albumIds.get(position));
            }
        });
        // Opens on whichever bucket MyApplication holds as current; showAlbum sets that bucket
        // again on every album tap.
        showAlbum(app.getBucketId());

        // This listener uses selectedAdapter, which is assigned further down; that works because
        // taps can only arrive after onCreate has returned.
        photoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps past the limit are dropped silently: with maxCount 8 and eight photos
                // chosen, 8 < 8 is false and nothing is added.
                if (app.getSelectedImages().size() < app.maxCount) {
                    app.addSelectedImage(photoAdapter.images.get(position));
                    selectedAdapter.notifyDataSetChanged();
                }
            }
        });

        // The strip's adapter is built once over the list getSelectedImages returns, and each add
        // or remove is followed by notifyDataSetChanged so the strip redraws.
        selectedAdapter = new PhotoAdapter(this, app.getSelectedImages());
        selectedGrid.setAdapter(selectedAdapter);
        selectedGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Strip positions follow the selection's order, so the tapped position is passed
                // straight through as the index to remove.
                app.removeSelectedImage(position);
                selectedAdapter.notifyDataSetChanged();
            }
        });

        findViewById(R.id.btnBack).setOnClickListener(new BackClickListener2(this));
        findViewById(R.id.btnDone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, Well_CropActivity.class));
                // finish takes the picker off the back stack, so backing out of the cut-out screen
                // does not return here.
                finish();
            }
        });
    }

    /**
     * Makes the album the current bucket and shows its photos.
     */
    public void showAlbum(String bucketId) {
        app.setBucketId(bucketId);
        // A new adapter is made for each album shown; the previous one is dropped along with its
        // list.
        photoAdapter = new PhotoAdapter(this, app.getImagesForBucket(bucketId));
        photoGrid.setAdapter(photoAdapter);
    }

    /**
     * Thumbnails of a list of photos, for the album grid and the selected strip.
     */
    public static class PhotoAdapter extends BaseAdapter {
        final public Context context;
        /**
         * Held as given, not copied, so the adapter shows whatever the list holds at the next
         * redraw.
         */
        final public ArrayList<ImageItem> images;

        public PhotoAdapter(Context context, ArrayList<ImageItem> images) {
            this.context = context;
            this.images = images;
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are plain positions, so they do not stay with a photo when the list changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled view is reused as it is, so item_picker_photo's root has to be an
            // ImageView for both casts to hold; every call loads the thumbnail into it again.
            ImageView imageView = (ImageView) convertView;
            if (imageView == null) {
                imageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.item_picker_photo, parent, false);
            }
            ImageLoaders.get(context).load(images.get(position).path).into(imageView);
            return imageView;
        }
    }
}
