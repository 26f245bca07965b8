/*
 * Runs a portrait collage screen: a background image fills the main view, up to eight photo slots
 * are chosen through a radio group, and extra photo layers with feathered edges are stacked over
 * them. onCreate binds the views, marks slot 1 as selected, requests a banner and an interstitial
 * ad, and hands each button, seek bar and thumbnail to a listener object constructed with this
 * activity. onResume fills the slots from the files in demo/demo2 when AppState.hasPendingPhotos
 * is set. Picked images are copied into tempPhotoFile and sent to CropActivity, and
 * onActivityResult reads CropActivity.croppedImage to either add a layer through addImageLayer or
 * replace the background. Many views and bitmaps are static fields, so they are reachable without
 * an instance and hold whatever the latest onCreate assigned.
 */
package com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.Intent.ShortcutIconResource;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.BlurMaskFilter.Blur;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff.Mode;
import android.graphics.PorterDuffXfermode;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build.VERSION;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.makeramen.roundedimageview.RoundedImageView;
import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.MyApplication;
import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.R;
import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.view.HorizontalListView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import unnamed.AppState;
import unnamed.AdViewListener;
import unnamed.BackClickListener;
import unnamed.BacksClickListener;
import unnamed.BaseActivity;
import unnamed.BlurBgClickListener;
import unnamed.BlurBgSeekListener;
import unnamed.Camera1ClickListener;
import unnamed.CamGalClickListener;
import unnamed.ColorBackClickListener;
import unnamed.DeleteClickListener;
import unnamed.DoneClickListener;
import unnamed.EffectLayoutClickListener;
import unnamed.Gallery1ClickListener;
import unnamed.IconAdapter;
import unnamed.ImageTouchListener;
import unnamed.InterstitialAdListener;
import unnamed.ItemClickListener;
import unnamed.OpacityClickListener;
import unnamed.OpacitySeekListener;
import unnamed.RadioGroupCheckedListener;
import unnamed.SideBlurSeekListener;
import unnamed.Thumbnail10ClickListener;
import unnamed.Thumbnail11ClickListener;
import unnamed.Thumbnail12ClickListener;
import unnamed.Thumbnail1ClickListener;
import unnamed.Thumbnail2ClickListener;
import unnamed.Thumbnail3ClickListener;
import unnamed.Thumbnail4ClickListener;
import unnamed.Thumbnail5ClickListener;
import unnamed.Thumbnail6ClickListener;
import unnamed.Thumbnail7ClickListener;
import unnamed.Thumbnail8ClickListener;
import unnamed.Thumbnail9ClickListener;

public class MainPotraitActivity extends BaseActivity {
    /**
     * The bitmap of the slot currently selected; onCreate points it at photoBitmap1, which is
     * still null at that moment, and onResume sets it again once the first file decodes.
     */
    public static Bitmap selectedBitmap;
    public static ImageView opacityIcon;
    public static ImageView blurBgIcon;
    public static SharedPreferences preferences;
    public static Bitmap savedBitmap;
    public static SeekBar opacitySeekBar;
    public static RelativeLayout seekLayout;
    /**
     * The slot view paired with selectedBitmap; onCreate clears it and then sets it to image1.
     */
    public static ImageView selectedImageView;
    public static SeekBar sideBlurSeekBar;
    public static RelativeLayout tutorialLayout;
    public static LinearLayout blurBgLayout;
    public static Context appContext;
    public static ImageView effectIcon;
    public static ImageView image1;
    public static ImageView image2;
    public static ImageView image3;
    public static ImageView image4;
    public static ImageView image5;
    public static ImageView image6;
    public static ImageView image7;
    public static ImageView image8;
    public static LinearLayout backButton;
    public static ImageView backgroundIcon;
    public static RelativeLayout backgroundLayout;
    public static ImageView camGalIcon;
    public static Button deleteButton;
    public static LinearLayout doneButton;
    public static Boolean isActive = true;
    /**
     * Mirrors whether seekLayout is hidden; onBackPressed sets it to true when it closes that
     * panel.
     */
    public static Boolean seekLayoutHidden = true;
    public SeekBar blurBgSeekBar;
    /**
     * A single scratch file reused by every pick: the source stream is copied here, then its path
     * is handed to CropActivity, so each new copy overwrites the last.
     */
    public File tempPhotoFile;
    public Uri imageUri;
    /**
     * Absolute paths of the files in demo/demo2, rebuilt by loadDemoImages on each onResume; index
     * i feeds slot i+1.
     */
    public ArrayList<String> imagePaths;
    public MyApplication myApplication;
    public LinearLayout effectButton;
    public RadioGroup radioGroup;
    public Bitmap photoBitmap1;
    public Bitmap photoBitmap2;
    public Bitmap photoBitmap3;
    public Bitmap photoBitmap4;
    public Bitmap photoBitmap5;
    public Bitmap photoBitmap6;
    public Bitmap photoBitmap7;
    public Bitmap photoBitmap8;
    public RadioButton radioImage1;
    public RadioButton radioImage2;
    public RadioButton radioImage3;
    public RadioButton radioImage4;
    public RadioButton radioImage5;
    public RadioButton radioImage6;
    public RadioButton radioImage7;
    public RadioButton radioImage8;
    public RelativeLayout border1;
    public RelativeLayout border2;
    public RelativeLayout border3;
    public RelativeLayout border4;
    public RelativeLayout border5;
    public RelativeLayout border6;
    public RelativeLayout border7;
    public RelativeLayout border8;
    public IconAdapter effectAdapter;
    public HorizontalListView effectListView;
    public LinearLayout effectLayout;
    public Bitmap backgroundBitmap;
    public AdView bannerAdView;
    public Bitmap croppedBitmap;
    public LinearLayout bannerLayout;
    public Animation bottomUpAnimation;
    public InterstitialAd interstitialAd;
    public CircleImageView cameraButton;
    public CircleImageView colorBackButton;
    public LinearLayout footer;
    public RelativeLayout forcalLayout;
    public CircleImageView galleryButton;
    public ImageView mainImage;
    public SharedPreferences defaultPreferences;
    public RelativeLayout mainLayout;
    public RelativeLayout imageContainer;
    /**
     * Kept in a field so addImageLayer can detach it while it resets the side-blur bar, then
     * attach the same instance again.
     */
    public SeekBar.OnSeekBarChangeListener sideBlurListener;
    public Animation secondaryAnimation;
    public SharedPreferences installPreferences;
    public RoundedImageView thumbnail1;
    public RoundedImageView thumbnail2;
    public RoundedImageView thumbnail3;
    public RoundedImageView thumbnail4;
    public RoundedImageView thumbnail5;
    public RoundedImageView thumbnail6;
    public RoundedImageView thumbnail7;
    public RoundedImageView thumbnail8;
    public RoundedImageView thumbnail9;
    public RoundedImageView thumbnail10;
    public RoundedImageView thumbnail11;
    public RoundedImageView thumbnail12;
    public int selectedPosition = -1;
    public boolean isAppInstalled = false;
    /**
     * Feather radius in pixels for the newest layer; 150 is half of the bar's initial max of 300,
     * and addImageLayer recomputes it from each bitmap's size.
     */
    public int sideBlurRadius = 150;
    public int blurProgress = 0;
    public int selectionState = 0;

    /**
     * Icons for the effect strip, filled with 18 entries by setupEffectList; the adapter is built
     * on this same list.
     */
    public ArrayList<Integer> effectIcons = new ArrayList();

    // Accessors used by the listener classes.
    public static LinearLayout accessEffectLayout(MainPotraitActivity mainPotraitActivity) {
        return mainPotraitActivity.effectLayout;
    }

    public static MyApplication accessApplication(MainPotraitActivity mainPotraitActivity) {
        return mainPotraitActivity.myApplication;
    }

    /**
     * Lets a listener start the editor screen through openImageEditing.
     */
    public static void accessOpenEditor(MainPotraitActivity mainPotraitActivity) {
        mainPotraitActivity.openImageEditing();
    }

    public static IconAdapter accessEffectAdapter(MainPotraitActivity mainPotraitActivity) {
        return mainPotraitActivity.effectAdapter;
    }

    public static InterstitialAd accessInterstitialAd(MainPotraitActivity mainPotraitActivity) {
        return mainPotraitActivity.interstitialAd;
    }

    /**
     * Starts ImageEditingPotraitActivity; any exception from the launch is printed and swallowed,
     * so the user stays on this screen.
     */
    public final void openImageEditing() {
        try {
            Intent intent = new Intent(this, ImageEditingPotraitActivity.class);
            intent.setAction("android.intent.action.MAIN");
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results skip the switch and both checks below.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2:
                    // Request 2 copies the returned content into tempPhotoFile, then crops it
                    // under request 8. If opening or copying fails, the method returns at once.
                    try (InputStream inputStream = getContentResolver().openInputStream(data.getData());
                         FileOutputStream fileOutputStream = new FileOutputStream(this.tempPhotoFile)) {
                        copyStream(inputStream, fileOutputStream);
                        fileOutputStream.close();
                        inputStream.close();
                        cropTempPhoto();
                        break;
                    } catch (Exception e) {
                        return;
                    }
                // Request 3 crops whatever tempPhotoFile already holds, with no copy step first.
                case 3:
                    cropTempPhoto();
                    break;
                // The crop result arrives through CropActivity.croppedImage, not through the
                // Intent. A layer is added only when a bitmap is present. Both paths return, so the checks after the
                // switch never run for request 8.
                case 8:
                    this.croppedBitmap = CropActivity.croppedImage;
                    if (this.croppedBitmap != null) {
                        addImageLayer(this.croppedBitmap);
                        return;
                    }
                    return;
                // Request 9 answers twice: the gallery with its pick (the block further down
                // sends it to CropActivity), then CropActivity, with no data, whose crop becomes
                // the background.
                case 9:
                    if (data == null) {
                        AppState.cropProgress = 0;
                        // The crop becomes the background through prepareBitmap, which returns it
                        // unchanged.
                        this.backgroundBitmap = prepareBitmap(CropActivity.croppedImage);
                        mainImage.setImageBitmap(this.backgroundBitmap);
                    }
                    break;
            }
        }
        // Request 1888 has no copy step: whatever is already in tempPhotoFile goes straight to
        // CropActivity under request 9, so a crop that comes back without data lands in the
        // data-null branch above and becomes the background.
        if (requestCode == 1888 && resultCode == RESULT_OK) {
            AppState.cropProgress = 100;
            Intent intent = new Intent(MainPotraitActivity.this, CropActivity.class);
            intent.putExtra("image-path", tempPhotoFile.getAbsolutePath());
            startActivityForResult(intent, 9);
        }

        // This runs for both answers to request 9. With gallery data it copies the pick into
        // tempPhotoFile and starts the crop. For CropActivity's answer, data is null, so
        // data.getData() throws while the resources open. The empty catch drops that, and no
        // second crop starts.
        if (requestCode == 9 && resultCode == RESULT_OK) {
            AppState.cropProgress = 100;
            try (InputStream inputStream = getContentResolver().openInputStream(data.getData());
                 FileOutputStream fileOutputStream = new FileOutputStream(this.tempPhotoFile)) {
                copyStream(inputStream, fileOutputStream);
                fileOutputStream.close();
                inputStream.close();
                Intent intent = new Intent(MainPotraitActivity.this, CropActivity.class);
                intent.putExtra("image-path", tempPhotoFile.getAbsolutePath());
                startActivityForResult(intent, 9);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Copies 1024 bytes at a time until read returns -1, writing only the bytes actually read;
     * neither stream is closed here, so the caller owns both.
     */
    public static void copyStream(InputStream inputStream, OutputStream outputStream) throws IOException {
        byte[] buffer = new byte[1024];
        while (true) {
            int read = inputStream.read(buffer);
            if (read == -1) {
                return;
            }
            outputStream.write(buffer, 0, read);
        }
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onBackPressed() {
        // Each press closes only one panel, checked in this order: background, seek, blur.
        // The activity handles the press itself only when none of them is open.
        // Closing a panel resets its icon tint to white.
        if (backgroundLayout.getVisibility() == View.VISIBLE) {
            backgroundLayout.setVisibility(View.GONE);
            backgroundIcon.setColorFilter(ContextCompat.getColor(this, R.color.white),
                    Mode.MULTIPLY);
        } else if (seekLayout.getVisibility() == View.VISIBLE) {
            seekLayout.setVisibility(View.GONE);
            // Keeps the shared flag matching the panel's visibility.
            seekLayoutHidden = true;
            opacityIcon.setColorFilter(ContextCompat.getColor(this, R.color.white),
                    Mode.MULTIPLY);
        } else if (blurBgLayout.getVisibility() == View.VISIBLE) {
            blurBgLayout.setVisibility(View.GONE);
            blurBgIcon.setColorFilter(ContextCompat.getColor(this, R.color.white),
                    Mode.MULTIPLY);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_potrait);
        // The banner container is shown only when a network is active at creation; the
        // interstitial below is requested either way.
        bannerLayout = findViewById(R.id.baannnerbottom);
        if (isNetworkAvailable()) {
            loadBannerAd();
            bannerLayout.setVisibility(View.VISIBLE);
        } else {
            bannerLayout.setVisibility(View.GONE);
        }
        loadInterstitialAd();

        myApplication = MyApplication.getInstance();
        imagePaths = new ArrayList();
        appContext = getApplicationContext();
        // "mounted" is the value of Environment.MEDIA_MOUNTED; without mounted shared storage, the
        // temp file falls back to app-private storage.
        if ("mounted".equals(Environment.getExternalStorageState())) {
            this.tempPhotoFile = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");
        } else {
            this.tempPhotoFile = new File(getFilesDir(), "temp_photo.jpg");
        }


        this.effectButton = findViewById(R.id.efflay);
        this.effectIcon = findViewById(R.id.eff);
        this.effectLayout = findViewById(R.id.ll_effect);
        this.effectListView = findViewById(R.id.hlv_effect);
        // Must follow the lookups above, since setupEffectList uses effectListView.
        setupEffectList();
        selectedImageView = null;
        this.border1 = findViewById(R.id.border1);
        this.border2 = findViewById(R.id.border2);
        this.border3 = findViewById(R.id.border3);
        this.border4 = findViewById(R.id.border4);
        this.border5 = findViewById(R.id.border5);
        this.border6 = findViewById(R.id.border6);
        this.border7 = findViewById(R.id.border7);
        this.border8 = findViewById(R.id.border8);
        this.mainImage = findViewById(R.id.image);
        this.image1 = findViewById(R.id.image1);
        this.image2 = findViewById(R.id.image2);
        this.image3 = findViewById(R.id.image3);
        this.image4 = findViewById(R.id.image4);
        this.image5 = findViewById(R.id.image5);
        this.image6 = findViewById(R.id.image6);
        this.image7 = findViewById(R.id.image7);
        this.image8 = findViewById(R.id.image8);
        this.camGalIcon = findViewById(R.id.camgal);
        this.backgroundIcon = findViewById(R.id.backs);
        opacityIcon = findViewById(R.id.opacity);
        blurBgIcon = findViewById(R.id.blurbg);
        doneButton = findViewById(R.id.done);
        backButton = findViewById(R.id.back);
        deleteButton = findViewById(R.id.delete);
        this.blurBgLayout = findViewById(R.id.ll_blurbg);
        this.blurBgSeekBar = findViewById(R.id.seek_blurbg);
        this.colorBackButton = findViewById(R.id.colorback);
        this.cameraButton = findViewById(R.id.cam1);
        this.galleryButton = findViewById(R.id.gal1);
        this.forcalLayout = findViewById(R.id.forcalrel);
        this.footer = findViewById(R.id.footer);
        // Hidden until the bottom-up animation below brings it in.
        this.footer.setVisibility(View.INVISIBLE);
        opacitySeekBar = findViewById(R.id.seek);
        // The range 0..255 is the alpha range; 125 matches the alpha given to each new layer's
        // soft-edge view.
        opacitySeekBar.setMax(255);
        opacitySeekBar.setProgress(125);
        sideBlurSeekBar = findViewById(R.id.sideblur_seek);
        sideBlurSeekBar.setMax(300);
        // Initial max 300 with progress 150; addImageLayer replaces both with values derived from
        // each layer's bitmap.
        sideBlurSeekBar.setProgress(this.sideBlurRadius);
        this.mainLayout = findViewById(R.id.rel);
        this.imageContainer = findViewById(R.id.rel1);
        backgroundLayout = findViewById(R.id.backs_rel);
        seekLayout = findViewById(R.id.seek_rel);
        this.thumbnail1 = findViewById(R.id.b1);
        this.thumbnail2 = findViewById(R.id.b2);
        this.thumbnail3 = findViewById(R.id.b3);
        this.thumbnail4 = findViewById(R.id.b4);
        this.thumbnail5 = findViewById(R.id.b5);
        this.thumbnail6 = findViewById(R.id.b6);
        this.thumbnail7 = findViewById(R.id.b7);
        this.thumbnail8 = findViewById(R.id.b8);
        this.thumbnail9 = findViewById(R.id.b9);
        this.thumbnail10 = findViewById(R.id.b10);
        this.thumbnail11 = findViewById(R.id.b11);
        this.thumbnail12 = findViewById(R.id.b12);
        // Thumbnail 1 takes the primary colour to mark it as the current choice; the other buttons
        // set here get white borders.
        this.thumbnail1.setBorderColor(getResources().getColor(R.color.colorPrimary));
        this.cameraButton.setBorderColor(Color.WHITE);
        this.galleryButton.setBorderColor(Color.WHITE);
        this.colorBackButton.setBorderColor(Color.WHITE);
        this.thumbnail3.setBorderColor(Color.WHITE);
        this.thumbnail4.setBorderColor(Color.WHITE);
        this.thumbnail5.setBorderColor(Color.WHITE);
        this.thumbnail6.setBorderColor(Color.WHITE);
        this.thumbnail7.setBorderColor(Color.WHITE);
        this.thumbnail8.setBorderColor(Color.WHITE);
        this.thumbnail9.setBorderColor(Color.WHITE);
        this.thumbnail10.setBorderColor(Color.WHITE);
        this.thumbnail11.setBorderColor(Color.WHITE);
        this.thumbnail12.setBorderColor(Color.WHITE);
        // The default background is the bg1 drawable, passed through prepareBitmap like every
        // later background.
        this.backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg1);
        this.backgroundBitmap = prepareBitmap(this.backgroundBitmap);
        this.mainImage.setImageBitmap(this.backgroundBitmap);
        this.mainLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.mainLayout.setBackgroundColor(Color.TRANSPARENT);
        this.radioGroup = findViewById(R.id.radioGroup);
        this.radioImage1 = findViewById(R.id.img1);
        this.radioImage2 = findViewById(R.id.img2);
        this.radioImage3 = findViewById(R.id.img3);
        this.radioImage4 = findViewById(R.id.img4);
        this.radioImage5 = findViewById(R.id.img5);
        this.radioImage6 = findViewById(R.id.img6);
        this.radioImage7 = findViewById(R.id.img7);
        this.radioImage8 = findViewById(R.id.img8);
        this.radioImage1.setChecked(true);
        // Slot 1 starts selected: only border1 gets the stroke drawable and a touch listener, and
        // the other seven lose both, so only slot 1 reacts to touch.
        if (this.radioImage1.isChecked()) {
            this.border5.setBackground(null);
            this.border2.setBackground(null);
            this.border3.setBackground(null);
            this.border4.setBackground(null);
            this.border1.setBackgroundResource(R.drawable.xml_stroke_border3);
            this.border6.setBackground(null);
            this.border7.setBackground(null);
            this.border8.setBackground(null);
            this.border1.setOnTouchListener(new ImageTouchListener());
            this.border5.setOnTouchListener(null);
            this.border2.setOnTouchListener(null);
            this.border3.setOnTouchListener(null);
            this.border4.setOnTouchListener(null);
            this.border6.setOnTouchListener(null);
            this.border7.setOnTouchListener(null);
            this.border8.setOnTouchListener(null);
            // photoBitmap1 has not been assigned yet, so selectedBitmap is null until onResume
            // decodes the first file.
            selectedBitmap = this.photoBitmap1;
            selectedImageView = this.image1;
            this.selectionState = 100;
        }
        // Later radio changes are handled by RadioGroupCheckedListener, which receives this
        // activity.
        this.radioGroup.setOnCheckedChangeListener(new RadioGroupCheckedListener(this));
        setupBaseActivity();
        if (VERSION.SDK_INT >= 21) {
            this.tutorialLayout = findViewById(R.id.tutrel1);
            this.bottomUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_up);
            this.footer.setVisibility(View.VISIBLE);
            this.footer.startAnimation(this.bottomUpAnimation);
            // Both preference fields refer to the default shared preferences; the install flag is
            // read from them.
            this.defaultPreferences = PreferenceManager.getDefaultSharedPreferences(this);
            this.installPreferences = PreferenceManager.getDefaultSharedPreferences(this);
            this.isAppInstalled = this.installPreferences.getBoolean("isAppInstalled", false);
        } else {
            this.tutorialLayout = findViewById(R.id.tutrel1);
            this.bottomUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_up);
            this.footer.setVisibility(View.VISIBLE);
            this.footer.startAnimation(this.bottomUpAnimation);
            this.defaultPreferences = PreferenceManager.getDefaultSharedPreferences(this);
            this.installPreferences = PreferenceManager.getDefaultSharedPreferences(this);
            this.isAppInstalled = this.installPreferences.getBoolean("isAppInstalled", false);
        }
        // First launch only: adds a home-screen shortcut and stores the flag. commit writes
        // synchronously, so the flag is saved before onCreate continues.
        if (!this.isAppInstalled) {
            addHomeShortcut();
            Editor editor = this.installPreferences.edit();
            editor.putBoolean("isAppInstalled", true);
            editor.commit();
        }
        // The static handle points at the same default preferences, obtained through the
        // application context.
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Each control gets its own listener object constructed with this activity.
        backButton.setOnClickListener(new BackClickListener(this));
        this.effectButton.setOnClickListener(new EffectLayoutClickListener(this));
        this.blurBgSeekBar.setOnSeekBarChangeListener(new BlurBgSeekListener(this));
        findViewById(R.id.camgalLay).setOnClickListener(new CamGalClickListener(this));
        findViewById(R.id.backsLay).setOnClickListener(new BacksClickListener(this));
        findViewById(R.id.blurBGLay).setOnClickListener(new BlurBgClickListener(this));
        findViewById(R.id.opacityLay).setOnClickListener(new OpacityClickListener(this));
        opacitySeekBar.setOnSeekBarChangeListener(new OpacitySeekListener(this));
        // The side-blur listener is also stored in sideBlurListener for addImageLayer.
        this.sideBlurListener = new SideBlurSeekListener(this);
        sideBlurSeekBar.setOnSeekBarChangeListener(this.sideBlurListener);
        this.colorBackButton.setOnClickListener(new ColorBackClickListener(this));
        this.cameraButton.setOnClickListener(new Camera1ClickListener(this));
        this.galleryButton.setOnClickListener(new Gallery1ClickListener(this));
        deleteButton.setOnClickListener(new DeleteClickListener(this));
        doneButton.setOnClickListener(new DoneClickListener(this));
        this.thumbnail1.setOnClickListener(new Thumbnail1ClickListener(this));
        this.thumbnail2.setOnClickListener(new Thumbnail2ClickListener(this));
        this.thumbnail3.setOnClickListener(new Thumbnail3ClickListener(this));
        this.thumbnail4.setOnClickListener(new Thumbnail4ClickListener(this));
        this.thumbnail5.setOnClickListener(new Thumbnail5ClickListener(this));
        this.thumbnail6.setOnClickListener(new Thumbnail6ClickListener(this));
        this.thumbnail7.setOnClickListener(new Thumbnail7ClickListener(this));
        this.thumbnail8.setOnClickListener(new Thumbnail8ClickListener(this));
        this.thumbnail9.setOnClickListener(new Thumbnail9ClickListener(this));
        this.thumbnail10.setOnClickListener(new Thumbnail10ClickListener(this));
        this.thumbnail11.setOnClickListener(new Thumbnail11ClickListener(this));
        this.thumbnail12.setOnClickListener(new Thumbnail12ClickListener(this));
    }

    @Override
    public void onDestroy() {
        // bannerAdView exists only when onCreate found a network, hence the null checks; both ads
        // are released before the superclass teardown.
        if (this.bannerAdView != null) {
            this.bannerAdView.destroy();
        }
        if (this.interstitialAd != null) {
            this.interstitialAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // loadDemoImages replaces imagePaths with a new list, so the folder is listed again on
        // every resume.
        imagePaths.clear();
        loadDemoImages();
        // Slots are filled only when AppState.hasPendingPhotos is set and at least three files
        // exist; with fewer files, the slots keep their current images.
        if (AppState.hasPendingPhotos && this.imagePaths != null) {
            Log.e("bmppos", String.valueOf(this.imagePaths));
            if (this.imagePaths.size() >= 3) {
                // The body reads fixed indices rather than i: files 0..2 go to slots 1..3, and
                // each later slot needs enough files.
                for (int i = 0; i < this.imagePaths.size(); i++) {
                    this.photoBitmap1 = BitmapFactory.decodeFile(this.imagePaths.get(0));
                    this.photoBitmap2 = BitmapFactory.decodeFile(this.imagePaths.get(1));
                    this.photoBitmap3 = BitmapFactory.decodeFile(this.imagePaths.get(2));
                    // Example: five files make radio buttons 4 and 5 visible and fill image4 and
                    // image5, while slots 6 to 8 stay as they were.
                    if (this.imagePaths.size() >= 4) {
                        this.radioImage4.setVisibility(View.VISIBLE);
                        this.photoBitmap4 = BitmapFactory.decodeFile(this.imagePaths.get(3));
                        this.image4.setImageBitmap(this.photoBitmap4);
                    }
                    if (this.imagePaths.size() >= 5) {
                        this.radioImage5.setVisibility(View.VISIBLE);
                        this.photoBitmap5 = BitmapFactory.decodeFile(this.imagePaths.get(4));
                        this.image5.setImageBitmap(this.photoBitmap5);
                    }
                    if (this.imagePaths.size() >= 6) {
                        this.radioImage6.setVisibility(View.VISIBLE);
                        this.photoBitmap6 = BitmapFactory.decodeFile(this.imagePaths.get(5));
                        this.image6.setImageBitmap(this.photoBitmap6);
                    }
                    if (this.imagePaths.size() >= 7) {
                        this.radioImage7.setVisibility(View.VISIBLE);
                        this.photoBitmap7 = BitmapFactory.decodeFile(this.imagePaths.get(6));
                        this.image7.setImageBitmap(this.photoBitmap7);
                    }
                    // Slot 8 is filled only when exactly eight paths exist, so a ninth file leaves
                    // it untouched.
                    if (this.imagePaths.size() == 8) {
                        this.radioImage8.setVisibility(View.VISIBLE);
                        this.photoBitmap8 = BitmapFactory.decodeFile(this.imagePaths.get(7));
                        this.image8.setImageBitmap(this.photoBitmap8);
                    }
                    // decodeFile returns null for a file it cannot decode, so the first three
                    // slots are set only for bitmaps that decoded.
                    if (this.photoBitmap1 != null) {
                        selectedBitmap = this.photoBitmap1;
                        this.image1.setImageBitmap(this.photoBitmap1);
                    }
                    if (this.photoBitmap2 != null) {
                        this.image2.setImageBitmap(this.photoBitmap2);
                    }
                    if (this.photoBitmap3 != null) {
                        this.image3.setImageBitmap(this.photoBitmap3);
                    }
                    // Reveals the slot picker, the selection border, the opacity panel and the
                    // delete button, sliding the panel in.
                    this.bottomUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_up);
                    this.radioGroup.setVisibility(View.VISIBLE);
                    this.border1.setVisibility(View.VISIBLE);
                    seekLayout.setVisibility(View.VISIBLE);
                    deleteButton.setVisibility(View.VISIBLE);
                    seekLayout.startAnimation(this.bottomUpAnimation);
                }
            }
        }
        // Cleared on every resume, so a pending request is served once, even when fewer than three
        // files were found.
        AppState.hasPendingPhotos = false;
    }
    public void addHomeShortcut() {
        // Uses the launcher's install-shortcut broadcast: "duplicate" false asks for no second
        // copy, and the shortcut opens StartActivity with the launcher icon.
        Intent shortcutintent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        shortcutintent.putExtra("duplicate", false);
        shortcutintent.putExtra("android.intent.extra.shortcut.NAME", getString(R.string.app_name));
        shortcutintent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", ShortcutIconResource.fromContext(getApplicationContext(), R.mipmap.ic_launcher));
        shortcutintent.putExtra("android.intent.extra.shortcut.INTENT", new Intent(getApplicationContext(), StartActivity.class));
        sendBroadcast(shortcutintent);
    }

    /**
     * Reads every entry in demo/demo2 on external storage, sorted by name, so slots 1..N follow
     * the grid's order ("000.png", "001.png", ...). If the folder is missing, is not a directory
     * or cannot be listed, the list stays empty.
     */
    public final void loadDemoImages() {
        this.imagePaths = new ArrayList();
        File demoFolder = new File(Environment.getExternalStorageDirectory(), "demo/demo2");
        if (demoFolder.isDirectory()) {
            File[] childFiles = demoFolder.listFiles();
            // listFiles returns null on an I/O error even for a directory; the fresh empty list
            // then stands.
            if (childFiles == null) {
                return;
            }
            // File ordering compares path names, so names with equal-width numbers sort in numeric
            // order.
            Arrays.sort(childFiles);
            for (int i = 0; i < childFiles.length; i++) {
                this.imagePaths.add(childFiles[i].getAbsolutePath());
                Log.e("myimage", String.valueOf(this.imagePaths.size()));
            }
        }
    }

    public boolean isNetworkAvailable() {
        // No active network gives null and counts as offline; a connection still being set up
        // counts as online.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    public final void loadBannerAd() {
        // The banner view is created in code and placed into banner_container; its listener
        // receives this activity.
        bannerAdView = new AdView(getApplicationContext(), getResources().getString(R.string.banner_fb), AdSize.BANNER_HEIGHT_50);
        ((LinearLayout) findViewById(R.id.banner_container)).addView(this.bannerAdView);
        this.bannerAdView.setAdListener(new AdViewListener(this));
        this.bannerAdView.loadAd();
    }

    public final void loadInterstitialAd() {
        // Requested at creation; the object is reachable through accessInterstitialAd and released
        // in onDestroy.
        this.interstitialAd = new InterstitialAd(getApplicationContext(), getResources().getString(R.string.interstitial_fb));
        this.interstitialAd.setAdListener(new InterstitialAdListener(this));
        this.interstitialAd.loadAd();
    }

    public final void setupEffectList() {
        // The adapter is given this list of 18 launcher-icon entries, and clicks on the strip go
        // to ItemClickListener.
        for (int i = 0; i < 18; i++) {
            effectIcons.add(R.mipmap.ic_launcher);
        }
        effectAdapter = new IconAdapter(this, effectIcons);
        effectListView.setAdapter(effectAdapter);
        effectListView.setOnItemClickListener(new ItemClickListener(this));
    }

    public final void cropTempPhoto() {
        // Stores the temp path in AppState.imagePath and sends it to CropActivity under request 8,
        // whose answer onActivityResult turns into a new layer.
        AppState.imagePath = tempPhotoFile.getPath();
        Intent cropIntent = new Intent(MainPotraitActivity.this, CropActivity.class);
        cropIntent.putExtra("image-path", tempPhotoFile.getAbsolutePath());
        startActivityForResult(cropIntent, 8);
    }

    @SuppressLint({"ClickableViewAccessibility", "WrongConstant"})
    public void addImageLayer(Bitmap bitmap) {
        // prepareBitmap returns its argument, so the layer uses the cropped bitmap at full size.
        bitmap = prepareBitmap(bitmap);
        RelativeLayout relativeLayout = new RelativeLayout(getApplicationContext());
        ImageView imageView = new ImageView(getApplicationContext());
        imageView.setImageBitmap(bitmap);
        // The plain copy sits hidden under the feathered view; only the soft-edge version is
        // visible.
        imageView.setVisibility(View.INVISIBLE);
        relativeLayout.addView(imageView);
        ImageView softEdgeView = new ImageView(getApplicationContext());
        // Detaches the listener so that setMax and setProgress below do not reach
        // SideBlurSeekListener; the listener is attached again once the new view is built.
        sideBlurSeekBar.setOnSeekBarChangeListener(null);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The radius is half of a third of the shorter side, and the bar's max is that third.
        // Example: 900x600 gives max 200 and radius 100; a 300x300 square gives max 100 and radius
        // 50.
        if (height < width) {
            sideBlurSeekBar.setMax(height / 3);
            sideBlurSeekBar.setProgress((height / 3) / 2);
            this.sideBlurRadius = (height / 3) / 2;
        } else if (width < height) {
            sideBlurSeekBar.setMax(width / 3);
            sideBlurSeekBar.setProgress((width / 3) / 2);
            this.sideBlurRadius = (width / 3) / 2;
        } else {
            sideBlurSeekBar.setMax(width / 3);
            sideBlurSeekBar.setProgress((width / 3) / 2);
            this.sideBlurRadius = (width / 3) / 2;
        }
        softEdgeView.setImageBitmap(createSoftEdgeBitmap(bitmap, this.sideBlurRadius));
        // Stores the radius as text on the view itself, so each layer keeps the radius it was
        // built with.
        softEdgeView.setContentDescription(this.sideBlurRadius + "");
        // API 16 and below use the older int alpha setter, and later versions use setImageAlpha.
        // Both take 0..255, so 125 is about half opacity.
        if (VERSION.SDK_INT <= 16) {
            softEdgeView.setAlpha(125);
        } else {
            softEdgeView.setImageAlpha(125);
        }
        relativeLayout.addView(softEdgeView);
        sideBlurSeekBar.setOnSeekBarChangeListener(this.sideBlurListener);
        relativeLayout.setOnTouchListener(new ImageTouchListener());
        // Resets all four tool icons to a white tint when the layer is added.
        backgroundIcon.setColorFilter(ContextCompat.getColor(this, R.color.white), Mode.MULTIPLY);
        camGalIcon.setColorFilter(ContextCompat.getColor(this, R.color.white), Mode.MULTIPLY);
        opacityIcon.setColorFilter(ContextCompat.getColor(this, R.color.white), Mode.MULTIPLY);
        blurBgIcon.setColorFilter(ContextCompat.getColor(this, R.color.white), Mode.MULTIPLY);
        // Added last, the new layer draws above the earlier children of imageContainer.
        this.imageContainer.addView(relativeLayout);
    }

    // Draws the bitmap inside a blurred, inset rectangle so its edges fade out.
    public Bitmap createSoftEdgeBitmap(Bitmap bitmap, int radius) {

        // The output has the source's size and config and starts fully transparent, so areas
        // outside the mask stay empty.
        Bitmap softBM = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                bitmap.getConfig());
        Canvas c = new Canvas(softBM);
        Paint paint = new Paint();
        paint.setAntiAlias(true);

        // BlurMaskFilter needs a radius above zero; addImageLayer derives it from the bitmap size,
        // which gives 0 only when the shorter side is under 6 pixels.
        paint.setMaskFilter(new BlurMaskFilter(radius, Blur.NORMAL));
        // The rectangle is inset by radius on every side, and the blur softens its edge over
        // roughly radius pixels, so alpha falls toward the borders. Example: 600x400 with radius
        // 66 draws from (66,66) to (534,334).
        Path path1 = new Path();
        path1.moveTo(radius, radius);
        path1.lineTo(c.getWidth() - radius, radius);
        path1.lineTo(c.getWidth() - radius, c.getHeight() - radius);
        path1.lineTo(radius, c.getHeight() - radius);
        path1.lineTo(radius, radius);
        path1.close();
        c.drawPath(path1, paint);
        // SRC_IN keeps source pixels only where the mask has alpha, scaled by that alpha, so the
        // photo takes on the soft rectangle's shape.
        paint.setXfermode(new PorterDuffXfermode(Mode.SRC_IN));
        c.drawBitmap(bitmap, 0, 0, paint);
        return softBM;
    }

    /**
     * Returns its argument unchanged; the default background, cropped backgrounds and every new
     * layer pass through it.
     */
    public Bitmap prepareBitmap(Bitmap bitmap) {
        return bitmap;
    }
}
