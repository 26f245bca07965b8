/*
 * Shows the image files from the "demo" folder on external storage in a two-column grid, then
 * writes them one at a time as PNGs into "demo/demo2" and opens MainPotraitActivity once the last
 * one is written. onCreate fills imagePaths, sets currentIndex and builds the grid through
 * setupGrid. Edits from other screens come back through onActivityResult or the AppState flags in
 * onResume and replace one entry in place. Done or back-from-preview calls saveCurrentImage, which
 * starts a chain of SaveImageTask runs. Each run saves the image at currentIndex, advances the
 * index and starts the next run from onPostExecute, so only one save runs at a time.
 */
package com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.MyApplication;
import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.R;
import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.view.EmptyRecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import unnamed.AppState;
import unnamed.BaseActivity;
import unnamed.BannerAdListener;
import unnamed.CancelClickListener;
import unnamed.DoneClickListener;
import unnamed.EditClickListener;
import unnamed.ImageEditSelectionListener;
import unnamed.ImageLoader;
import unnamed.ImageLoaders;
import unnamed.ItemSelector;
import unnamed.MediaScanListener;
import unnamed.RemoveClickListener;

@SuppressLint({"WrongConstant"})
public class ImageEditActivity extends BaseActivity {
    // Replaced by a new adapter on every setupGrid call, so listeners reached through getAdapter
    // see whichever grid is current.
    public ImageAdapter adapter;
    public MyApplication app;
    public Bitmap currentBitmap;
    // Index into imagePaths of the image the save chain is on; onCreate leaves it at 0 and each
    // successful save advances it by one.
    public int currentIndex;
    public EmptyRecyclerView recyclerView;
    // Built with the activity before onCreate runs and reused by every ItemTouchHelper that
    // setupGrid attaches.
    public ItemTouchHelper.Callback selectionListener = new ImageEditSelectionListener(this);
    // The list the grid shows, drags reorder and the save chain walks; adapter positions are
    // indexes into it.
    public ArrayList<String> imagePaths = new ArrayList<>();
    // Paths found in the output folder, refilled between saves by loadOutputList.
    public ArrayList<String> outputPaths = new ArrayList<>();
    // True when the launching intent carries "extra_from_preview"; it makes Back save instead of
    // leaving.
    public boolean fromPreview = false;
    public LinearLayout bannerContainer;
    // Kept in a field so onDestroy can release it; it stays null when no network was found in
    // onCreate.
    public AdView adView;

    // Accessors used by the listener classes.
    public static ImageAdapter getAdapter(ImageEditActivity imageEditActivity) {
        return imageEditActivity.adapter;
    }

    public static MyApplication getApp(ImageEditActivity imageEditActivity) {
        return imageEditActivity.app;
    }

    public static void refreshOutputList(ImageEditActivity imageEditActivity) {
        imageEditActivity.loadOutputList();
    }

    public static void saveImage(ImageEditActivity imageEditActivity) {
        imageEditActivity.saveCurrentImage();
    }

    // Destroys the banner before the activity is torn down, skipping it when no ad was ever
    // created.
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    // Counts a connection that is still being set up as available, and returns false when no
    // active network is reported.
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;

    }

    // The ad goes into the banner_container view, while onCreate shows or hides the separate
    // baannnerbottom container around it.
    public final void loadBannerAd() {
        adView = new AdView(getApplicationContext(), getResources().getString(R.string.banner_fb), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);

        adView.setAdListener(new BannerAdListener(this));
        adView.loadAd();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 999 with RESULT_OK replaces the edited image in place at
        // MyApplication.selectedIndex, so the list keeps its order and size, and the grid is
        // rebuilt to show it.
        if (requestCode == 999 && resultCode == RESULT_OK) {
            this.imagePaths.remove(MyApplication.selectedIndex);
            this.imagePaths.add(MyApplication.selectedIndex, data.getExtras().getString("ImgPath"));
            setupGrid();
        }
    }

    // From the preview path, Back starts the save chain instead of closing the screen.
    @Override
    public void onBackPressed() {
        if (this.fromPreview) {
            saveCurrentImage();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_movie_album);
        bannerContainer = findViewById(R.id.baannnerbottom);
        if (isNetworkAvailable()) {
            loadBannerAd();
            bannerContainer.setVisibility(View.VISIBLE);
        } else {
            bannerContainer.setVisibility(View.GONE);
        }
        // Clears the folder the saves write into before anything is listed, so numbered files from
        // an earlier run are not mixed in.
        String path = Environment.getExternalStorageDirectory() + "/demo/demo2";
        Log.e("deletepath", path);
        Well_CropActivity.deleteFolder(path);
        this.fromPreview = getIntent().hasExtra("extra_from_preview");
        this.app = MyApplication.getInstance();
        // Stays true until saveCurrentImage starts the saves and sets it back to false.
        this.app.loading = true;
        loadImageList();
        // Nothing between here and the check below changes currentIndex, so the check holds and
        // the index ends at 0. With 3 images it goes 2 and then 0; with none it goes -1 and then
        // 0.
        this.currentIndex = this.imagePaths.size() - 1;
        initRecyclerView();
        setupGrid();
        onReady();
        if (this.currentIndex == this.imagePaths.size() - 1) {
            this.currentIndex = 0;
        } else {
            this.currentIndex++;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_selection, menu);
        // The shared selection menu is reused without its clear action.
        menu.removeItem(R.id.menu_clear);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    // Called once from onCreate after the grid is built; it has no body.
    public final void onReady() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Notifies the grid first, so changes made while away show even when no new image came
        // back.
        super.onRestart();
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
        // Replaces only the entry at MyApplication.selectedIndex and rebuilds the grid; the list
        // keeps its size and order.
        if (AppState.hasNewImage) {
            this.imagePaths.remove(MyApplication.selectedIndex);
            this.imagePaths.add(MyApplication.selectedIndex, AppState.newImagePath);
            setupGrid();
        }
    }

    public final void initRecyclerView() {
        this.recyclerView = findViewById(R.id.rvVideoAlbum);
    }

    // Starts the chain at currentIndex and decodes the bitmap here, so the task only writes it. An
    // empty list fails at the get call before any task starts.
    public final void saveCurrentImage() {
        this.app.loading = false;
        Log.e("curentpos", String.valueOf(this.currentIndex));
        Log.e("array", String.valueOf(this.imagePaths.size()));
        Log.e("mynewimg", this.imagePaths.get(this.currentIndex));
        this.currentBitmap = BitmapFactory.decodeFile(this.imagePaths.get(this.currentIndex));
        new SaveImageTask().execute(new File[0]);
    }

    public final void loadImageList() {
        // The cut-outs' names (yyyyMMdd_HHmmss) sort in the order they were cut, so the grid lists
        // them sorted by name. Positions and currentIndex index into this list.
        this.imagePaths.clear();
        this.imagePaths = new ArrayList<>();
        File file = new File(Environment.getExternalStorageDirectory(), "demo");
        if (file.isDirectory()) {
            File[] listFiles = file.listFiles();
            // An unreadable folder leaves the list empty, as does a missing one, and the grid then
            // shows its empty view.
            if (listFiles == null) {
                return;
            }
            // File compares by pathname, so the files are ordered by name, and grid positions
            // follow that order.
            Arrays.sort(listFiles);
            for (int i = 0; i < listFiles.length; i++) {
                this.imagePaths.add(listFiles[i].getAbsolutePath());
            }
        }
    }

    // Rebuilds outputPaths from the files in demo/demo2; the save chain calls it after each
    // successful save.
    public final void loadOutputList() {
        this.outputPaths.clear();
        this.outputPaths = new ArrayList<>();
        File file = new File(Environment.getExternalStorageDirectory(), "demo/demo2");
        if (file.isDirectory()) {
            File[] listFiles = file.listFiles();
            if (listFiles == null) {
                return;
            }
            // Files are added in the order listFiles returns them, which is not sorted here.
            for (int i = 0; i < listFiles.length; i++) {
                this.outputPaths.add(listFiles[i].getAbsolutePath());
                Log.e("rrrrrrrrrr", String.valueOf(this.outputPaths.size()));
            }
        }
    }

    // Builds a new adapter on every call, so the grid rebinds from imagePaths after that list is
    // replaced. The Done and Cancel buttons are also rewired each time.
    public final void setupGrid() {
        this.adapter = new ImageAdapter(this);
        // Two columns, vertical, not reversed.
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.recyclerView.setEmptyView(findViewById(R.id.list_empty));
        this.recyclerView.setAdapter(this.adapter);
        // Attaches the drag and swipe callback to the grid so the selection listener can move
        // items through swapItems.
        new ItemTouchHelper(this.selectionListener).attachToRecyclerView(this.recyclerView);
        findViewById(R.id.buttonDone).setOnClickListener(new DoneClickListener(this));
        findViewById(R.id.buttonCancel).setOnClickListener(new CancelClickListener(this));
    }

    // Writes currentBitmap to the output folder off the main thread behind a progress dialog that
    // cannot be dismissed. onPostExecute then starts the next run, so saves are serial.
    public class SaveImageTask extends AsyncTask<File, String, File> {
        public ProgressDialog progressDialog;
        public OutputStream outputStream;

        public SaveImageTask() {
        }

        @Override
        public void onPreExecute() {
            this.progressDialog = new ProgressDialog(ImageEditActivity.this);
            this.progressDialog.setTitle("Please wait...");
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
        }

        @Override
        public File doInBackground(File... files) {
            File savedFile;
            File externalStorageDirectory = Environment.getExternalStorageDirectory();
            File outputDir = new File(externalStorageDirectory.getAbsolutePath() + "/demo/demo2");
            // mkdirs is also needed on later runs, since the folder is removed in onCreate and may
            // not exist yet.
            outputDir.mkdirs();
            // The zero-padded position in the grid, e.g. "002.png", so the names sort in the
            // grid's order and no two saves of one run share a name.
            String fileName = String.format("%03d", ImageEditActivity.this.currentIndex) + ".png";
            File outputFile = new File(outputDir, fileName);
            try {
                this.outputStream = new FileOutputStream(outputFile);
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                ImageEditActivity.this.currentBitmap.compress(Bitmap.CompressFormat.PNG, 100, this.outputStream);
                try {
                    this.outputStream.close();
                    savedFile = outputFile;
                } catch (IOException e) {
                    e.printStackTrace();
                    savedFile = outputFile;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A failed write returns null, so onPostExecute stops the chain at this image.
                try {
                    if (this.outputStream != null) {
                        this.outputStream.close();
                    }
                    savedFile = null;
                } catch (IOException e2) {
                    e2.printStackTrace();
                    savedFile = null;
                }
            } catch (Throwable throwable) {
                try {
                    this.outputStream.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
                throw throwable;
            }
            Log.e("mypath", String.valueOf(savedFile));
            return savedFile;
        }

        @Override
        public void onPostExecute(File file) {
            this.progressDialog.dismiss();
            // The grid stays, and Done saves again from this image.
            if (file == null) {
                Toast.makeText(ImageEditActivity.this, "Image not saved", Toast.LENGTH_SHORT).show();
                return;
            }
            // Asks the media scanner to index the new PNG, with MediaScanListener receiving the
            // callback.
            MediaScannerConnection.scanFile(ImageEditActivity.this, new String[]{file.toString()}, null, new MediaScanListener(this));
            ImageEditActivity.this.currentIndex++;
            Log.e("position", ImageEditActivity.this.currentIndex + " :: " + ImageEditActivity.this.imagePaths.size());
            if (ImageEditActivity.this.currentIndex == ImageEditActivity.this.imagePaths.size()) {
                // Sets the AppState flag before starting MainPotraitActivity, then returns
                // RESULT_OK and closes this screen.
                AppState.hasPendingPhotos = true;
                ImageEditActivity.this.startActivity(new Intent(ImageEditActivity.this, MainPotraitActivity.class));
                ImageEditActivity.this.setResult(RESULT_OK);
                ImageEditActivity.this.finish();
                return;
            }
            Log.e("currentImgPos", ImageEditActivity.this.currentIndex + " :: " + ImageEditActivity.this.imagePaths.size());
            ImageEditActivity.refreshOutputList(ImageEditActivity.this);
            Log.e("mynewimg", ImageEditActivity.this.imagePaths.get(ImageEditActivity.this.currentIndex));
            // Decodes the next image before the next run starts, since doInBackground reads
            // currentBitmap as it finds it.
            ImageEditActivity.this.currentBitmap = BitmapFactory.decodeFile(ImageEditActivity.this.imagePaths.get(ImageEditActivity.this.currentIndex));
            new SaveImageTask().execute(new File[0]);
        }
    }

    // Binds imagePaths of the enclosing activity to grid cells. It reads the list live, so a list
    // swapped out by loadImageList or changed by onResume shows on the next bind.
    public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.GridViewHolder> {
        public MyApplication app;
        public Context context;
        public LayoutInflater inflater;
        public ImageLoader imageLoader;
        public ItemSelector<Object> itemSelector;
        /**
         * getItemViewType is not overridden here, so it returns 0 and onCreateViewHolder always
         * takes the normalType branch.
         */
        public final int normalType = 0;
        public final int selectedType = 1;

        public class GridViewHolder extends RecyclerView.ViewHolder {
            public View root;
            public TextView numberText;
            public ImageView editButton;
            public ImageView removeButton;
            public ImageView thumbView;

            public GridViewHolder(View view) {
                super(view);
                this.root = view;
                this.numberText = view.findViewById(R.id.textNumber);
                // The number label is hidden when the holder is made, so the number set in
                // onBindViewHolder is not visible unless a listener shows it.
                this.numberText.setVisibility(View.INVISIBLE);
                this.thumbView = view.findViewById(R.id.ivThumb);
                this.removeButton = view.findViewById(R.id.ivRemove);
                this.editButton = view.findViewById(R.id.ivEdit);
            }
        }

        public ImageAdapter(Context context) {
            this.app = MyApplication.getInstance();
            // Inflater and image loader are taken from the context once and reused for every cell.
            this.inflater = LayoutInflater.from(context);
            this.imageLoader = ImageLoaders.get(context);
            this.context = context;
        }

        // Accessors used by the click listener classes.
        public ItemSelector getItemSelector(ImageAdapter imageAdapter) {
            return imageAdapter.itemSelector;
        }

        public MyApplication getAppInstance(ImageAdapter imageAdapter) {
            return imageAdapter.app;
        }

        @Override
        public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = this.inflater.inflate(R.layout.grid_selected_item, parent, false);
            GridViewHolder gridViewHolder = new GridViewHolder(itemView);
            // The adapter position is passed in the place of a view type here, and with the
            // default getItemViewType the result is 0.
            if (getItemViewType(viewType) == selectedType) {
                itemView.setVisibility(View.INVISIBLE);
            } else {
                itemView.setVisibility(View.VISIBLE);
            }
            return gridViewHolder;
        }

        @Override
        public void onBindViewHolder(GridViewHolder gridViewHolder, int position) {
            // Resets visibility on each bind because recycled views may have been hidden.
            gridViewHolder.root.setVisibility(View.VISIBLE);
            this.imageLoader.load(ImageEditActivity.this.imagePaths.get(position)).into(gridViewHolder.thumbView);
            // The remove button shows only with more than two items: 2 items hides it, 3 shows it.
            if (getItemCount() <= 2) {
                gridViewHolder.removeButton.setVisibility(View.GONE);
            } else {
                gridViewHolder.removeButton.setVisibility(View.VISIBLE);
            }
            gridViewHolder.editButton.setVisibility(View.VISIBLE);
            // Numbers are shown 1-based, while click listeners read the holder's 0-based position
            // when clicked, so they follow the item when it is dragged.
            gridViewHolder.numberText.setText(String.valueOf(position + 1));
            gridViewHolder.removeButton.setOnClickListener(new RemoveClickListener(this, gridViewHolder));
            gridViewHolder.editButton.setOnClickListener(new EditClickListener(this, gridViewHolder));
        }

        @Override
        public int getItemCount() {
            // Reads the activity's current list on every call, so the count follows replacements
            // and removals.
            return ImageEditActivity.this.imagePaths.size();
        }

        /**
         * Moves the dragged item in imagePaths, the list the grid shows and Done saves, and
         * notifies the grid of the move.
         */
        public synchronized void swapItems(int fromPosition, int toPosition) {
            // Remove then insert moves one item and shifts those between: [a,b,c] from 0 to 2
            // gives [b,c,a]. It is synchronized on the adapter.
            ImageEditActivity.this.imagePaths.add(toPosition, ImageEditActivity.this.imagePaths.remove(fromPosition));
            notifyItemMoved(fromPosition, toPosition);
        }
    }
}
