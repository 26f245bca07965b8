/*
 * Walks photos from the album picker to the editor's slots under Robolectric. MainActivity picks
 * photos into MyApplication's selection, and Well_CropActivity cuts each one along a drawn outline
 * into a PNG under demo. ImageEditActivity lists those cut-outs for reordering, feathering in
 * ActivityFeather and removal. Its Done writes them to demo/demo2 and raises
 * AppState.hasPendingPhotos for MainPotraitActivity. Saves finish off the main thread, so await
 * polls the main looper, while other helpers synthesise touches and adapter clicks; static state
 * such as the selection, CropView.points and hasPendingPhotos carries from step to step.
 */
package com.garneren.studio.photo.collage.FamilyTreePhotoCollage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.ActivityFeather;
import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.ImageEditActivity;
import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.MainActivity;
import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.MainPotraitActivity;
import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.Well_CropActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAdapterView;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

import unnamed.AppState;
import unnamed.ImageItem;
import unnamed.ShowAdRunnable;

/**
 * Family photos into the slots: picker, cut-out, cut-out grid with feather, save.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoSlotsTest {
    MyApplication app;

    @Before
    public void setUp() {
        TestMediaStore.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        app = MyApplication.getInstance();
        // hasPendingPhotos is static, and a value left by another test would make an editor built
        // here load slot photos.
        AppState.hasPendingPhotos = false;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (AsyncTasks work on real threads). */
    static void await(Callable<Boolean> condition) throws Exception {
        // Runs up to 500 rounds of idling and 10 ms sleeps, at least five seconds in all. The
        // condition is checked once more after the loop, so a timeout fails as a plain assertion.
        for (int i = 0; i < 500 && !condition.call(); i++) {
            idle();
            Thread.sleep(10);
        }
        assertTrue(condition.call());
    }

    static File folder(String name) {
        return new File(Environment.getExternalStorageDirectory(), name);
    }

    static int count(File dir) {
        String[] names = dir.list();
        // list() is null for a missing folder or a plain file, which counts as empty.
        return names == null ? 0 : names.length;
    }

    /**
     * Goes through the adapter view's item-click listener as a tap on the row would, then idles so
     * its effects settle.
     */
    static void clickItem(View adapterView, int position) {
        ((ShadowAdapterView<?>) Shadow.extract(adapterView)).performItemClick(position);
        idle();
    }

    static void touch(View view, int action, float x, float y) {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0));
    }

    /** Draws three sides of a square on the photo and lifts the finger away from the start. */
    static void drawOutline(View cropView) {
        // The path runs from (20, 20) right to (120, 20), down to (120, 120) and left to (20,
        // 120), then lifts at (20, 110), 90 pixels below the start. A down and fifteen moves come
        // before the lift.
        touch(cropView, MotionEvent.ACTION_DOWN, 20, 20);
        for (int i = 1; i <= 5; i++) {
            touch(cropView, MotionEvent.ACTION_MOVE, 20 + 20 * i, 20);
        }
        for (int i = 1; i <= 5; i++) {
            touch(cropView, MotionEvent.ACTION_MOVE, 120, 20 + 20 * i);
        }
        for (int i = 1; i <= 5; i++) {
            touch(cropView, MotionEvent.ACTION_MOVE, 120 - 20 * i, 120);
        }
        touch(cropView, MotionEvent.ACTION_UP, 20, 110);
    }

    /** The picked photos, as the picker leaves them: the album's photos, in order. */
    void selectAlbum(String bucket) {
        // The selection is app-wide, so earlier picks are dropped first. Bucket ids take the form
        // id- plus the folder name, as the picker test shows.
        app.clearAll();
        for (ImageItem item : app.getImagesForBucket("id-" + bucket)) {
            app.addSelectedImage(item);
        }
    }

    static RecyclerView.ViewHolder holder(ImageEditActivity grid, int position) {
        // Idling first lets the RecyclerView lay out; the holder is null for a position that has
        // no view on screen.
        idle();
        return grid.recyclerView.findViewHolderForAdapterPosition(position);
    }

    /** Long press on the item, then drag it past (dx, dy) item sizes away and let go. */
    static void drag(ImageEditActivity grid, int position, int dx, int dy) {
        View item = holder(grid, position).itemView;
        float x = item.getLeft() + 10, y = item.getTop() + 10;
        touch(grid.recyclerView, MotionEvent.ACTION_DOWN, x, y);
        // Holding for a second lets the long-press timeout pass, so the drag begins.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (int step = 1; step <= 5; step++) {
            // Idled before each step only: past the top the grid would try to scroll each frame.
            idle();
            // Five steps of a quarter item each move 1.25 items in all; for example, dx 1 on a
            // 100-pixel-wide item ends 125 pixels to the right, past the neighbour's middle.
            x += item.getWidth() * dx / 4f;
            y += item.getHeight() * dy / 4f;
            touch(grid.recyclerView, MotionEvent.ACTION_MOVE, x, y);
        }
        touch(grid.recyclerView, MotionEvent.ACTION_UP, x, y);
        idle();
    }

    @Test
    public void pickerShowsAlbumsAddsUpToMaxCountRemovesAndGoesOnToCutOut() {
        TestMediaStore.addPhoto("Family", "a.png", 40, 30);
        TestMediaStore.addPhoto("Family", "b.png", 40, 30);
        File trip = TestMediaStore.addPhoto("Trip", "c.png", 40, 30);
        app.clearAll();
        app.maxCount = 8;
        MainActivity picker = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();

        // Albums are listed with their counts, Family first, and the first album's photos fill
        // photoGrid until another album is chosen.
        assertEquals("Family (2)", picker.albumList.getAdapter().getItem(0));
        assertEquals(2, picker.photoGrid.getAdapter().getCount());
        clickItem(picker.albumList, 1);
        assertEquals("id-Trip", app.getBucketId());
        assertEquals(1, picker.photoGrid.getAdapter().getCount());

        // The same photo nine times: the ninth tap is past maxCount.
        for (int i = 0; i < 9; i++) {
            // Each tap adds the same ImageItem again, and maxCount 8 stops the ninth.
            clickItem(picker.photoGrid, 0);
        }
        assertEquals(8, app.getSelectedImages().size());
        assertEquals(trip.getPath(), app.getSelectedImages().get(0).path);
        assertEquals(8, picker.selectedGrid.getAdapter().getCount());
        // Tapping a selected entry removes one copy, and the shared item's refCount follows the
        // copies left, 7.
        clickItem(picker.selectedGrid, 0);
        assertEquals(7, app.getSelectedImages().size());
        assertEquals(7, picker.selectedGrid.getAdapter().getCount());
        assertEquals(7, app.getSelectedImages().get(0).refCount);

        // Done moves on to the cut-out screen and finishes the picker; btnBack on a second picker
        // finishes it too.
        picker.findViewById(R.id.btnDone).performClick();
        assertEquals(Well_CropActivity.class.getName(),
                shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
        assertTrue(picker.isFinishing());

        MainActivity other = Robolectric.buildActivity(MainActivity.class).setup().get();
        other.findViewById(R.id.btnBack).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void cutOutSavesEachPhotoAsPngThenOpensTheGrid() throws Exception {
        for (String name : new String[]{"a.png", "b.png", "c.png", "d.png", "e.png"}) {
            TestMediaStore.addPhoto("Family", name, 200, 150);
        }
        selectAlbum("Family");
        final Well_CropActivity crop = Robolectric.buildActivity(Well_CropActivity.class).setup().get();
        idle();
        // The hint closeView starts visible and CloseView hides it; a later cut-out screen no
        // longer shows it.
        View hint = crop.findViewById(R.id.closeView);
        assertEquals(View.VISIBLE, hint.getVisibility());
        crop.findViewById(R.id.CloseView).performClick();
        assertEquals(View.GONE, hint.getVisibility());

        ArrayList<String> cuts = new ArrayList<>();
        for (int i = 1; i <= 5; i++) {
            drawOutline(crop.cropView);
            assertTrue(Well_CropActivity.CropView.points.size() > 12);
            // Done saves in the background and shows the toast image saved with the running
            // number, and the demo folder grows by one file per cut.
            crop.findViewById(R.id.done).performClick();
            final String saved = "image saved " + i;
            await(() -> saved.equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(i, count(folder("demo")));
            for (File png : folder("demo").listFiles()) {
                if (!cuts.contains(png.getPath())) {
                    cuts.add(png.getPath());
                }
            }
            // Names have one-second resolution: the next save must fall in another second.
            Thread.sleep(1100);
        }
        // After the fifth cut the screen opens the grid by itself and finishes.
        Intent next = shadowOf(crop).getNextStartedActivity();
        assertEquals(ImageEditActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(crop.isFinishing());
        for (File png : folder("demo").listFiles()) {
            assertTrue(png.getName().endsWith(".png"));
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(png.getPath(), options);
            // Each PNG is screenWidth wide and as high as currentBitmap.
            assertEquals(crop.screenWidth, options.outWidth);
            assertEquals(Well_CropActivity.currentBitmap.getHeight(), options.outHeight);
        }
        // The grid lists the cut-outs in the order they were cut.
        assertEquals(cuts, Robolectric.buildActivity(ImageEditActivity.class, next).setup().get().imagePaths);
    }

    @Test
    public void cutOutRotatesResetsShowsHintOnceAndGoesBackToPicker() {
        TestMediaStore.addPhoto("Family", "a.png", 200, 100);
        selectAlbum("Family");
        Well_CropActivity crop = Robolectric.buildActivity(Well_CropActivity.class).setup().get();
        int width = Well_CropActivity.currentBitmap.getWidth();
        int height = Well_CropActivity.currentBitmap.getHeight();
        // Each press turns 90° more: at 90° and 270° the sides are swapped, at 180° not.
        for (int press = 1; press <= 3; press++) {
            crop.findViewById(R.id.rotate).performClick();
            // Widths follow the turns: the original height, then the original width, then the
            // height again. crop_it's layout width follows them, and it keeps a single child.
            int side = press == 2 ? width : height;
            assertEquals(side, Well_CropActivity.currentBitmap.getWidth());
            assertEquals(side, crop.findViewById(R.id.crop_it).getLayoutParams().width);
            assertEquals(1, ((ViewGroup) crop.findViewById(R.id.crop_it)).getChildCount());
        }

        drawOutline(crop.cropView);
        // Reset empties the static outline points.
        crop.findViewById(R.id.reset).performClick();
        assertEquals(0, Well_CropActivity.CropView.points.size());

        Well_CropActivity again = Robolectric.buildActivity(Well_CropActivity.class).setup().get();
        // A second cut-out screen no longer shows the hint. layBack opens the picker for request
        // 123 and finishes.
        assertEquals(View.GONE, again.findViewById(R.id.closeView).getVisibility());
        again.findViewById(R.id.layBack).performClick();
        ShadowActivity.IntentForResult back = shadowOf(again).getNextStartedActivityForResult();
        assertEquals(MainActivity.class.getName(), back.intent.getComponent().getClassName());
        assertEquals(123, back.requestCode);
        assertTrue(again.isFinishing());
    }

    @Test
    public void gridEditOpensFeatherWhoseSaveReplacesTheItem() throws Exception {
        for (String name : new String[]{"1.png", "2.png", "3.png"}) {
            TestMediaStore.addPhoto("demo", name, 120, 100);
        }
        ImageEditActivity grid = Robolectric.buildActivity(ImageEditActivity.class).setup().get();
        assertEquals(3, grid.recyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, grid.findViewById(R.id.list_empty).getVisibility());
        // Item numbers are 1-based, so position 1 reads 2.
        assertEquals("2", ((TextView) holder(grid, 1).itemView.findViewById(R.id.textNumber)).getText());

        // Edit starts an activity for request 999, with the item's path as image-path and
        // MyApplication.selectedIndex set to its position.
        holder(grid, 1).itemView.findViewById(R.id.ivEdit).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(grid).getNextStartedActivityForResult();
        assertEquals(999, edit.requestCode);
        assertEquals(1, MyApplication.selectedIndex);
        assertEquals(grid.imagePaths.get(1), edit.intent.getStringExtra("image-path"));

        final ActivityFeather feather = Robolectric.buildActivity(ActivityFeather.class, edit.intent).setup().get();
        idle();
        ((SeekBar) feather.findViewById(R.id.seekbar)).setProgress(10);
        // Feather 10 makes a new edited bitmap with the source's width, 120, and mainImage shows
        // it.
        assertNotSame(feather.sourceBitmap, feather.editedBitmap);
        assertEquals(120, feather.editedBitmap.getWidth());
        assertSame(feather.editedBitmap, ((BitmapDrawable) feather.mainImage.getDrawable()).getBitmap());
        // Saving writes into ActivityFeather.TEMP_DIR, then finishes with RESULT_OK and passes the
        // file back as ImgPath.
        feather.findViewById(R.id.save_image_btn).performClick();
        await(() -> feather.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(feather).getResultCode());
        Intent result = shadowOf(feather).getResultIntent();
        File saved = new File(result.getStringExtra("ImgPath"));
        assertTrue(saved.isFile());
        assertEquals(ActivityFeather.TEMP_DIR, saved.getParentFile());

        // The grid swaps the saved file in at the same position, and the list keeps its length of
        // 3.
        shadowOf(grid).receiveResult(edit.intent, Activity.RESULT_OK, result);
        assertEquals(3, grid.imagePaths.size());
        assertEquals(saved.getPath(), grid.imagePaths.get(1));

        // With an ad loaded the save shows it instead, and its dismissal returns the same way.
        ActivityFeather withAd = Robolectric.buildActivity(ActivityFeather.class, edit.intent).setup().get();
        // showAdDialog puts up loadingDialog and ShowAdRunnable closes it; dismissing the
        // interstitial then finishes with the same ImgPath result.
        withAd.savedPath = saved.getPath();
        withAd.showAdDialog();
        new ShowAdRunnable(withAd).run();
        assertFalse(withAd.loadingDialog.isShowing());
        withAd.interstitialAd.listener.onInterstitialDismissed(withAd.interstitialAd);
        assertTrue(withAd.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(withAd).getResultCode());
        assertEquals(saved.getPath(), shadowOf(withAd).getResultIntent().getStringExtra("ImgPath"));
    }

    @Test
    public void gridAndFeatherSayNotSavedAndStayWhenTheFileCannotBeWritten() throws Exception {
        TestMediaStore.addPhoto("demo", "a.png", 120, 100);
        final ImageEditActivity grid = Robolectric.buildActivity(ImageEditActivity.class).setup().get();
        // A plain file where the output folder goes.
        assertTrue(folder("demo/demo2").createNewFile());
        grid.findViewById(R.id.buttonDone).performClick();
        // The folder cannot be made over a plain file, so the save shows Image not saved and the
        // grid stays open.
        await(() -> "Image not saved".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(grid.isFinishing());

        holder(grid, 0).itemView.findViewById(R.id.ivEdit).performClick();
        final ActivityFeather feather = Robolectric.buildActivity(ActivityFeather.class,
                shadowOf(grid).getNextStartedActivityForResult().intent).setup().get();
        // A plain file where the feather's folder goes.
        File[] left = ActivityFeather.TEMP_DIR.listFiles();
        for (File file : left == null ? new File[0] : left) {
            file.delete();
        }
        ActivityFeather.TEMP_DIR.delete();
        ActivityFeather.TEMP_DIR.getParentFile().mkdirs();
        assertTrue(ActivityFeather.TEMP_DIR.createNewFile());
        // Clearing the toast log keeps the grid's earlier toast from satisfying the next await.
        ShadowToast.reset();
        try {
            feather.findViewById(R.id.save_image_btn).performClick();
            await(() -> "Image not saved".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(feather.isFinishing());
        } finally {
            // TEMP_DIR is static, so the blocking file is removed even when an assertion fails,
            // leaving later tests a folder they can create.
            ActivityFeather.TEMP_DIR.delete();
        }

        // Once the folder can be made, Done saves again and goes on.
        assertTrue(folder("demo/demo2").delete());
        grid.findViewById(R.id.buttonDone).performClick();
        await(() -> grid.isFinishing());
        // With one cut-out listed, one file lands in demo/demo2.
        assertEquals(1, count(folder("demo/demo2")));
    }

    @Test
    public void gridShowsEmptyViewAndRemovesTheItemShownWhileMoreThanTwo() {
        // With no cut-outs, list_empty shows and the list is hidden.
        ImageEditActivity empty = Robolectric.buildActivity(ImageEditActivity.class).setup().get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.list_empty).getVisibility());
        assertEquals(View.GONE, empty.recyclerView.getVisibility());

        for (String name : new String[]{"1.png", "2.png", "3.png"}) {
            TestMediaStore.addPhoto("demo", name, 120, 100);
        }
        // The selection must match the grid, because removing an item also drops it from
        // MyApplication's selection.
        selectAlbum("demo");
        ImageEditActivity grid = Robolectric.buildActivity(ImageEditActivity.class).setup().get();
        String first = grid.imagePaths.get(0);
        String second = grid.imagePaths.get(1);
        // Item 0 (left column) dragged right onto item 1, then removed where it now is.
        drag(grid, 0, 1, 0);
        // The grid has two columns, so dragging item 0 one item right swaps the first two paths.
        assertEquals(Arrays.asList(second, first), grid.imagePaths.subList(0, 2));
        View remove = holder(grid, 1).itemView.findViewById(R.id.ivRemove);
        // Remove shows while more than two items remain; after one removal two are left, and it is
        // hidden.
        assertEquals(View.VISIBLE, remove.getVisibility());
        remove.performClick();
        assertEquals(2, grid.imagePaths.size());
        assertFalse(grid.imagePaths.contains(first));
        assertEquals(2, app.getSelectedImages().size());
        assertEquals(View.GONE, holder(grid, 0).itemView.findViewById(R.id.ivRemove).getVisibility());
    }

    @Test
    public void gridDoneSavesEveryCutOutToDemo2AndOpensTheEditor() throws Exception {
        // Cut-outs A..E, told apart by width.
        for (int i = 0; i < 5; i++) {
            // Widths 110 to 114 for a to e let the editor's slots be traced back to their files.
            TestMediaStore.addPhoto("demo", "abcde".charAt(i) + ".png", 110 + i, 100);
        }
        ImageEditActivity grid = Robolectric.buildActivity(ImageEditActivity.class).setup().get();
        // E (left column, third row) dragged up onto position 1; edit then opens the item shown.
        drag(grid, 4, 0, -2);
        // E, moved 2.5 rows up in the left column, lands first and gives eabcd. Each edit button
        // then opens the path now at its position.
        String shown = "";
        for (int p = 0; p < 5; p++) {
            shown += new File(grid.imagePaths.get(p)).getName().charAt(0);
            holder(grid, p).itemView.findViewById(R.id.ivEdit).performClick();
            assertEquals(grid.imagePaths.get(p),
                    shadowOf(grid).getNextStartedActivityForResult().intent.getStringExtra("image-path"));
        }
        assertEquals("eabcd", shown);
        // Each save runs here.
        ArrayDeque<Runnable> saves = new ArrayDeque<>();
        // Each save is queued instead of run, so every run can be stepped. One run writes one
        // file, and idling then runs whatever the task posts back; remove() throws if the next
        // save has not been queued by then.
        ShadowPausedAsyncTask.overrideExecutor(saves::add);
        grid.findViewById(R.id.buttonDone).performClick();
        File demo2 = folder("demo/demo2");
        for (int i = 1; i <= 5; i++) {
            saves.remove().run();
            assertEquals(i, count(demo2));
            idle();
        }
        assertTrue(saves.isEmpty());
        assertTrue(grid.isFinishing());
        assertEquals(5, count(demo2));
        // Done raises hasPendingPhotos for the editor it opens.
        assertTrue(AppState.hasPendingPhotos);
        Intent next = shadowOf(grid).getNextStartedActivity();
        assertEquals(MainPotraitActivity.class.getName(), next.getComponent().getClassName());

        // The editor takes them into slots 1..5 once, E, A, B, C, D, and shows the slot selector.
        MainPotraitActivity editor = Robolectric.buildActivity(MainPotraitActivity.class, next).setup().get();
        // The slots take the saved order: widths 114, 110, 111, 112 and 113 are E, A, B, C and D.
        // Five photos keep radio 6 hidden, and loading clears the flag.
        assertArrayEquals(new int[]{114, 110, 111, 112, 113}, new int[]{editor.photoBitmap1.getWidth(),
                editor.photoBitmap2.getWidth(), editor.photoBitmap3.getWidth(), editor.photoBitmap4.getWidth(),
                editor.photoBitmap5.getWidth()});
        assertEquals(View.VISIBLE, editor.radioGroup.getVisibility());
        assertEquals(View.GONE, editor.radioImage6.getVisibility());
        assertFalse(AppState.hasPendingPhotos);
    }
}
