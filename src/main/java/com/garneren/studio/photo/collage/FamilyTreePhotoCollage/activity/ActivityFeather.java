/*
 * Softens the edges of one photo and saves the result. onCreate decodes the file named by the
 * image-path extra into sourceBitmap, shows it, and hands the seek bar, save and back buttons to
 * listener classes. applyBlurredMask builds the feathered image: createBlurShadow blurs the
 * photo's alpha mask and insetBitmap shrinks it inward, then the photo is drawn through that mask.
 * SaveImageTask writes sourceBitmap as a PNG under TEMP_DIR. It then either returns the saved path
 * to the caller with RESULT_OK, or, when a loaded interstitial is still valid, shows a wait dialog
 * and posts ShowAdRunnable three seconds later.
 */
package com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.R;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import lal.adhish.gifprogressbar.GifView;

import unnamed.AppState;
import unnamed.BackClickListener3;
import unnamed.BannerAdListener;
import unnamed.FeatherSeekListener;
import unnamed.ImageTouchListener;
import unnamed.InterstitialAdListener2;
import unnamed.SaveClickListener;
import unnamed.ShowAdRunnable;

public class ActivityFeather extends Activity {

    public static String FOLDER_NAME = "Pic2Video";
    /**
     * Built once when the class loads, from the external storage root; saved images go to its
     * temp_image subfolder.
     */
    public static File FOLDER_DIR = new File(new File(
            Environment.getExternalStorageDirectory().getAbsolutePath()),
            FOLDER_NAME);
    public static File TEMP_DIR = new File(FOLDER_DIR, "temp_image");


    public ImageView mainImage;
    public SeekBar seekBar;
    public Bitmap sourceBitmap;
    public AlertDialog loadingDialog;
    public LinearLayout bannerContainer;
    public AdView bannerAd;
    public InterstitialAd interstitialAd;
    public String savedPath;

    /**
     * Returns a bitmap of the same size whose content is the source shrunk by insetPixels on every
     * side, leaving a transparent border. For a 400x300 source and an inset of 20, the source is
     * scaled to 360x260 and drawn at (20, 20). insetPixels*2 must stay below both width and
     * height, since createScaledBitmap rejects a width or height of zero or less.
     */
    public Bitmap insetBitmap(Bitmap srcBmp, int insetPixels) {
        Bitmap scaledBitmap = Bitmap.createBitmap(srcBmp.getWidth(), srcBmp.getHeight(), srcBmp.getConfig());

        // Filtered scaling (true) smooths the shrunk image, which keeps the blurred mask edge
        // soft.
        final Bitmap shrinkBmp = Bitmap.createScaledBitmap(srcBmp, srcBmp.getWidth() - (insetPixels*2), srcBmp.getHeight() - (insetPixels*2), true);

        Canvas c = new Canvas();
        c.setBitmap(scaledBitmap);
        c.drawBitmap(shrinkBmp, insetPixels, insetPixels, null);

        return scaledBitmap;
    }

    /**
     * Feathers srcBmp by dxy pixels. The blurred, inset alpha mask is drawn first, and the photo
     * drawn over it in SRC_IN mode keeps its colours only where the mask has alpha, scaled by that
     * alpha. Pixels outside the mask turn transparent and pixels in the blurred band fade out, so
     * a larger dxy moves the fade further inward.
     */
    public Bitmap applyBlurredMask(Bitmap srcBmp, int dxy) {
        Bitmap finalBitmap = Bitmap.createBitmap(srcBmp.getWidth(), srcBmp.getHeight(), srcBmp.getConfig());
        final Bitmap srcBitmap = Bitmap.createScaledBitmap(srcBmp, srcBmp.getWidth(), srcBmp.getHeight(), false);

        final Bitmap shadowBitmap = createBlurShadow(srcBmp, dxy);


        Canvas ca = new Canvas();
        ca.setBitmap(finalBitmap);

        Paint pa2 = new Paint();
        pa2.setAntiAlias(true);
        ca.drawBitmap(shadowBitmap, 0, 0, pa2);

        // Use SRC_IN mode to "stamp" the shadow with the actual bitmap texture
        pa2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        ca.drawBitmap(srcBitmap, 0, 0, pa2);


        // The mask is no longer needed once it is composited, so its memory is released here;
        // finalBitmap does not depend on it.
        shadowBitmap.recycle();

        return finalBitmap;
    }

    public Bitmap editedBitmap;

    /**
     * Produces the soft mask used by applyBlurredMask. extractAlpha keeps only the alpha channel,
     * so for an opaque photo it is a solid rectangle. Drawing it with a 10-pixel NORMAL blur
     * softens its borders, and insetBitmap then pulls those soft borders dxy pixels inside the
     * frame.
     */
    public Bitmap createBlurShadow(Bitmap originalBitmap, int dxy) {
        final Bitmap textAndShadowBitmap = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), originalBitmap.getConfig());
        final Bitmap shadowBitmap = originalBitmap.extractAlpha();


        // Draw the blurred alpha mask, then shrink it inward by dxy pixels
        Canvas c = new Canvas();
        c.setBitmap(textAndShadowBitmap);


        Paint dropShadow = new Paint();
        dropShadow.setAntiAlias(true);
        dropShadow.setMaskFilter(new BlurMaskFilter(10, BlurMaskFilter.Blur.NORMAL));
        // An alpha-only bitmap is painted in the paint's colour; only the resulting alpha matters,
        // because SRC_IN takes the destination's alpha alone.
        c.drawBitmap(shadowBitmap, 0, 0, dropShadow);


        return insetBitmap(textAndShadowBitmap, dxy);
    }

    public int zoomLevel = 1;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Builds a wait dialog with an animated image that the user cannot dismiss; the window
     * background is made transparent so only the layout's content shows, and the dialog is kept in
     * loadingDialog.
     */
    public void showAdDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_ad, null);
        builder.setView(dialogView);
        builder.setCancelable(false);
        GifView gifView = dialogView.findViewById(R.id.gifView);
        gifView.setImageResource(R.mipmap.ad);
        loadingDialog = builder.create();
        loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    public class SaveImageTask extends AsyncTask<Void, Void, Void> {
        public ProgressDialog progressDialog;

        public SaveImageTask(Bitmap editbitmap) {
            // The constructor writes the given bitmap into the activity's sourceBitmap, so that
            // field is both what gets saved and what the activity holds afterwards.
            sourceBitmap = editbitmap;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Blocks interaction with an uncancelable spinner while the file is written.
            progressDialog = new ProgressDialog(ActivityFeather.this);
            progressDialog.setMessage("Saving image");
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.show();

        }

        @Override
        public Void doInBackground(Void... params) {

            if (!TEMP_DIR.exists()) {
                TEMP_DIR.mkdirs();
            }
            // The name has one-second resolution, so two saves in the same second target the same
            // file and the second overwrites the first.
            String name = (new SimpleDateFormat(
                    "yyyyMMdd_HHmmss")).format(new Date());
            name = name + ".png";
            File outputFile = new File(TEMP_DIR,
                    name);

            // Set before writing so the scan broadcast and onPostExecute can use it; the catch
            // below clears it on failure.
            savedPath = TEMP_DIR + "/" + name;

            try (FileOutputStream out = new FileOutputStream(outputFile)) {
                sourceBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                out.close();
                // Asks the media scanner to index the new file so it shows up for gallery queries.
                sendBroadcast(new Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.fromFile(new File(savedPath))));

            }catch (Exception e){
                e.printStackTrace();
                // Nothing was saved: onPostExecute says so and the screen stays.
                savedPath = null;
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // A failure while dismissing is only logged, so the save result is still handled.
            try {
                progressDialog.dismiss();
                progressDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (savedPath == null) {
                Toast.makeText(ActivityFeather.this, "Image not saved", Toast.LENGTH_SHORT).show();
                return;
            }

            // Finishes at once when no interstitial is loaded, or when it is loaded but
            // invalidated. Only a loaded, still-valid ad delays finishing, and in that case this
            // task neither sets a result nor finishes.
            if (getInterstitialAd(ActivityFeather.this) != null && getInterstitialAd(ActivityFeather.this).isAdLoaded()) {
                if (getInterstitialAd(ActivityFeather.this).isAdInvalidated()) {
                    // The result intent carries the path as ImgPath and the flag as KEY; the same
                    // values are also copied into static AppState fields.
                    Intent intent = new Intent(getApplicationContext(), ImageEditActivity.class);
                    intent.putExtra("KEY", "FromImageSelection");
                    intent.putExtra("ImgPath", savedPath);
                    AppState.fromImageSelection = true;
                    AppState.imagePath = savedPath;
                    setResult(RESULT_OK, intent);
                    Log.e("tempImgPath", AppState.imagePath);
                    finish();
                } else {

                    showAdDialog();
                    final Handler handler = new Handler();
                    // The Handler is created on the main thread here, so ShowAdRunnable runs there
                    // after 3000 ms while the wait dialog is up.
                    handler.postDelayed(new ShowAdRunnable(ActivityFeather.this), 3000);
                }
            } else {
                Intent intent = new Intent(getApplicationContext(), ImageEditActivity.class);
                intent.putExtra("KEY", "FromImageSelection");
                intent.putExtra("ImgPath", savedPath);
                AppState.fromImageSelection = true;
                AppState.imagePath = savedPath;
                setResult(RESULT_OK, intent);
                Log.e("tempImgPath", AppState.imagePath);
                finish();

            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fether);
        bannerContainer = findViewById(R.id.baannnerbottom);
        // The banner is loaded and shown only when a network is up at creation; the interstitial
        // is requested either way.
        if (isNetworkAvailable()) {
            loadBannerAd();
            bannerContainer.setVisibility(View.VISIBLE);
        } else {
            bannerContainer.setVisibility(View.GONE);
        }
        loadInterstitialAd();
        String photoPath = getIntent().getStringExtra("image-path");
        // decodeFile returns null when the path is missing or is not a decodable image.
        sourceBitmap = BitmapFactory.decodeFile(photoPath);
        // editedBitmap starts as the very same object as sourceBitmap, not a copy.
        editedBitmap = sourceBitmap;
        mainImage = findViewById(R.id.main_img);
        seekBar = findViewById(R.id.seekbar);
        mainImage.setImageBitmap(sourceBitmap);
        mainImage.setOnTouchListener(new ImageTouchListener());
        seekBar.setOnSeekBarChangeListener(new FeatherSeekListener(this));
        findViewById(R.id.save_image_btn).setOnClickListener(new SaveClickListener(this));
        findViewById(R.id.btn_back).setOnClickListener(new BackClickListener3(this));
    }

    @Override
    public void onDestroy() {
        // bannerAd stays null when no network was found at creation, hence the checks before
        // destroying.
        if (bannerAd != null) bannerAd.destroy();
        if (interstitialAd != null) interstitialAd.destroy();
        super.onDestroy();
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A connecting network counts as available, so the banner may be requested before the link
        // is fully up.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    public final void loadBannerAd() {
        // The placement id comes from the banner_fb string resource; the view goes into
        // banner_container, while onCreate toggles visibility on baannnerbottom.
        bannerAd = new AdView(getApplicationContext(), getResources().getString(R.string.banner_fb), AdSize.BANNER_HEIGHT_50);

        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(bannerAd);
        bannerAd.setAdListener(new BannerAdListener(this));
        bannerAd.loadAd();
    }

    public final void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(getApplicationContext(), getResources().getString(R.string.interstitial_fb));
        interstitialAd.setAdListener(new InterstitialAdListener2(this));
        interstitialAd.loadAd();
    }

    /**
     * Static accessor over the instance field; onPostExecute calls it for each ad check.
     */
    public static InterstitialAd getInterstitialAd(ActivityFeather activityFeather) {
        return activityFeather.interstitialAd;
    }


}
