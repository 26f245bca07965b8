/*
 * Lets the user crop a photo whose file path arrives in the intent extra "image-path". onCreate
 * decodes that file, scales it to the screen with scaleBitmapToScreen and hands it to the
 * CropImageView, after bindViews has wired the buttons to onClick and selected free-form mode.
 * onClick changes the crop ratio, rotates the image, cancels, or on Done stores the crop in the
 * static croppedImage. Done then either returns to the caller or also opens MainActivity,
 * depending on AppState.requestCode. A banner ad is loaded only when a network is reported at
 * creation, and it is destroyed with the activity.
 */
package com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.isseiaoki.simplecropview.CropImageView;
import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.R;

import unnamed.AppState;
import unnamed.BannerAdListener2;
import unnamed.BaseActivity;

public class CropActivity extends BaseActivity implements View.OnClickListener
{
    /**
     * Static, so it outlives this activity and keeps the most recent crop; each Done overwrites
     * it, and cancel or back leave it unchanged.
     */
    public static Bitmap croppedImage;
    public CropImageView cropImageView;
    public LinearLayout doneButtonLayout;
    public ImageView icon169;
    public ImageView icon34;
    public ImageView icon43;
    public ImageView icon46;
    public ImageView icon64;
    public ImageView icon916;
    public ImageView iconFree;
    public ImageView iconOriginal;

    public ImageView iconSquare;
    public LinearLayout layout11;
    public LinearLayout layout169;
    public LinearLayout layout34;
    public LinearLayout layout43;
    public LinearLayout layout46;
    public LinearLayout layout64;
    public LinearLayout layout916;
    public LinearLayout layoutFree;
    public LinearLayout layoutOriginal;
    public LinearLayout cancelButtonLayout;
    public ImageView rotateLeftButton;
    public ImageView rotateRightButton;
    
    public TextView text11;
    public TextView text169;
    public TextView text34;
    public TextView text43;
    public TextView text46;
    public TextView text64;
    public TextView text916;
    public TextView textFree;
    public TextView textOriginal;
    /**
     * Stays null unless loadBannerAd ran, which happens only when a network was available in
     * onCreate.
     */
    public AdView adView;
    public LinearLayout bannerContainer;
    /**
     * After onCreate this holds the screen-scaled copy, not the bitmap as decoded from the file.
     */
    public Bitmap sourceBitmap;

    /**
     * Returns a copy of the photo resized to the screen, keeping its aspect ratio. The photo must
     * not be null because its size is read at once. A failed decode in onCreate therefore throws
     * here, and onCreate reports it and closes.
     */
    public Bitmap scaleBitmapToScreen(Bitmap photoBitmap) {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        float screenWidth = metrics.widthPixels;
        float screenHeight = metrics.heightPixels;

        // Fits the photo to the screen width or height, keeping its aspect ratio
        float photoWidth = photoBitmap.getWidth();
        float photoHeight = photoBitmap.getHeight();
        // wr is width over height and hr its inverse; for a 4000x3000 photo wr is 1.333 and hr is
        // 0.75.
        float wr = photoWidth / photoHeight;
        float hr = photoHeight / photoWidth;

        // && binds tighter than ||, so the test reads: wider than the screen, or else not taller
        // than the screen and not a tall narrow shape (wr above 0.75 or hr at most 1.5). When it
        // holds, the width is pinned to the screen and the height follows. On a 1080x1920 screen,
        // 4000x3000 becomes 1080x810, 500x1000 fails the shape test and becomes 960x1920, and
        // 1000x2500 is taller than the screen and becomes 768x1920.
        if (photoWidth > screenWidth || !(photoHeight > screenHeight) && (wr > 0.75F || !(hr > 1.5F))) {
            screenHeight = screenWidth * hr;
        } else {
            screenWidth = screenHeight * wr;
        }

        // The int casts truncate the float sizes, photos smaller than the screen are scaled up
        // too, and filter false samples without bilinear smoothing.
        return Bitmap.createScaledBitmap(photoBitmap, (int) screenWidth, (int) screenHeight, false);
    }

    /**
     * Only the nine ratio layouts and the four buttons get this activity as click listener; icons
     * and labels are bound just so they can be recoloured.
     */
    public final void bindViews()
    {
        this.cropImageView = findViewById(R.id.cropImageView);
        this.layoutFree = findViewById(R.id.lll_free);
        this.layoutFree.setOnClickListener(this);
        this.layoutOriginal = findViewById(R.id.lll_Original);
        this.layoutOriginal.setOnClickListener(this);
        this.layout11 = findViewById(R.id.lll_1_1);
        this.layout11.setOnClickListener(this);
        this.layout34 = findViewById(R.id.lll_3_4);
        this.layout34.setOnClickListener(this);
        this.layout43 = findViewById(R.id.lll_4_3);
        this.layout43.setOnClickListener(this);
        this.layout46 = findViewById(R.id.lll_4_6);
        this.layout46.setOnClickListener(this);
        this.layout64 = findViewById(R.id.lll_6_4);
        this.layout64.setOnClickListener(this);
        this.layout916 = findViewById(R.id.lll_9_16);
        this.layout916.setOnClickListener(this);
        this.layout169 = findViewById(R.id.lll_16_9);
        this.layout169.setOnClickListener(this);

        this.iconFree = findViewById(R.id.ll_free);
        this.iconOriginal = findViewById(R.id.ll_Original);
        this.iconSquare = findViewById(R.id.ll_1_1);
        this.icon34 = findViewById(R.id.ll_3_4);
        this.icon43 = findViewById(R.id.ll_4_3);
        this.icon46 = findViewById(R.id.ll_4_6);
        this.icon64 = findViewById(R.id.ll_6_4);
        this.icon916 = findViewById(R.id.ll_9_16);
        this.icon169 = findViewById(R.id.ll_16_9);

        this.textFree = findViewById(R.id.tv_free);
        this.textOriginal = findViewById(R.id.tv_Original);
        this.text11 = findViewById(R.id.tv_1_1);
        this.text34 = findViewById(R.id.tv_3_4);
        this.text43 = findViewById(R.id.tv_4_3);
        this.text46 = findViewById(R.id.tv_4_6);
        this.text64 = findViewById(R.id.tv_6_4);
        this.text916 = findViewById(R.id.tv_9_16);
        this.text169 = findViewById(R.id.tv_16_9);
        // Must come after all nine icons and labels are found, because it touches every one of
        // them; Free is then highlighted to match the FREE mode set next.
        resetRatioSelection();

        this.iconFree.setColorFilter(getResources().getColor(R.color.colorPrimary));
        this.textFree.setTextColor(getResources().getColor(R.color.colorPrimary));
        this.cropImageView.setCropMode(CropImageView.CropMode.FREE);
        this.doneButtonLayout = findViewById(R.id.buttonDone);
        this.doneButtonLayout.setOnClickListener(this);

        this.cancelButtonLayout = findViewById(R.id.buttonCancel);
        this.cancelButtonLayout.setOnClickListener(this);
        this.rotateLeftButton = findViewById(R.id.buttonRotateLeft);
        this.rotateLeftButton.setOnClickListener(this);
        this.rotateRightButton = findViewById(R.id.buttonRotateRight);
        this.rotateRightButton.setOnClickListener(this);
    }

    @Override
    public void onBackPressed()
    {
        // Back sets no result, so the caller sees the Activity default of RESULT_CANCELED.
        super.onBackPressed();
    }

    @Override
    public void onClick(View view)
    {
        // Any Exception or Error is reported in a message and the activity stays open. This
        // includes one thrown while building the cropped bitmap.
        try
        {
            // An id not listed here leaves the switch with no effect.
            switch(view.getId())
            {
                case R.id.buttonCancel:
                    finish();
                    return;
                case R.id.buttonDone:
                    // With requestCode 100 the activity only returns RESULT_OK to its caller;
                    // otherwise it also starts MainActivity first. In both cases the result
                    // carries no data, so the crop is reachable only through croppedImage, which
                    // is assigned before finish.
                    if((AppState.requestCode == 100)) {
                        croppedImage = cropImageView.getCroppedBitmap();
                        setResult(RESULT_OK);
                        finish();
                    }else{
                        croppedImage = cropImageView.getCroppedBitmap();
                        startActivity(new Intent(getApplicationContext(), MainActivity.class));
                        setResult(RESULT_OK);
                        finish();
                    }
                    return;
                case R.id.buttonRotateLeft:
                    // ROTATE_M90D turns the image 90 degrees counter-clockwise, ROTATE_90D
                    // clockwise.
                    cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
                    return;

                case R.id.buttonRotateRight:
                    cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                    return;
                case R.id.lll_16_9:
                    // Each ratio case clears every highlight before tinting its own icon and
                    // label, so exactly one option looks selected.
                    resetRatioSelection();
                    icon169.setColorFilter(getResources().getColor(R.color.colorPrimary));
                    text169.setTextColor(getResources().getColor(R.color.colorPrimary));
                    cropImageView.setCropMode(CropImageView.CropMode.RATIO_16_9);
                    return;

                case R.id.lll_1_1:
                    resetRatioSelection();
                    iconSquare.setColorFilter(getResources().getColor(R.color.colorPrimary));
                    text11.setTextColor(getResources().getColor(R.color.colorPrimary));
                    this.cropImageView.setCropMode(CropImageView.CropMode.SQUARE);

                    return;
                case R.id.lll_3_4:
                    resetRatioSelection();
                    icon34.setColorFilter(getResources().getColor(R.color.colorPrimary));
                    text34.setTextColor(getResources().getColor(R.color.colorPrimary));
                    this.cropImageView.setCropMode(CropImageView.CropMode.RATIO_3_4);
                    return;
                case R.id.lll_4_3:
                    resetRatioSelection();
                    icon43.setColorFilter(getResources().getColor(R.color.colorPrimary));
                    text43.setTextColor(getResources().getColor(R.color.colorPrimary));
                    this.cropImageView.setCropMode(CropImageView.CropMode.RATIO_4_3);
                    return;
                case R.id.lll_4_6:
                    resetRatioSelection();
                    icon46.setColorFilter(getResources().getColor(R.color.colorPrimary));
                    text46.setTextColor(getResources().getColor(R.color.colorPrimary));
                    // The 4:6 and 6:4 options use setCustomRatio, width first then height, while
                    // the other options use a CropMode constant.
                    this.cropImageView.setCustomRatio(4, 6);
                    return;

                case R.id.lll_6_4:
                    resetRatioSelection();
                    icon64.setColorFilter(getResources().getColor(R.color.colorPrimary));
                    text64.setTextColor(getResources().getColor(R.color.colorPrimary));
                    this.cropImageView.setCustomRatio(6, 4);
                    return;

                case R.id.lll_9_16:
                    resetRatioSelection();
                    icon916.setColorFilter(getResources().getColor(R.color.colorPrimary));
                    text916.setTextColor(getResources().getColor(R.color.colorPrimary));
                    this.cropImageView.setCropMode(CropImageView.CropMode.RATIO_9_16);

                    return;


                case R.id.lll_Original:
                    resetRatioSelection();
                    iconOriginal.setColorFilter(getResources().getColor(R.color.colorPrimary));
                    textOriginal.setTextColor(getResources().getColor(R.color.colorPrimary));
                    // FIT_IMAGE makes the frame follow the photo's own aspect ratio.
                    this.cropImageView.setCropMode(CropImageView.CropMode.FIT_IMAGE);
                    return;
                case R.id.lll_free:
                    resetRatioSelection();
                    iconFree.setColorFilter(getResources().getColor(R.color.colorPrimary));
                    textFree.setTextColor(getResources().getColor(R.color.colorPrimary));
                    this.cropImageView.setCropMode(CropImageView.CropMode.FREE);
                    return;

            }
        }
        catch(Exception ignored)
        {
            Toast.makeText(this, "Image could not be cropped", Toast.LENGTH_SHORT).show();
        }
        catch(Error ignored)
        {
            Toast.makeText(this, "Image could not be cropped", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_crop);


        bannerContainer = findViewById(R.id.baannnerbottom);
        // The network is checked once, at creation; if a connection appears later, no ad is
        // requested. The ad view itself is added to banner_container, while visibility is set on
        // this baannnerbottom view.
        if (isNetworkAvailable()) {
            loadBannerAd();
            bannerContainer.setVisibility(View.VISIBLE);
        } else {
            bannerContainer.setVisibility(View.GONE);
        }

        try
        {
            // bindViews sits inside the try, so a view missing from the layout also ends in the
            // load-failure message and finish.
            this.bindViews();
            // decodeFile gives null for a missing or unreadable path. The scaling call below then
            // throws, and the catch says so and closes the screen, so Done cannot publish nothing.
            this.sourceBitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("image-path"));
            // The decoded bitmap is replaced by the scaled copy; only the copy is kept in the
            // field.
            this.sourceBitmap = scaleBitmapToScreen(sourceBitmap);
            // The scaled photo is set only when the crop view does not already hold a bitmap.
            if(this.cropImageView.getImageBitmap() == null) {
                this.cropImageView.setImageBitmap(this.sourceBitmap);
            }
        }
        catch(Exception ignored)
        {
            Toast.makeText(this, "Image could not be loaded", Toast.LENGTH_SHORT).show();
            // Closing here sets no result, so the caller gets the default RESULT_CANCELED and
            // croppedImage keeps its previous value.
            finish();
        }
        catch(Error ignored)
        {
            Toast.makeText(this, "Image could not be loaded", Toast.LENGTH_SHORT).show();
            finish();
        }

    }


    @Override
    public void onDestroy() {
        // adView is null when no network was found at creation, hence the check before destroy.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A null active network gives false; a connection still being set up counts as available.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Loads banner ad
     */
    public final void loadBannerAd() {
        // The placement id comes from the string resource banner_fb, and the banner has a fixed 50
        // dp height.
        adView = new AdView(getApplicationContext(), getResources().getString(R.string.banner_fb), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);


        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        AdListener adListener = new BannerAdListener2(this);
        // The listener is built with this activity; loadAd then sends the request.
        adView.setAdListener(adListener);
        adView.loadAd();
    }

    /**
     * Clears every icon tint and sets every label white. bindViews calls it once, and each ratio
     * case calls it before highlighting its own option; all eighteen icon and label fields must
     * already be bound, or this throws.
     */
    public final void resetRatioSelection() {
        iconFree.setColorFilter(null);
        iconOriginal.setColorFilter(null);
        iconSquare.setColorFilter(null);
        icon34.setColorFilter(null);
        icon43.setColorFilter(null);
        icon46.setColorFilter(null);
        icon64.setColorFilter(null);
        icon916.setColorFilter(null);
        icon169.setColorFilter(null);

        textFree.setTextColor(getResources().getColor(R.color.white));
        textOriginal.setTextColor(getResources().getColor(R.color.white));
        text11.setTextColor(getResources().getColor(R.color.white));
        text34.setTextColor(getResources().getColor(R.color.white));
        text43.setTextColor(getResources().getColor(R.color.white));
        text46.setTextColor(getResources().getColor(R.color.white));
        text64.setTextColor(getResources().getColor(R.color.white));
        text916.setTextColor(getResources().getColor(R.color.white));
        text169.setTextColor(getResources().getColor(R.color.white));
    }

}
