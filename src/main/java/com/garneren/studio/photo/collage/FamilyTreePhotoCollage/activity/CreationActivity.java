/*
 * Lists the saved collage PNGs in a grid and opens the share screen for the one tapped. onCreate
 * scans the app's folder once into files, and both the grid's adapter and its click listener index
 * that same list, so a position names the same file in both. A collage saved while this screen is
 * open only shows once the screen is created again.
 */
package com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.R;

import java.io.File;
import java.util.ArrayList;

import unnamed.AppData;
import unnamed.BackClickListener;
import unnamed.BaseActivity;
import unnamed.ImageLoaders;

/**
 * The collages saved so far: the PNGs under <external storage>/<app_name>/, in a grid. A tap
 * opens ShareActivity for that file; with none saved the empty view shows.
 */
public class CreationActivity extends BaseActivity {

    public final ArrayList<File> files = new ArrayList<>();
    public GridView gridView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creation);
        findViewById(R.id.back).setOnClickListener(new BackClickListener(this));

        // The folder ImageEditingPotraitActivity.SaveImageTask writes into.
        File folder = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name));
        // listFiles returns null when the folder does not exist yet or cannot be read, so a first
        // run with nothing saved leaves files empty and the empty view shows; the listing order is
        // not guaranteed.
        File[] children = folder.listFiles();
        if (children != null) {
            for (File child : children) {
                // The suffix test is case-sensitive, so a file ending in .PNG is left out.
                if (child.getName().endsWith(".png")) {
                    files.add(child);
                }
            }
        }

        gridView = findViewById(R.id.grid);
        gridView.setEmptyView(findViewById(R.id.empty));
        gridView.setAdapter(new ArrayAdapter<File>(this, R.layout.item_creation, files) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.item_creation, parent, false);
                }
                // The item layout's root has to be an ImageView, since both the recycled and the
                // freshly inflated view are cast to one.
                ImageLoaders.get(CreationActivity.this).load(getItem(position).getAbsolutePath()).into((ImageView) convertView);
                return convertView;
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen path reaches ShareActivity only through the static AppData.filePath;
                // the intent itself carries no extras.
                AppData.filePath = files.get(position).getAbsolutePath();
                startActivity(new Intent(CreationActivity.this, ShareActivity.class));
            }
        });
    }
}
