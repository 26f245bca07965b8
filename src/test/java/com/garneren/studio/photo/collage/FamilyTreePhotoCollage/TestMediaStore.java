/*
 * A fake MediaStore ContentProvider for Robolectric. addPhoto writes a real blank PNG under
 * external storage and appends a row to the static rows list, and query turns that list into a
 * MatrixCursor with whatever columns are asked for. install must run before the code under test
 * queries; because it clears rows, no state carries from one test into the next. Only query
 * answers; inserts, updates and deletes are ignored.
 */
package com.garneren.studio.photo.collage.FamilyTreePhotoCollage;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * The tests' own MediaStore: serves the photos a test adds, in the order added, at
 * content://media, as the system's provider would.
 */
public class TestMediaStore extends ContentProvider {
    /** path, bucket name, bucket id */
    public static final List<String[]> rows = new ArrayList<>();

    public static void install() {
        rows.clear();
        Robolectric.setupContentProvider(TestMediaStore.class, MediaStore.AUTHORITY);
    }

    /** Writes a real PNG of the given size under the bucket's folder and lists it there. */
    public static File addPhoto(String bucket, String name, int width, int height) {
        File dir = new File(Environment.getExternalStorageDirectory(), bucket);
        dir.mkdirs();
        File file = new File(dir, name);
        try {
            // The image is a fully transparent ARGB bitmap of the requested size, e.g. 4 by 4 for
            // the family photo.
            ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB), "png", file);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        // The bucket id is built from the name, e.g. "family" gives "id-family", so every photo in
        // one bucket shares an id.
        rows.add(new String[]{file.getPath(), bucket, "id-" + bucket});
        return file;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The columns are exactly the projection, so a null projection throws a
        // NullPointerException here.
        MatrixCursor cursor = new MatrixCursor(projection);
        // The URI, selection, arguments and sort order are all ignored: every row comes back, in
        // the order it was added.
        for (int i = 0; i < rows.size(); i++) {
            String[] row = rows.get(i);
            Object[] values = new Object[projection.length];
            for (int c = 0; c < projection.length; c++) {
                switch (projection[c]) {
                    case MediaStore.Images.Media.DATA: values[c] = row[0]; break;
                    case MediaStore.Images.Media.BUCKET_DISPLAY_NAME: values[c] = row[1]; break;
                    case MediaStore.Images.Media.BUCKET_ID: values[c] = row[2]; break;
                    // Any other column, such as _ID, gets the row index; e.g. the second photo
                    // added has the value 1.
                    default: values[c] = i;
                }
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
