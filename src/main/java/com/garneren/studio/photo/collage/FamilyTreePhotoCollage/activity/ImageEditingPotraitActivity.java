/*
 * Hosts the portrait photo editor: it loads the shared bitmap from MainPotraitActivity into a
 * framed photo view, lets the user adjust brightness, pick effects and overlays, add stickers and
 * styled text, then captures the whole frame layout and saves it as a PNG. onCreate wires every
 * view and listener, and initViews must run before the bottom panels are toggled because onClick
 * and onBackPressed read those layouts. Bottom panels are toggled by tapping their buttons, with
 * the active button tinted in the accent color and the rest reset to white. Saving runs through
 * captureAndSave, which captures the layout on the UI thread and hands the bitmap to
 * SaveImageTask. After a successful write, ShareActivity opens with request code 1, and
 * onActivityResult finishes this editor when that returns RESULT_OK.
 */
package com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.R;
import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.sticker.StickerView;
import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.view.HorizontalListView;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import unnamed.AppData;
import unnamed.AssetLists;
import unnamed.BackClickListener;
import unnamed.BannerAdListener;
import unnamed.BaseActivity;
import unnamed.BrightnessChangeListener;
import unnamed.ColorAdapter;
import unnamed.ColorList;
import unnamed.ColorTabListener;
import unnamed.DoneClickListener;
import unnamed.EffectAdapter;
import unnamed.EffectItemClickListener;
import unnamed.FontAdapter;
import unnamed.FontTabListener;
import unnamed.LayoutListener;
import unnamed.MediaScanListener;
import unnamed.OpacityChangeListener;
import unnamed.OverlayAdapter;
import unnamed.OverlayView;
import unnamed.PanelController;
import unnamed.PanelControllerImpl;
import unnamed.ResetTextRunnable;
import unnamed.ScheduleLayoutRunnable;
import unnamed.StickerDrawable;
import unnamed.StickerListener;
import unnamed.TextDoneListener;

public class ImageEditingPotraitActivity extends BaseActivity implements View.OnClickListener, FontAdapter.OnItemClickListener, ColorAdapter.OnItemClickListener, OverlayAdapter.OnItemClickListener {

    public ImageView stickerButton, galleryButton, brightnessButton, textButton, effectButton, frameView, doneButton, photoView, overlayImageView;
    public SeekBar opacitySeekBar, brightnessSeekBar;
    public StickerView stickerView;
    public FrameLayout mainFrameLayout;
    public AdView adView;
    public LinearLayout bannerLayout;

    public Animation animationslide;
    /**
     * Starting opacity for the overlay seek bar, whose range onCreate sets to 0..255, so 80 is
     * roughly 31% of full opacity.
     */
    public int alpha = 80;
    public RelativeLayout footerLayout;
    public LinearLayout bottomLayout;


    public LinearLayout brightnessLayout,effectLayout;
    public HorizontalListView hlvEffect;
    public ArrayList<Integer> mEffectIcons = new ArrayList<>();
    public EffectAdapter mEffectAdapter;
    /**
     * A 4x5 row-major color matrix starting as identity (ones at indices 0, 6, 12 and 18); indices
     * 4, 9 and 14 are the red, green and blue offsets that applyColorMatrix rewrites, so the array
     * keeps the last brightness between calls.
     */
    public float[] mMatrix = {1f, 0, 0, 0, 0f, 0, 1f, 0, 0, 0f, 0, 0, 1f, 0, 0f, 0, 0f, 0, 1f, 0f};

    public RecyclerView recyclerView,recyclerViewFont;
    public ColorAdapter colorAdapter;
    public FontAdapter fontAdapter;
    public LinearLayout textTabLayout,fontLayout,colorLayout;
    public RelativeLayout colorContainer;

    public OverlayView firstOverlay, secondOverlay;
    public RecyclerView overlayRecyclerView;
    public OverlayAdapter overlayAdapter;
    public EditText editText;
    /**
     * Static wrappers that expose a given instance's fields and methods to code holding only the
     * activity reference, such as the helper listener classes this activity constructs with
     * itself.
     */
    public int count = 0;

    public static LinearLayout getBottomLayout(ImageEditingPotraitActivity activity) {
        return activity.bottomLayout;
    }

    public static LinearLayout getBrightnessLayout(ImageEditingPotraitActivity activity) {
        return activity.brightnessLayout;
    }

    public static LinearLayout getEffectLayout(ImageEditingPotraitActivity activity) {
        return activity.effectLayout;
    }

    public static void saveImage(ImageEditingPotraitActivity activity) {
        activity.captureAndSave();
    }

    public static ImageView getPhotoView(ImageEditingPotraitActivity activity) {
        return activity.photoView;
    }

    public static ImageView getFrameView(ImageEditingPotraitActivity activity) {
        return activity.frameView;
    }

    public static EffectAdapter getEffectAdapter(ImageEditingPotraitActivity activity) {
        return activity.mEffectAdapter;
    }

    public static void updateColorMatrix(ImageEditingPotraitActivity activity, ImageView view, int value) {
        activity.applyColorMatrix(view, value);
    }


    /**
     * Image views go first so photoView holds the shared bitmap before the bottom controls and the
     * effect list are built.
     */
    public final void initViews() {
        initImageViews();
        initBottomViews();
    }

    public final void initBottomViews() {
        brightnessSeekBar = findViewById(R.id.seek_bright);
        setBrightnessListener();
        bottomLayout = findViewById(R.id.ll_bottom);
        brightnessLayout = findViewById(R.id.ll_brightness);
        footerLayout = findViewById(R.id.footer);
        effectLayout = findViewById(R.id.ll_effect);
        hlvEffect = findViewById(R.id.hlv_effect);
        setupEffectList();
    }


    public final void initImageViews() {
        mainFrameLayout = findViewById(R.id.main_frm);
        frameView = findViewById(R.id.iv_frame);

        photoView = findViewById(R.id.iv_img);
        // The bitmap is read from a static field on MainPotraitActivity rather than passed in an
        // Intent, so it must already be set before this activity starts.
        photoView.setImageBitmap(MainPotraitActivity.savedBitmap);

        overlayImageView = findViewById(R.id.imageViewOverlay);
        // The global layout listener fires once photoView has been measured, when its real size is
        // known.
        photoView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this));
    }

    /**
     * Posting to a Handler on the calling (UI) thread defers the runnable until the current
     * message, such as the ongoing click or layout pass, has finished.
     */
    public void scheduleAdjustLayout() {
        Handler adjustLayoutHandler = new Handler();
        adjustLayoutHandler.post(new ScheduleLayoutRunnable(this));
    }

    /**
     * getActiveNetworkInfo returns null when no network is active, which counts as offline;
     * connecting counts as available so the ad request can still go out.
     */
    public boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * The ad placement ID comes from the banner_fb string resource; the view is added to
     * banner_container before loadAd so the result has somewhere to appear, and onDestroy releases
     * it.
     */
    public final void loadBannerAd() {
        adView = new AdView(getApplicationContext(), getResources().getString(R.string.banner_fb), AdSize.BANNER_HEIGHT_50);
        ((LinearLayout) findViewById(R.id.banner_container)).addView(adView);
        adView.setAdListener(new BannerAdListener(this));
        adView.loadAd();
    }

    @SuppressLint("WrongConstant")
    public final void showBottomPanel() {
        bottomLayout.setVisibility(View.VISIBLE);
        brightnessLayout.setVisibility(View.GONE);
        effectLayout.setVisibility(View.GONE);
        animationslide = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_to_top);
        bottomLayout.startAnimation(animationslide);
    }

    public final void setBrightnessListener() {
        brightnessSeekBar.setOnSeekBarChangeListener(new BrightnessChangeListener(this));
    }

    public final void setupEffectList() {
        // Fills the effect list with 18 entries, each the same icon resource, one per effect cell
        // shown by EffectAdapter.
        for (int i = 0; i < 18; i++) {
            mEffectIcons.add(R.mipmap.ic_launcher);
        }
        mEffectAdapter = new EffectAdapter(this, mEffectIcons);
        hlvEffect.setAdapter(mEffectAdapter);
        hlvEffect.setOnItemClickListener(new EffectItemClickListener(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_effect:
                galleryButton.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                brightnessButton.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                textButton.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                stickerButton.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                panelController.dismiss();

                // GONE means the effect panel is closed, so this tap opens it; the footer is
                // hidden so only the effect strip shows inside the bottom container.
                if (effectLayout.getVisibility() == View.GONE) {
                    showBottomPanel();
                    footerLayout.setVisibility(View.GONE);
                    effectLayout.setVisibility(View.VISIBLE);
                    effectButton.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.MULTIPLY);
                } else {
                    effectLayout.setVisibility(View.GONE);
                    effectButton.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                }
                return;

            case R.id.iv_brightness:
                galleryButton.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                effectButton.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                textButton.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                stickerButton.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                panelController.dismiss();

                if (brightnessLayout.getVisibility() == View.GONE) {
                    showBottomPanel();
                    footerLayout.setVisibility(View.GONE);
                    brightnessLayout.setVisibility(View.VISIBLE);
                    brightnessButton.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.MULTIPLY);
                } else {
                    brightnessLayout.setVisibility(View.GONE);
                    brightnessButton.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                }
                return;

            // The gallery button toggles the footer together with the bottom container; opening it
            // hides the brightness and effect panels so only the footer is shown.
            case R.id.iv_gallery:
                panelController.dismiss();

                if (footerLayout.getVisibility() == View.GONE) {
                    footerLayout.setVisibility(View.VISIBLE);
                    effectLayout.setVisibility(View.GONE);
                    brightnessLayout.setVisibility(View.GONE);

                    animationslide = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_to_top);
                    bottomLayout.startAnimation(animationslide);
                    bottomLayout.setVisibility(View.VISIBLE);

                    galleryButton.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.MULTIPLY);
                } else {
                    footerLayout.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.GONE);
                    galleryButton.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                }
                effectButton.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                brightnessButton.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                textButton.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                stickerButton.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                return;

            case R.id.iv_sticker:
                galleryButton.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                effectButton.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                brightnessButton.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                textButton.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                stickerButton.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.MULTIPLY);
                panelController.dismiss();

                // Panels close before the sticker picker opens; the picked sticker comes back
                // through onActivityResult with request code 17.
                bottomLayout.setVisibility(View.GONE);
                footerLayout.setVisibility(View.GONE);
                startActivityForResult(new Intent(this, AddStickerActivity.class), 17);
                return;

            case R.id.iv_text:
                galleryButton.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                effectButton.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                brightnessButton.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                stickerButton.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                textButton.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.MULTIPLY);
                panelController.dismiss();

                bottomLayout.setVisibility(View.GONE);
                footerLayout.setVisibility(View.GONE);
                textTabLayout.setVisibility(View.VISIBLE);
                // Opening the text tab resets the editor to empty black normal text and clears the
                // stored typeface and color, so a new entry never keeps the last entry's style.
                editText.setText("");
                editText.setTextColor(Color.BLACK);
                editText.setTypeface(null, Typeface.NORMAL);
                typeface = null;
                textColor = 0;

                // The font list starts visible and the color grid hidden, so the font tab is the
                // one shown first.
                recyclerViewFont.setVisibility(View.VISIBLE);
                colorContainer.setVisibility(View.GONE);

                scheduleResetTextLayout();
                return;
            default:
        }
    }

    /**
     * Posts the reset runnable so it runs after this click has finished changing view visibility.
     */
    public void scheduleResetTextLayout() {
        Handler resetTextHandler = new Handler();
        resetTextHandler.post(new ResetTextRunnable(this));
    }

    /**
     * Built when the activity object is created, before onCreate, so the constructor receives an
     * activity whose views are not yet inflated.
     */
    public PanelController panelController = new PanelControllerImpl(this);

    @Override
    @SuppressLint("WrongConstant")
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_image_editing_potrait);
        bannerLayout = findViewById(R.id.baannnerbottom);

        // The banner row is shown only when a network is reachable at startup; offline, no ad is
        // requested and the row stays GONE.
        if (isNetworkAvailable()) {
            loadBannerAd();
            bannerLayout.setVisibility(View.VISIBLE);
        } else {
            bannerLayout.setVisibility(View.GONE);
        }

        // initViews must come before the code below, since the listeners and panels set up later
        // rely on the views it looks up.
        initViews();

        Animation slideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_up);
        findViewById(R.id.lllbottom).setVisibility(View.VISIBLE);
        findViewById(R.id.lllbottom).startAnimation(slideUp);

        stickerView = findViewById(R.id.stickerView);
        stickerView.setBackgroundColor(Color.WHITE);
        stickerView.setControlsHidden(false);       // True to hide control below sticker otherwise false
        // The sticker view starts locked with its controls shown; captureLayout hides the controls
        // for the capture and SaveImageTask shows them again.
        stickerView.setLocked(true);
        stickerView.setStickerListener(new StickerListener(this));

        stickerButton = findViewById(R.id.iv_sticker);
        galleryButton = findViewById(R.id.iv_gallery);
        brightnessButton = findViewById(R.id.iv_brightness);
        textButton = findViewById(R.id.iv_text);
        stickerButton = findViewById(R.id.iv_sticker);
        effectButton = findViewById(R.id.iv_effect);

        opacitySeekBar = findViewById(R.id.seek);
        // A 0..255 range matches the alpha channel, so the seek bar progress can be used directly
        // as an opacity value.
        opacitySeekBar.setMax(255);
        opacitySeekBar.setProgress(alpha);
        this.overlayRecyclerView = findViewById(R.id.recyclerViewOverlay);
        // Overlays scroll horizontally in a single row, while the font list below is vertical and
        // the colors use a two-column grid.
        this.overlayRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayout.HORIZONTAL, false));
        this.overlayAdapter = new OverlayAdapter(this, AssetLists.createOverlays());
        this.overlayRecyclerView.setAdapter(overlayAdapter);

        findViewById(R.id.back).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.done).setOnClickListener(new DoneClickListener(this));
        opacitySeekBar.setOnSeekBarChangeListener(new OpacityChangeListener(this));

        colorContainer = findViewById(R.id.relColor);
        textTabLayout = findViewById(R.id.layTextTab);
        editText = findViewById(R.id.editText);
        fontLayout = findViewById(R.id.layFontType);
        colorLayout = findViewById(R.id.layColor);
        doneButton = findViewById(R.id.layDone);

        // Font
        recyclerViewFont = findViewById(R.id.recyclerViewFont);
        recyclerViewFont.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        fontAdapter = new FontAdapter(this, AssetLists.createFonts());
        recyclerViewFont.setAdapter(fontAdapter);
        // Color
        recyclerView = findViewById(R.id.recyclerViewColor);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        colorAdapter = new ColorAdapter(this, new ColorList());
        recyclerView.setAdapter(colorAdapter);

        // The done, font and color controls of the text tab each get their own listener class,
        // built with this activity as their argument.
        doneButton.setOnClickListener(new TextDoneListener(this));
        fontLayout.setOnClickListener(new FontTabListener(this));
        colorLayout.setOnClickListener(new ColorTabListener(this));
    }

    @Override
    public void onDestroy() {
        // adView is null when the banner was never loaded because there was no network, so it is
        // destroyed only if it exists.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Resets the text and sticker button tints to white when the activity returns to the
        // foreground, for example after the sticker picker closes.
        if (textButton != null) {
            textButton.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
        }
        if (stickerButton != null) {
            stickerButton.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
        }
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        if (brightnessLayout.getVisibility() == View.VISIBLE) {
            brightnessLayout.setVisibility(View.GONE);
            brightnessButton.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
        } else if (effectLayout.getVisibility() == View.VISIBLE) {
            effectLayout.setVisibility(View.GONE);
            effectButton.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
        } else if (footerLayout.getVisibility() == View.VISIBLE) {
            footerLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            galleryButton.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so canceling the sticker picker or share
        // screen leaves the editor unchanged.
        if (resultCode == RESULT_OK) {
            // Request 1 is the share screen launched after a save; on OK the editor passes
            // RESULT_OK to its own caller and closes.
            if (requestCode == 1) {
                setResult(RESULT_OK);
                finish();
            } else if (requestCode == 7) {
            } else if (requestCode == 17) {
                this.stickerButton.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                // The chosen sticker is read from a static field on AddStickerActivity, not from
                // the result Intent; if it is null, nothing is added.
                Drawable drawable = AddStickerActivity.selectedSticker;
                if (drawable != null) {
                    stickerView.addSticker(new StickerDrawable(drawable));
                }
            }
        }
    }


    @Override
    public void onFontClick(int position) {
        applyFont(position);
    }

    @Override
    public void onColorClick(int color) {
        applyTextColor(color);
    }

    public final void applyFont(int position) {

        if (editText.getText().toString().equals("")) {
            Toast.makeText(this, "Please enter text", Toast.LENGTH_SHORT).show();
        } else {
            Typeface tf = Typeface.createFromAsset(getAssets(), "font" + File.separator + AssetLists.createFonts().get(position).getFileName());
            editText.setTypeface(tf);
            // The chosen typeface is also stored in a field, so it stays available after the
            // EditText is set.
            typeface = tf;
        }
    }

    public Typeface typeface = null;
    public int textColor = 0;

    /**
     * Applies the tapped color to the text and stores it in textColor; the text tab's button
     * resets both to their defaults.
     */
    public final void applyTextColor(int color) {
        if (editText.getText().toString().equals("")) {
            Toast.makeText(this, "Please enter text", Toast.LENGTH_SHORT).show();
        } else {
            editText.setTextColor(color);
            textColor = color;
        }
    }

    @Override
    public void onOverlayClick(int position) {
        // Position 0 hides the overlay; any other position shows the overlay image at that index
        // in the list from AssetLists.createOverlays().
        if (position == 0) {
            overlayImageView.setVisibility(View.INVISIBLE);
        } else {
            overlayImageView.setAlpha(50);
            overlayImageView.setVisibility(View.VISIBLE);
            overlayImageView.setImageResource(AssetLists.createOverlays().get(position));
        }
    }

    /**
     * The slider value is shifted by 255 and written into the red, green and blue offset slots, so
     * 255 leaves the photo unchanged, 155 subtracts 100 from each channel (darker) and 355 adds
     * 100 (brighter), each clamped to 0..255 by the filter. The filter is set on photoView.
     */
    public final void applyColorMatrix(final ImageView imageView, final int value) {
        int adjustedValue = value - 255;
        mMatrix[4] = adjustedValue;
        mMatrix[9] = adjustedValue;
        mMatrix[14] = adjustedValue;
        photoView.setColorFilter(new ColorMatrixColorFilter(mMatrix));
    }

    public final void captureAndSave() {
        // The capture is stored in AppData.bitmap as well as passed to the task, so other screens
        // can read the last saved image.
        AppData.bitmap = captureLayout(mainFrameLayout);
        new SaveImageTask(AppData.bitmap).execute();
    }

    public final Bitmap captureLayout(FrameLayout mainFrameLayout) {
        // Sticker handles are hidden before drawing so they do not end up in the saved image;
        // SaveImageTask.onPostExecute shows them again.
        stickerView.setControlsHidden(true);

        // The bitmap matches the frame layout's current size in ARGB_8888 (4 bytes per pixel);
        // Bitmap.createBitmap throws if the width or height is 0, so this must run after layout.
        Bitmap bitmap = Bitmap.createBitmap(mainFrameLayout.getWidth(), mainFrameLayout.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing the frame layout renders its children (photo, frame, overlay and stickers) into
        // one flat image.
        mainFrameLayout.draw(new Canvas(bitmap));

        return bitmap;
    }

    /**
     * AsyncTask for saving image
     */
    public class SaveImageTask extends AsyncTask<File, String, File> {
        /**
         * Holds the captured image until doInBackground writes it, plus the progress dialog shown
         * while saving.
         */
        public Bitmap bitmap;
        public ProgressDialog dialog;

        public SaveImageTask(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public void onPreExecute() {
            dialog = new ProgressDialog(ImageEditingPotraitActivity.this);
            dialog.setTitle("Please wait...");
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        public File doInBackground(File... files) {
            File file;
            // The output folder sits at the root of external storage, named after the app_name
            // string; mkdirs does nothing if it already exists.
            File externalStorageDirectory = Environment.getExternalStorageDirectory();
            File appFolder = new File(externalStorageDirectory.getAbsolutePath() + "/" + ImageEditingPotraitActivity.this.getResources().getString(R.string.app_name));
            appFolder.mkdirs();
            // The name is a timestamp in yyyyMMdd_HHmmss form with a .png extension, so saves made
            // in different seconds get different files.
            file = new File(appFolder, new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".png");
            AppData.filePath = externalStorageDirectory.getAbsolutePath() + "/" + ImageEditingPotraitActivity.this.getResources().getString(R.string.app_name) + "/" + file.getName();
            // A failed write returns null, and onPostExecute says so instead of opening the share
            // screen.
            try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                // PNG is lossless, so the quality argument of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.flush();
            } catch (Exception e) {
                e.printStackTrace();
                file = null;
            }
            return file;
        }

        @Override
        public void onPostExecute(File file) {
            dialog.dismiss();
            stickerView.setControlsHidden(false);
            if (file == null) {
                Toast.makeText(ImageEditingPotraitActivity.this, "Image not saved", Toast.LENGTH_SHORT).show();
                return;
            }
            // Scanning the new file lets the media store pick it up, so gallery apps can list it.
            MediaScannerConnection.scanFile(ImageEditingPotraitActivity.this, new String[]{file.toString()}, null, new MediaScanListener(this));
            // Request code 1 sends the share screen's result back to onActivityResult, which
            // closes the editor on RESULT_OK.
            ImageEditingPotraitActivity.this.startActivityForResult(new Intent(ImageEditingPotraitActivity.this, ShareActivity.class), 1);
        }
    }
}
