/*
 * Drives the portrait collage editor, the sticker picker and the share screen through their
 * controls under Robolectric and checks what each action changes. The editor tests build the
 * editor over a fresh 200x300 savedBitmap, then click tools, feed back activity results, or send
 * touch events, and read the resulting views and fields. The save test puts a plain file where the
 * save folder should be, so that Done must fail first, then removes it and lets the save go
 * through to the share screen. The share tests write a PNG through savedPicture, which also sets
 * AppData.filePath. They then check which intents the share screen sends with and without the
 * target app installed, and how the rate dialog behaves.
 */
package com.garneren.studio.photo.collage.FamilyTreePhotoCollage;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.AddStickerActivity;
import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.ImageEditingPotraitActivity;
import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.MainPotraitActivity;
import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.ShareActivity;
import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.StartActivity;
import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.sticker.StickerView;
import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.view.HorizontalListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import unnamed.AppData;
import unnamed.ColorList;
import unnamed.StickerDrawable;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SecondEditorTest {

    /** The collage editor's Done: a 200x300 collage in savedBitmap, then the editor. */
    private ImageEditingPotraitActivity openEditor() {
        // Assigned before the editor is built, because the editor shows this very bitmap object,
        // as the first test checks with assertSame.
        MainPotraitActivity.savedBitmap = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        ImageEditingPotraitActivity editor = Robolectric.buildActivity(ImageEditingPotraitActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ImageEditingPotraitActivity.class)
                        .setAction(Intent.ACTION_MAIN)).setup().get();
        idle();
        return editor;
    }

    private static void idle() {
        // Moves the paused looper's clock forward by 100 ms, so that delayed posts due within that
        // time also run, and not only the posts that are due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void clickItem(Activity activity, int recyclerId, int position) {
        ((RecyclerView) activity.findViewById(recyclerId)).findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private static Bitmap shown(ImageView view) {
        // The cast fails unless the image view holds a BitmapDrawable.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** A picture as the editor's Done leaves it for the share screen. */
    private static File savedPicture() throws Exception {
        // The 20x30 PNG is written into a "saved" folder on external storage.
        File dir = new File(Environment.getExternalStorageDirectory(), "saved");
        dir.mkdirs();
        File file = new File(dir, "collage.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(20, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The share screen reads AppData.filePath, as the path shown in its edittext proves later.
        AppData.filePath = file.getPath();
        return file;
    }

    @Test
    public void editorShowsTheCollageAndItsToolsWork() {
        ImageEditingPotraitActivity editor = openEditor();
        ImageView photo = editor.findViewById(R.id.iv_img);
        Bitmap collage = MainPotraitActivity.savedBitmap;
        assertSame(collage, shown(photo));
        View frame = editor.findViewById(R.id.main_frm);
        assertTrue(frame.getWidth() > 0);
        // The frame keeps the collage's 200:300 shape within 2 px. For example, a width of 400
        // should give a height of 600.
        assertEquals(frame.getWidth() * 3 / 2f, frame.getHeight(), 2);

        editor.findViewById(R.id.iv_brightness).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.ll_brightness).getVisibility());
        SeekBar brightness = editor.findViewById(R.id.seek_bright);
        // The bar starts at 255, and moving it to 400 gives an offset of 400 - 255 = 145. Element
        // 4 of the 4x5 color matrix is the red channel's added offset.
        assertEquals(255, brightness.getProgress());
        brightness.setProgress(400);
        ColorMatrix matrix = new ColorMatrix();
        ((ColorMatrixColorFilter) photo.getColorFilter()).getColorMatrix(matrix);
        assertEquals(145f, matrix.getArray()[4], 0f);

        editor.findViewById(R.id.iv_effect).performClick();
        assertEquals(View.GONE, editor.findViewById(R.id.ll_brightness).getVisibility());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.ll_effect).getVisibility());
        HorizontalListView effects = editor.findViewById(R.id.hlv_effect);
        // Effect 3 yields a new bitmap of the same width, and effect 0 restores the original
        // collage object itself.
        assertEquals(18, effects.itemRow.getChildCount());
        effects.itemRow.getChildAt(3).performClick();
        assertNotSame(collage, shown(photo));
        assertEquals(collage.getWidth(), shown(photo).getWidth());
        effects.itemRow.getChildAt(0).performClick();
        assertSame(collage, shown(photo));

        // The gallery tool shows the overlay footer and hides the effect panel.
        editor.findViewById(R.id.iv_gallery).performClick();
        idle();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.footer).getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.ll_effect).getVisibility());
        ImageView overlay = editor.findViewById(R.id.imageViewOverlay);
        // Overlay 3 shows the overlay3 drawable. The seek bar's progress then becomes the
        // overlay's alpha, and overlay item 0 hides the overlay again (INVISIBLE, not GONE).
        clickItem(editor, R.id.recyclerViewOverlay, 3);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals(R.drawable.overlay3, shadowOf(overlay.getDrawable()).getCreatedFromResId());
        ((SeekBar) editor.findViewById(R.id.seek)).setProgress(120);
        assertEquals(120, overlay.getImageAlpha());
        clickItem(editor, R.id.recyclerViewOverlay, 0);
        assertEquals(View.INVISIBLE, overlay.getVisibility());

        // The first back press only closes the footer. The second one finishes the editor.
        editor.onBackPressed();
        assertEquals(View.GONE, editor.findViewById(R.id.footer).getVisibility());
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void aPickedStickerAppearsOnThePictureAndDrags() {
        ImageEditingPotraitActivity editor = openEditor();
        editor.findViewById(R.id.iv_sticker).performClick();
        // The sticker tool starts the picker for a result with request code 17, and that same
        // intent is used to build the picker below.
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(AddStickerActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(17, request.requestCode);

        AddStickerActivity picker = Robolectric.buildActivity(AddStickerActivity.class, request.intent).setup().get();
        idle();
        RecyclerView grid = picker.findViewById(R.id.recyclerViewSticker);
        // There are five sticker categories with three stickers each. Choosing category 2 installs
        // a new grid adapter and marks that category as selected.
        assertEquals(5, ((RecyclerView) picker.findViewById(R.id.recyclerViewStickerMenu)).getAdapter().getItemCount());
        assertEquals(3, grid.getAdapter().getItemCount());
        RecyclerView.Adapter<?> first = grid.getAdapter();
        clickItem(picker, R.id.recyclerViewStickerMenu, 2);
        assertNotSame(first, grid.getAdapter());
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals(2, picker.menuAdapter.selectedPosition);
        // Picking a sticker ends the picker with RESULT_OK.
        clickItem(picker, R.id.recyclerViewSticker, 1);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());

        // The result is delivered with null data. The editor still adds the sticker, and the
        // assertSame below shows that it takes the sticker from the static
        // AddStickerActivity.selectedSticker.
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, null);
        StickerView stickers = editor.findViewById(R.id.stickerView);
        assertEquals(1, stickers.stickers.size());
        StickerDrawable sticker = stickers.stickers.get(0);
        assertSame(AddStickerActivity.selectedSticker, sticker.drawable);

        // The touch lands 5 px inside the sticker and moves by (30, 20), so the sticker must shift
        // by exactly that. For example, a left edge of 10 should end at 40.
        float x = sticker.left + 5, y = sticker.top + 5, left = sticker.left, top = sticker.top;
        stickers.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        stickers.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x + 30, y + 20, 0));
        stickers.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x + 30, y + 20, 0));
        assertEquals(left + 30, sticker.left, 0.01f);
        assertEquals(top + 20, sticker.top, 0.01f);
    }

    @Test
    public void typedTextGoesOnThePictureInTheChosenFontAndColour() {
        ImageEditingPotraitActivity editor = openEditor();
        editor.findViewById(R.id.iv_text).performClick();
        idle();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.layTextTab).getVisibility());
        assertEquals(24, ((RecyclerView) editor.findViewById(R.id.recyclerViewFont)).getAdapter().getItemCount());

        // With no text entered, picking a font or a colour only shows a toast. The typeface stays
        // null and textColor stays 0.
        clickItem(editor, R.id.recyclerViewFont, 1);
        assertEquals("Please enter text", ShadowToast.getTextOfLatestToast());
        assertNull(editor.typeface);
        editor.findViewById(R.id.layColor).performClick();
        idle();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.relColor).getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.recyclerViewFont).getVisibility());
        // The reset makes the next assertion see a new toast and not the one left by the font
        // click.
        ShadowToast.reset();
        clickItem(editor, R.id.recyclerViewColor, 3);
        assertEquals("Please enter text", ShadowToast.getTextOfLatestToast());
        assertEquals(0, editor.textColor);

        EditText text = editor.findViewById(R.id.editText);
        text.setText("Family");
        clickItem(editor, R.id.recyclerViewColor, 3);
        // Once text exists, colour 3 of ColorList is stored in textColor and applied to the
        // EditText.
        assertEquals((int) new ColorList().get(3), editor.textColor);
        assertEquals(editor.textColor, text.getCurrentTextColor());
        editor.findViewById(R.id.layFontType).performClick();
        idle();
        clickItem(editor, R.id.recyclerViewFont, 1);
        assertNotNull(editor.typeface);
        assertSame(editor.typeface, text.getTypeface());

        // Done closes the text tab and puts the text on the picture as one sticker.
        editor.findViewById(R.id.layDone).performClick();
        assertEquals(View.GONE, editor.findViewById(R.id.layTextTab).getVisibility());
        assertEquals(1, ((StickerView) editor.findViewById(R.id.stickerView)).stickers.size());
    }

    @Test
    public void doneSavesThePictureWithoutHandlesAndOpensShare() throws Exception {
        ImageEditingPotraitActivity editor = openEditor();
        View frame = editor.findViewById(R.id.main_frm);
        StickerView stickers = editor.findViewById(R.id.stickerView);
        // A plain file where the picture's folder goes: the save says so and the editor stays.
        File folder = new File(Environment.getExternalStorageDirectory(), editor.getString(R.string.app_name));
        assertTrue(folder.createNewFile());
        editor.findViewById(R.id.done).performClick();
        // The save's outcome arrives only after real time passes. The loop sleeps and drains the
        // looper until a toast shows, for at most 100 rounds of 20 ms.
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        // After a failed save no share screen is started, and the sticker handles stay visible.
        assertNull(shadowOf(editor).peekNextStartedActivityForResult());
        assertFalse(stickers.controlsHidden);

        assertTrue(folder.delete());
        // Once the folder path is free, Done hides the sticker handles straight away so they are
        // not saved into the picture. They come back once the share screen has been started.
        editor.findViewById(R.id.done).performClick();
        assertTrue(stickers.controlsHidden);
        for (int i = 0; i < 100 && shadowOf(editor).peekNextStartedActivityForResult() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        assertFalse(stickers.controlsHidden);
        ShadowActivity.IntentForResult share = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(ShareActivity.class.getName(), share.intent.getComponent().getClassName());
        assertEquals(1, share.requestCode);

        File file = new File(AppData.filePath);
        // The picture is saved as a PNG in the app-name folder. It has the frame's pixel size, not
        // the collage's 200x300.
        assertEquals(new File(Environment.getExternalStorageDirectory(), editor.getString(R.string.app_name)), file.getParentFile());
        assertTrue(file.getName().endsWith(".png"));
        Bitmap saved = BitmapFactory.decodeFile(file.getPath());
        assertEquals(frame.getWidth(), saved.getWidth());
        assertEquals(frame.getHeight(), saved.getHeight());
    }

    @Test
    public void shareShowsThePictureAndSendsItToTheChosenApp() throws Exception {
        File file = savedPicture();
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        idle();
        assertEquals(file.getPath(), ((TextView) share.findViewById(R.id.edittext)).getText().toString());
        assertNotNull(((ImageView) share.findViewById(R.id.shareImg)).getDrawable());

        // With none of these apps installed, each button only shows an "Install ... first" toast
        // and starts nothing.
        int[] buttons = {R.id.lyWhatsapp, R.id.lyInsta, R.id.lyFb, R.id.lyTwitter};
        String[] names = {"WhatsApp", "Instagram", "Facebook", "Twitter"};
        for (int i = 0; i < buttons.length; i++) {
            share.findViewById(buttons[i]).performClick();
            assertEquals("Install " + names[i] + " first", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(share).getNextStartedActivity());
        }

        // Registering the com.whatsapp package makes the WhatsApp button send directly to that
        // package. It sends a content URI from the app's provider and grants read permission on
        // it.
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(share.getPackageManager()).installPackage(whatsapp);
        share.findViewById(R.id.lyWhatsapp).performClick();
        Intent sent = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
        Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals(share.getPackageName() + ".my.package.name.provider", stream.getAuthority());
        assertTrue((sent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // More sends the same stream with no target package.
        share.findViewById(R.id.lyMore).performClick();
        sent = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertNull(sent.getPackage());
        assertEquals(stream, sent.getParcelableExtra(Intent.EXTRA_STREAM));

        // Home returns to StartActivity with CLEAR_TOP set, and back simply finishes the share
        // screen.
        share.findViewById(R.id.home).performClick();
        Intent home = shadowOf(share).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        share.findViewById(R.id.back).performClick();
        assertTrue(share.isFinishing());
    }

    @Test
    public void rateDialogShowsUntilRatedAndOpensTheStorePage() throws Exception {
        savedPicture();
        // Each new share screen shows the rate dialog. Remind later only dismisses it, so it
        // appears again on the next share screen.
        ShareActivity first = Robolectric.buildActivity(ShareActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.remindlater).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(first).getNextStartedActivity());

        ShareActivity second = Robolectric.buildActivity(ShareActivity.class).setup().get();
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Rate opens the app's store page through a market URI and stores isRated as true in
        // AppData.
        dialog.findViewById(R.id.rate).performClick();
        assertFalse(dialog.isShowing());
        Intent market = shadowOf(second).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=" + second.getPackageName(), market.getDataString());
        assertTrue(AppData.getBoolean(second, "isRated"));
    }
}
