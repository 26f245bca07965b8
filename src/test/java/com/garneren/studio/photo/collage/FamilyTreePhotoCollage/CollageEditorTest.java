/*
 * Drives the portrait collage editor, MainPotraitActivity, and the CropActivity it opens, under
 * Robolectric. Helpers click views and then run the main looper, read the bitmap an ImageView
 * shows, and pop the next activity started for a result so its request code can be checked and its
 * answer fed back with receiveResult. Photos come from files that TestMediaStore adds. Many editor
 * and crop fields are static (croppedImage, the seek bars, selectedBitmap, the panel icons), so
 * setUp resets what it must and the assertions read those statics directly.
 */
package com.garneren.studio.photo.collage.FamilyTreePhotoCollage;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.FileProvider;

import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.CropActivity;
import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.ImageEditingPotraitActivity;
import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.MainActivity;
import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.MainPotraitActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import unnamed.AppState;
import unnamed.ImageItem;
import unnamed.ImageTouchListener;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CollageEditorTest {
    MainPotraitActivity editor;

    @Before
    public void setUp() {
        // External storage is marked mounted and the storage and camera permissions are granted up
        // front, so the activities take the path where access is already allowed.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        TestMediaStore.install();
        // croppedImage is static and outlives any activity, so a bitmap left by an earlier test
        // would otherwise satisfy the crop assertions.
        CropActivity.croppedImage = null;
        // FileProvider keeps its roots in a static map; each test has its own external storage.
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    // The editor as StartActivity's "start" opens it.
    MainPotraitActivity open() {
        // setup() takes the activity through create, start, resume and visible; the idle
        // afterwards runs whatever the editor posted to the main looper, so its views are settled
        // before any assertion.
        editor = Robolectric.buildActivity(MainPotraitActivity.class).setup().get();
        idle();
        return editor;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling after every click lets anything the click posted to the main looper run before
        // the caller asserts.
        idle();
    }

    int color(int res) {
        return RuntimeEnvironment.getApplication().getColor(res);
    }

    PorterDuffColorFilter tint(int res) {
        // PorterDuffColorFilter equality compares both colour and mode, so an icon tinted with the
        // right colour in another mode still fails.
        return new PorterDuffColorFilter(color(res), PorterDuff.Mode.MULTIPLY);
    }

    static Bitmap shown(ImageView view) {
        // Returns null for an empty ImageView, and any drawable that is not a BitmapDrawable
        // throws ClassCastException. Several assertions compare the returned bitmap by identity;
        // for example, blur 0 must show backgroundBitmap itself.
        return view.getDrawable() == null ? null : ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    IntentForResult next(int request) {
        // Each call consumes one for-result start from the editor's queue; if nothing was started,
        // reading requestCode throws a NullPointerException.
        IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(request, started.requestCode);
        return started;
    }

    CropActivity crop(Intent intent) {
        assertEquals(CropActivity.class.getName(), intent.getComponent().getClassName());
        // The crop screen is built from the very intent the editor sent, so it reads the same
        // extras (such as image-path) that the editor put there.
        return Robolectric.buildActivity(CropActivity.class, intent).setup().get();
    }

    // A gallery pick answered with a file URI, for the given request; returns the crop request.
    IntentForResult pick(int button, int request) {
        click(editor, button);
        IntentForResult pick = next(request);
        assertEquals("image/*", pick.intent.getType());
        // A 200 by 100 photo makes later crops predictable, because the image is twice as wide as
        // it is high.
        File photo = TestMediaStore.addPhoto("pics", "p.png", 200, 100);
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Returns null if the editor started nothing in answer to the pick.
        return shadowOf(editor).getNextStartedActivityForResult();
    }

    void addLayer() {
        IntentForResult cropRequest = pick(R.id.gal1, 2);
        click(crop(cropRequest.intent), R.id.buttonDone);
        // The result carries no data: the editor takes the picture from the static
        // CropActivity.croppedImage that the Done click left behind. Each call appends one layer
        // to imageContainer.
        shadowOf(editor).receiveResult(cropRequest.intent, Activity.RESULT_OK, null);
    }

    void openWithSlots(int count) {
        for (int i = 1; i <= count; i++) {
            // cut1.png to cutN.png, each 60 by 80, go into demo/demo2, the folder the grid's Done
            // saves to, so the editor meets them as freshly saved cut-outs.
            TestMediaStore.addPhoto("demo/demo2", "cut" + i + ".png", 60, 80);
        }
        // The static flag makes the editor load the pending files into slots when it is created;
        // loading clears the flag again, as the grid Done test in PhotoSlotsTest shows.
        AppState.hasPendingPhotos = true;
        open();
    }

    @Test
    public void thumbnailsSetTheBackgroundAndMarkTheChoice() {
        open();
        // backsLay toggles the background panel. The first click shows backs_rel and tints
        // backgroundIcon with colorAccent; the second click hides it and tints the icon white.
        click(editor, R.id.backsLay);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.backs_rel).getVisibility());
        assertEquals(tint(R.color.colorAccent), MainPotraitActivity.backgroundIcon.getColorFilter());
        // Thumbnail 5 puts bg5 into mainImage as backgroundBitmap itself and gets the colorPrimary
        // border, while thumbnail 1 stays white.
        click(editor, R.id.b5);
        assertEquals(R.drawable.bg5, shadowOf(shown(editor.mainImage)).getCreatedFromResId());
        assertSame(editor.backgroundBitmap, shown(editor.mainImage));
        assertEquals(color(R.color.colorPrimary), editor.thumbnail5.getBorderColor());
        assertEquals(color(R.color.white), editor.thumbnail1.getBorderColor());
        click(editor, R.id.backsLay);
        assertEquals(View.GONE, editor.findViewById(R.id.backs_rel).getVisibility());
        assertEquals(tint(R.color.white), MainPotraitActivity.backgroundIcon.getColorFilter());
    }

    @Test
    public void blurSeekBlursTheBackgroundAndZeroIsSharp() {
        open();
        click(editor, R.id.blurBGLay);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.ll_blurbg).getVisibility());
        // setProgress fires the seek listener at once, so the blurred copy is already shown. The
        // copy keeps the background's width, and progress 0 shows backgroundBitmap itself rather
        // than a copy.
        editor.blurBgSeekBar.setProgress(10);
        Bitmap blurred = shown(editor.mainImage);
        assertEquals(10, editor.blurProgress);
        assertNotSame(editor.backgroundBitmap, blurred);
        assertEquals(editor.backgroundBitmap.getWidth(), blurred.getWidth());
        editor.blurBgSeekBar.setProgress(0);
        assertSame(editor.backgroundBitmap, shown(editor.mainImage));
    }

    @Test
    public void cameraPhotoIsCroppedIntoADraggableSoftLayer() {
        open();
        // The camera button uses request 3 with an ACTION_IMAGE_CAPTURE intent whose EXTRA_OUTPUT
        // is the editor's content URI, and it sets AppState.requestCode to 100.
        click(editor, R.id.cam1);
        IntentForResult capture = next(3);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(editor.imageUri, output);
        assertEquals("content", output.getScheme());
        assertEquals(100, AppState.requestCode);
        // The camera writes its picture to the file behind the URI.
        File picture = TestMediaStore.addPhoto("pics", "shot.png", 200, 100);
        assertTrue(picture.renameTo(editor.tempPhotoFile));
        // The capture result carries no data, so the editor has to read tempPhotoFile itself.
        shadowOf(editor).receiveResult(capture.intent, Activity.RESULT_OK, null);
        // An accepted capture leads to crop request 8, the same request that a layer's gallery
        // pick leads to.
        IntentForResult cropRequest = next(8);

        CropActivity crop = crop(cropRequest.intent);
        Bitmap source = crop.cropImageView.getImageBitmap();
        // The 4:3 button marks its own icon with a colorPrimary SRC_ATOP tint and turns the Free
        // label white.
        click(crop, R.id.lll_4_3);
        assertEquals(new PorterDuffColorFilter(color(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP), crop.icon43.getColorFilter());
        assertEquals(color(R.color.white), crop.textFree.getCurrentTextColor());
        click(crop, R.id.buttonRotateRight);
        click(crop, R.id.buttonDone);
        assertTrue(crop.isFinishing());
        // Turned upright, the 4:3 frame is as wide as the image was high.
        assertEquals(source.getHeight(), CropActivity.croppedImage.getWidth());
        // Example: with a 100-pixel-high source, rotating right and cropping 4:3 gives 100 by 75
        // (100 * 3 / 4).
        assertEquals(source.getHeight() * 3 / 4, CropActivity.croppedImage.getHeight());

        shadowOf(editor).receiveResult(cropRequest.intent, Activity.RESULT_OK, null);
        RelativeLayout layer = (RelativeLayout) editor.imageContainer.getChildAt(0);
        // A new layer's image starts at alpha 125; child 1 of the layer is its ImageView.
        assertEquals(125, ((ImageView) layer.getChildAt(1)).getImageAlpha());
        // Dragging from (10, 10) to (40, 30) must move the layer by the finger's delta, 30 and 20
        // pixels, within half a pixel.
        layer.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        layer.dispatchTouchEvent(MotionEvent.obtain(0, 1, MotionEvent.ACTION_MOVE, 40, 30, 0));
        assertEquals(30f, layer.getTranslationX(), 0.5f);
        assertEquals(20f, layer.getTranslationY(), 0.5f);
    }

    @Test
    public void galleryPickOpensCropAndCancelAddsNothing() {
        open();
        // Gallery request 2 leads to crop request 8. Cancel finishes the crop screen, and the
        // cancelled result adds no layer.
        IntentForResult cropRequest = pick(R.id.gal1, 2);
        assertEquals(8, cropRequest.requestCode);
        CropActivity crop = crop(cropRequest.intent);
        click(crop, R.id.buttonCancel);
        assertTrue(crop.isFinishing());
        shadowOf(editor).receiveResult(cropRequest.intent, Activity.RESULT_CANCELED, null);
        assertEquals(0, editor.imageContainer.getChildCount());

        // A photo that cannot be read (decoded as on a device): the crop screen says so and closes.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        // With invalid image data now refused and the file behind image-path deleted, decoding
        // yields nothing, so a second crop screen on the same intent shows a toast and finishes at
        // once.
        new File(cropRequest.intent.getStringExtra("image-path")).delete();
        CropActivity unreadable = crop(cropRequest.intent);
        assertEquals("Image could not be loaded", ShadowToast.getTextOfLatestToast());
        assertTrue(unreadable.isFinishing());
    }

    @Test
    public void colorBackPickIsCroppedIntoTheBackgroundThatBlurSoftens() {
        open();
        Bitmap before = editor.backgroundBitmap;
        // colorback uses request 9 for both the gallery pick and the crop it leads to.
        IntentForResult cropRequest = pick(R.id.colorback, 9);
        assertEquals(9, cropRequest.requestCode);
        // Neither the gallery's answer nor a cancelled crop changes the background.
        assertSame(before, shown(editor.mainImage));
        shadowOf(editor).receiveResult(cropRequest.intent, Activity.RESULT_CANCELED, null);
        assertSame(before, shown(editor.mainImage));
        // Done stores croppedImage, and the OK result then makes that very bitmap both
        // backgroundBitmap and the shown image.
        click(crop(cropRequest.intent), R.id.buttonDone);
        shadowOf(editor).receiveResult(cropRequest.intent, Activity.RESULT_OK, null);
        assertNotNull(CropActivity.croppedImage);
        assertSame(CropActivity.croppedImage, editor.backgroundBitmap);
        assertSame(CropActivity.croppedImage, shown(editor.mainImage));
        // Blur acts on a picked background as it does on the default one: a copy of the same
        // width, and 0 returns to the original instance. No layer is added.
        editor.blurBgSeekBar.setProgress(10);
        assertEquals(CropActivity.croppedImage.getWidth(), shown(editor.mainImage).getWidth());
        assertNotSame(CropActivity.croppedImage, shown(editor.mainImage));
        editor.blurBgSeekBar.setProgress(0);
        assertSame(CropActivity.croppedImage, shown(editor.mainImage));
        assertEquals(0, editor.imageContainer.getChildCount());
    }

    @Test
    public void everyControlAndPanelIsInReachOnBothScreens() {
        // The qualifiers are set before the editor is built, so its layout is inflated for that
        // screen size; the smaller screen is tried first.
        for (String screen : new String[]{"w320dp-h470dp", "w360dp-h640dp"}) {
            RuntimeEnvironment.setQualifiers(screen);
            // Eight slot photos fill the slot selector before reach is checked.
            openWithSlots(8);
            Controls.assertReachable(editor);
            View footer = editor.findViewById(R.id.footer);
            // The footer must end exactly at the bottom of the window.
            assertEquals(editor.getWindow().getDecorView().getHeight(), Controls.bounds(footer).bottom);
            // The slots open the seek panel; each panel is tried on its own.
            editor.onBackPressed();
            int[][] panels = {{R.id.backsLay, R.id.backs_rel}, {R.id.blurBGLay, R.id.ll_blurbg},
                    {R.id.opacityLay, R.id.seek_rel}, {R.id.efflay, R.id.ll_effect}};
            for (int[] panel : panels) {
                click(editor, panel[0]);
                // Each open panel must sit directly on the footer, its bottom edge touching the
                // footer's top. The second click closes it, so the next panel is checked on its
                // own.
                assertEquals(Controls.bounds(footer).top, Controls.bounds(editor.findViewById(panel[1])).bottom);
                Controls.assertReachable(editor);
                click(editor, panel[0]);
            }
            // The crop screen opened from a layer pick must fit as well: every control reachable,
            // and an image view with height and a bitmap.
            CropActivity crop = crop(pick(R.id.gal1, 2).intent);
            idle();
            Controls.assertReachable(crop);
            assertTrue(crop.cropImageView.getHeight() > 0);
            assertNotNull(crop.cropImageView.getImageBitmap());
        }
    }

    @Test
    public void opacityPanelSeeksChangeTheNewestLayer() {
        open();
        // opacityLay opens the seek panel: seekLayoutHidden turns false and opacityIcon gets the
        // colorAccent tint.
        click(editor, R.id.opacityLay);
        assertFalse(MainPotraitActivity.seekLayoutHidden);
        assertEquals(tint(R.color.colorAccent), MainPotraitActivity.opacityIcon.getColorFilter());
        addLayer();
        addLayer();
        ImageView older = (ImageView) ((RelativeLayout) editor.imageContainer.getChildAt(0)).getChildAt(1);
        ImageView newest = (ImageView) ((RelativeLayout) editor.imageContainer.getChildAt(1)).getChildAt(1);
        Bitmap edge = shown(newest);
        // Both seek bars are static and act on the newest layer only. Its alpha becomes 200, and
        // the side-blur radius 20 is kept in sideBlurRadius and as the view's content description.
        // Its edge bitmap is replaced, while the older layer keeps the starting 125.
        MainPotraitActivity.opacitySeekBar.setProgress(200);
        MainPotraitActivity.sideBlurSeekBar.setProgress(20);
        assertEquals(200, newest.getImageAlpha());
        assertEquals("20", newest.getContentDescription());
        assertEquals(20, editor.sideBlurRadius);
        assertNotSame(edge, shown(newest));
        assertEquals(125, older.getImageAlpha());
    }

    @Test
    public void slotsAreFilledChosenEditedWithEffectsAndDeleted() {
        open();
        // A leftover selection must be cleared when camgalLay opens the picker, MainActivity, with
        // maxCount set to 8.
        editor.myApplication.addSelectedImage(new ImageItem());
        click(editor, R.id.camgalLay);
        assertEquals(MainActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertEquals(8, editor.myApplication.maxCount);
        assertTrue(editor.myApplication.getSelectedImages().isEmpty());

        // Four slot photos show the slot selector with radio 4 and hide radio 5, and the delete
        // button is shown.
        openWithSlots(4);
        assertEquals(View.VISIBLE, editor.radioGroup.getVisibility());
        assertEquals(View.VISIBLE, MainPotraitActivity.deleteButton.getVisibility());
        assertEquals(View.VISIBLE, editor.radioImage4.getVisibility());
        assertEquals(View.GONE, editor.radioImage5.getVisibility());
        // Choosing slot 2 gives only border2 a background and an ImageTouchListener, and makes
        // photoBitmap2 the static selectedBitmap.
        click(editor, R.id.img2);
        assertNotNull(editor.border2.getBackground());
        assertNull(editor.border1.getBackground());
        assertTrue(shadowOf(editor.border2).getOnTouchListener() instanceof ImageTouchListener);
        assertNull(shadowOf(editor.border1).getOnTouchListener());
        assertSame(editor.photoBitmap2, MainPotraitActivity.selectedBitmap);

        click(editor, R.id.efflay);
        // The effect strip has 18 entries. Entry 3 draws a new bitmap into image2 and marks its
        // entry colorPrimary; entry 0 puts photoBitmap2 itself back.
        assertEquals(18, editor.effectListView.itemRow.getChildCount());
        editor.effectListView.itemRow.getChildAt(3).performClick();
        Bitmap effect = shown(MainPotraitActivity.image2);
        assertNotSame(editor.photoBitmap2, effect);
        assertEquals(color(R.color.colorPrimary), ((ColorDrawable) editor.effectListView.itemRow.getChildAt(3).getBackground()).getColor());
        editor.effectListView.itemRow.getChildAt(0).performClick();
        assertSame(editor.photoBitmap2, shown(MainPotraitActivity.image2));

        // delete empties the chosen slot. Choosing the now-empty slot 2 again leaves
        // selectedBitmap null, while slot 1 still shows its photo.
        click(editor, R.id.delete);
        assertNull(MainPotraitActivity.image2.getDrawable());
        click(editor, R.id.img1);
        click(editor, R.id.img2);
        assertNull(MainPotraitActivity.selectedBitmap);
        assertNotNull(shown(MainPotraitActivity.image1));
    }

    @Test
    public void doneDrawsTheCollageAndOpensTheSecondEditor() {
        open();
        // Done renders the layout into the static savedBitmap, as tall as mainLayout, and starts
        // ImageEditingPotraitActivity, which shows that same bitmap instance in iv_img.
        click(editor, R.id.done);
        Bitmap collage = MainPotraitActivity.savedBitmap;
        assertEquals(editor.mainLayout.getHeight(), collage.getHeight());
        Intent opened = shadowOf(editor).getNextStartedActivity();
        assertEquals(ImageEditingPotraitActivity.class.getName(), opened.getComponent().getClassName());
        ImageEditingPotraitActivity second = Robolectric.buildActivity(ImageEditingPotraitActivity.class, opened).setup().get();
        assertSame(collage, shown((ImageView) second.findViewById(R.id.iv_img)));
    }

    @Test
    public void backClosesPanelsInTurnAndTheShortcutIsSentOnce() {
        open();
        click(editor, R.id.backsLay);
        click(editor, R.id.opacityLay);
        click(editor, R.id.blurBGLay);
        // Each press closes one open panel: first the background panel, then the seek panel
        // (setting seekLayoutHidden), then the blur panel. None of these presses finishes the
        // activity; only the back button does.
        editor.onBackPressed();
        assertEquals(View.GONE, MainPotraitActivity.backgroundLayout.getVisibility());
        assertEquals(View.VISIBLE, MainPotraitActivity.seekLayout.getVisibility());
        editor.onBackPressed();
        assertEquals(View.GONE, MainPotraitActivity.seekLayout.getVisibility());
        assertTrue(MainPotraitActivity.seekLayoutHidden);
        assertEquals(View.VISIBLE, editor.blurBgLayout.getVisibility());
        editor.onBackPressed();
        assertEquals(View.GONE, editor.blurBgLayout.getVisibility());
        assertFalse(editor.isFinishing());
        click(editor, R.id.back);
        assertTrue(editor.isFinishing());

        // Broadcasts are recorded for the whole test, so across the two editor launches exactly
        // one INSTALL_SHORTCUT broadcast may appear.
        open();
        int shortcuts = 0;
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            shortcuts += "com.android.launcher.action.INSTALL_SHORTCUT".equals(sent.getAction()) ? 1 : 0;
        }
        assertEquals(1, shortcuts);
    }

    @Test
    public void cropFramesFollowEachRatioButton() {
        open();
        // The picked photo is 200 by 100, and every ratio is tried on the same crop screen, one
        // button after another.
        CropActivity crop = crop(pick(R.id.gal1, 2).intent);
        int w = crop.cropImageView.getImageBitmap().getWidth();
        int h = crop.cropImageView.getImageBitmap().getHeight();
        // button, expected width, expected height: the image is 2:1, so every ratio frame is as high as it
        int[][] frames = {{R.id.lll_free, w, h}, {R.id.lll_Original, w, h}, {R.id.lll_1_1, h, h},
                {R.id.lll_3_4, h * 3 / 4, h}, {R.id.lll_4_3, h * 4 / 3, h}, {R.id.lll_4_6, h * 4 / 6, h},
                {R.id.lll_6_4, h * 6 / 4, h}, {R.id.lll_9_16, h * 9 / 16, h}, {R.id.lll_16_9, h * 16 / 9, h}};
        // Expected widths use integer division; if h were 100, the 4:3 frame would be 133 wide and
        // 16:9 would be 177, so the crop must truncate the same way.
        for (int[] frame : frames) {
            click(crop, frame[0]);
            Bitmap cut = crop.cropImageView.getCroppedBitmap();
            assertEquals(frame[1], cut.getWidth());
            assertEquals(frame[2], cut.getHeight());
        }
    }

    @Test
    public void slotPhotoStandsInForLayersAndNothingBreaksWithoutPhotos() {
        open();
        // No photos, no layers: effects and side blur find nothing to change.
        editor.effectListView.itemRow.getChildAt(5).performClick();
        MainPotraitActivity.sideBlurSeekBar.setProgress(40);
        assertNull(MainPotraitActivity.image1.getDrawable());
        // An unreadable pick opens no crop.
        click(editor, R.id.gal1);
        // A picked URI that points at a missing file must start nothing for a result.
        shadowOf(editor).receiveResult(next(2).intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File("/nonexistent.png"))));
        assertNull(shadowOf(editor).getNextStartedActivityForResult());

        // Three slot photos leave radio 4 hidden. With no layers, opacity and side blur fall to
        // slot 1's image: alpha 60, description "10" and a new bitmap.
        openWithSlots(3);
        assertEquals(View.GONE, editor.radioImage4.getVisibility());
        MainPotraitActivity.opacitySeekBar.setProgress(60);
        assertEquals(60, MainPotraitActivity.image1.getImageAlpha());
        MainPotraitActivity.sideBlurSeekBar.setProgress(10);
        assertEquals("10", MainPotraitActivity.image1.getContentDescription());
        assertNotSame(editor.photoBitmap1, shown(MainPotraitActivity.image1));
    }
}
