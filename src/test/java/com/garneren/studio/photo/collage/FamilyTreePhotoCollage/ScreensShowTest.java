/*
 * Opens every screen of the app once under Robolectric and checks that each one has no action bar
 * and that its controls are legible and reachable. It first grants storage permissions, fills the
 * test media store with one tall Family photo and three demo photos, and selects the tall photo in
 * the application. The static open helper then builds each screen with that photo's path and runs
 * the shared checks. A few screens get extra set-up or checks afterwards: the cut-out screen's
 * photo size, the portrait editor's panels, and the share screen's rate dialog.
 */
package com.garneren.studio.photo.collage.FamilyTreePhotoCollage;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Looper;

import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.ActivityFeather;
import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.AddStickerActivity;
import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.CreationActivity;
import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.CropActivity;
import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.ImageEditActivity;
import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.ImageEditingPotraitActivity;
import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.MainActivity;
import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.MainPotraitActivity;
import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.ShareActivity;
import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.StartActivity;
import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.Well_CropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import unnamed.AppData;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreensShowTest {
    /**
     * Static so that the static open helper can read it, so it must be assigned before the first
     * call to open.
     */
    static File tall;

    /**
     * Builds the screen with an intent that carries the tall photo's path as "image-path", takes
     * it through setup, and returns it after the shared checks have passed.
     */
    static <T extends Activity> T open(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("image-path", tall.getPath())).setup().get();
        // Runs the work posted to the paused main looper, so that layout and delayed view set-up
        // are done before anything is measured.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getActionBar());
        Controls.assertLegible(activity.getWindow().getDecorView());
        Controls.assertReachable(activity);
        return activity;
    }

    @Test
    public void everyScreenShowsItsControlsAndSaysWhatTheyAre() throws Exception {
        // Granted before any screen starts, so the storage permissions are already held when the
        // screens read the photos.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TestMediaStore.install();
        // 100 wide by 400 high, so the photo is four times taller than it is wide.
        tall = TestMediaStore.addPhoto("Family", "tall.png", 100, 400);
        for (String name : new String[]{"1.png", "2.png", "3.png"}) {
            TestMediaStore.addPhoto("demo", name, 120, 100);
        }
        MyApplication app = MyApplication.getInstance();
        // Clears earlier selections so that the single selected image is the first image of the
        // "id-Family" bucket, which is the tall photo.
        app.clearAll();
        app.addSelectedImage(app.getImagesForBucket("id-Family").get(0));

        List<Class<? extends Activity>> screens = Arrays.asList(StartActivity.class, CreationActivity.class,
                MainActivity.class, ImageEditActivity.class, MainPotraitActivity.class, CropActivity.class,
                ActivityFeather.class, AddStickerActivity.class);
        for (Class<? extends Activity> screen : screens) {
            open(screen);
        }
        // The cut-out screen shows the whole of a tall photo below its bar.
        Well_CropActivity cut = open(Well_CropActivity.class);
        Rect photo = Controls.bounds(cut.findViewById(R.id.crop_it));
        // Equal width and height mean the bitmap is shown at its own pixel size, neither scaled
        // nor cropped.
        assertEquals(Well_CropActivity.currentBitmap.getHeight(), photo.height());
        assertEquals(Well_CropActivity.currentBitmap.getWidth(), photo.width());
        assertTrue(photo.top >= Controls.bounds(cut.findViewById(R.id.toolbar)).bottom);
        assertTrue(photo.bottom <= cut.getWindow().getDecorView().getHeight());

        // Must be set before the portrait editor is opened, because that editor shows this bitmap.
        MainPotraitActivity.savedBitmap = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        ImageEditingPotraitActivity second = open(ImageEditingPotraitActivity.class);
        // Each click switches to a different tool panel, so legibility is checked again on the
        // newly shown views.
        second.findViewById(R.id.iv_effect).performClick();
        Controls.assertLegible(second.getWindow().getDecorView());
        second.findViewById(R.id.iv_text).performClick();
        Controls.assertLegible(second.getWindow().getDecorView());

        // The share screen takes its picture from AppData.filePath, and it shows the rate dialog
        // when it opens.
        AppData.filePath = tall.getPath();
        open(ShareActivity.class);
        Dialog rate = ShadowDialog.getLatestDialog();
        Controls.assertLegible(rate.getWindow().getDecorView());
    }
}
