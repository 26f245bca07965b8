/*
 * Holds app-wide state for choosing photos. On startup, once storage permission is held, it
 * queries the device's MediaStore images, groups their paths by album into albumMap, and keeps
 * album ids in first-seen order in albumIds. Screens reach the single instance through
 * getInstance, which is set only once onCreate runs, and read albums with getImagesForBucket.
 * Chosen photos live in selectedImages and change through addSelectedImage and
 * removeSelectedImage, so each item's refCount tracks how many times it is in the selection;
 * clearAll empties the selection and pending ids and rebuilds the albums.
 */
package com.garneren.studio.photo.collage.FamilyTreePhotoCollage;

import android.Manifest;
import android.app.Application;
import android.content.ContentResolver;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.facebook.ads.AudienceNetworkAds;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.ImageItem;

public class MyApplication extends Application {
    public static MyApplication instance = null;
    public static boolean isReady = false;
    public static int selectedIndex = -1;
    public HashMap<String, ArrayList<ImageItem>> albumMap;
    public ArrayList<String> albumIds;
    public boolean loading = false;
    public boolean loaded = false;
    public int maxCount = Integer.MAX_VALUE;
    public float scale = 2.0f;
    public String bucketId = "";
    public final ArrayList<ImageItem> selectedImages = new ArrayList();
    public ArrayList<String> pendingIds = new ArrayList();

    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * Returns the stored list for the album, or a new empty list when the album has no images;
     * items added to that empty list are not kept in albumMap.
     */
    public ArrayList<ImageItem> getImagesForBucket(String bucketId){
        ArrayList<ImageItem> list = getAlbumMap().get(bucketId);
        if(list == null)list = new ArrayList();
        return list;
    }

    public void setBucketId(String bucketId){
        this.bucketId = bucketId;
    }

    /**
     * Rebuilds both album fields from scratch, so earlier lists are dropped rather than merged.
     */
    public void loadImages(){
        ContentResolver contentResolver = getContentResolver();
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ArrayList<ImageItem> list;
        albumIds = new ArrayList();
        albumMap = new HashMap();

        String fields[] = new String[]{
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.DATE_TAKEN
        };
        // Rows come sorted by album display name, descending, so the first row belongs to the
        // album whose name sorts last.
        Cursor cursor = contentResolver.query(uri, fields, null, null, MediaStore.Images.Media.BUCKET_DISPLAY_NAME+" DESC");
        if(cursor.moveToFirst()){
            int indexName= cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            int indexId = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);
            int indexData = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            // The current album defaults to the first row's album, even when that row is a GIF
            // skipped below.
            setBucketId(cursor.getString(indexId));
            String bucketName, bucketId;
            do {
                ImageItem imageItem = new ImageItem();
                imageItem.path = cursor.getString(indexData);
                // Inside a do-while, continue jumps to the moveToNext condition, so GIF rows are
                // dropped without ending the loop.
                if(imageItem.path.endsWith(".gif"))continue;
                bucketName = cursor.getString(indexName);
                bucketId = cursor.getString(indexId);
                // albumIds keeps each album once, in the order it is first met; contains is a
                // linear scan.
                if(!albumIds.contains(bucketId)){

                    albumIds.add(bucketId);
                }
                list = albumMap.get(bucketId);
                if(list == null)list = new ArrayList();
                imageItem.bucketName = bucketName;
                list.add(imageItem);
                albumMap.put(bucketId, list);
            }
            while (cursor.moveToNext());
        }
        cursor.close();
    }

    public String getBucketId() {
        return bucketId;
    }

    public ArrayList<ImageItem> getSelectedImages() {
        return selectedImages;
    }

    /**
     * When permission is still missing nothing is loaded, and albumMap stays null until loadImages
     * is called.
     */
    public final void loadImagesIfPermitted() {
        if(!needsStoragePermission()){
            loadImages();
        }
    }

    public boolean needsStoragePermission() {
        // Below API 23 permissions are granted at install, so no
        // runtime check is made.
        return Build.VERSION.SDK_INT >= 23 && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line runs.
        instance = MyApplication.this;
        loadImagesIfPermitted();
        AudienceNetworkAds.initialize(this);
        if (AudienceNetworkAds.isInAdsProcess(this)) {
            return;
        }
    }

    public HashMap<String, ArrayList<ImageItem>> getAlbumMap(){
        return albumMap;
    }

    public void addSelectedImage(ImageItem imageItem){
        selectedImages.add(imageItem);
        // refCount counts occurrences, so adding the same item twice gives it 2.
        imageItem.refCount++;
    }

    public void removeSelectedImage(int position){
        // Positions at or past the end are ignored instead of throwing.
        if(position < selectedImages.size()){
            ImageItem item = selectedImages.remove(position);
            item.refCount--;
        }
    }

    public void clearAll(){
        pendingIds.clear();
        albumMap = null;
        getSelectedImages().clear();
        System.gc();
        // Reloads from MediaStore, replacing the null map set above with a fresh one.
        loadImages();
    }
}
