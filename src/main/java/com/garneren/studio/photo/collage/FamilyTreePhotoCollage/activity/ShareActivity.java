/*
 * Shows the finished image whose path is held in AppData.filePath, lets the user send it to a
 * chosen app, and may show a rating prompt. onCreate sets the layout and loads a banner ad only
 * when a network is up. It then wires the preview and buttons in initViews and runs the rating
 * counter last. shareTo maps a numeric id to a target package, shareToPackage confirms that
 * package is installed, and share builds the SEND intent with a content URI for the file. The
 * banner ad is the only resource released in onDestroy.
 */
package com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.R;

import java.io.File;

import unnamed.AppData;
import unnamed.BaseActivity;
import unnamed.BackClickListener;
import unnamed.BannerAdListener3;
import unnamed.FacebookClickListener;
import unnamed.HomeClickListener;
import unnamed.InstagramClickListener;
import unnamed.MoreClickListener;
import unnamed.RateDialogClickListener;
import unnamed.RemindLaterClickListener;
import unnamed.TwitterClickListener;
import unnamed.WhatsappClickListener;

public class ShareActivity extends BaseActivity {

    public ImageView shareImage;
    public String imagePath;
    public TextView editText;
    public AdView bannerAd;//banner ad
    public LinearLayout bannerLayout;
    /**
     * Local copy of the persisted "dialog_count" value, read and written only in handleRateDialog.
     */
    public int dialogCount;
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // bannerAd is only created when onCreate found a network, so it can still be null here.
        if (bannerAd != null) bannerAd.destroy();
        super.onDestroy();
    }
    // check internet connection
    public boolean isNetworkAvailable() {
        // getActiveNetworkInfo returns null when there is no default network, which the return
        // treats as offline; a network that is still connecting counts as available.
        ConnectivityManager connectivityManager = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
    // load banner ad
    public final void loadBannerAd() {

        // Built with the application context and the placement id from R.string.banner_fb, at the
        // 50 dp banner height.
        bannerAd = new AdView(getApplicationContext(), getResources().getString(R.string.banner_fb), AdSize.BANNER_HEIGHT_50);

        LinearLayout adContainer = findViewById(R.id.banner_container);

        // The view is added to banner_container before loadAd, so it already sits in the layout
        // while the ad loads.
        adContainer.addView(bannerAd);

        bannerAd.setAdListener(new BannerAdListener3(this));
        bannerAd.loadAd();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // baannnerbottom is the outer strip that is hidden when offline, separate from the
        // container the ad view is added to.
        bannerLayout = findViewById(R.id.baannnerbottom);

        if (isNetworkAvailable()) {
            loadBannerAd();
            bannerLayout.setVisibility(View.VISIBLE);
        } else {
            bannerLayout.setVisibility(View.GONE);
        }

        // initViews runs after the ad setup and before handleRateDialog, which may cover the
        // screen with the rating dialog.
        initViews();
        handleRateDialog();
    }

    /**
     * The dialog shows whenever the stored count is 1, and the count advances only while "isRated"
     * is true, wrapping from 6 back to 1. For example, stored values 1, 2, 3, 4, 5 are each saved
     * as the next value, with 5 becoming 6 and then reset to 1. The dialog therefore returns on
     * every fifth visit. If "isRated" is false the count is never saved, so a stored 1 shows the
     * dialog on every visit.
     */
    public final void handleRateDialog() {
        if (AppData.rateEnabled) {
            dialogCount = AppData.getInt(this, "dialog_count");
            if (dialogCount == 1)
                showRateDialog();
            if (AppData.getBoolean(this, "isRated")) {
                dialogCount++;
                if (dialogCount == 6) {
                    dialogCount = 1;
                }
                AppData.putInt(this, "dialog_count", dialogCount);
            }
        }

    }


    /**
     * imagePath and the text field both take AppData.filePath; the preview parses that raw path as
     * a URI.
     */
    public final void initViews() {
        imagePath =AppData.filePath;
        shareImage = findViewById(R.id.shareImg);
        editText = findViewById(R.id.edittext);
        editText.setText(AppData.filePath);

        this.shareImage.setImageURI(Uri.parse(imagePath));
        // Each listener receives this activity. The home, back and five share rows are wired here
        // and nowhere else in this class.
        findViewById(R.id.home).setOnClickListener(new HomeClickListener(this));
        findViewById(R.id.back).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.lyWhatsapp).setOnClickListener(new WhatsappClickListener(this));
        findViewById(R.id.lyInsta).setOnClickListener(new InstagramClickListener(this));
        findViewById(R.id.lyFb).setOnClickListener(new FacebookClickListener(this));
        findViewById(R.id.lyTwitter).setOnClickListener(new TwitterClickListener(this));
        findViewById(R.id.lyMore).setOnClickListener(new MoreClickListener(this));
    }

    /**
     * Ids 1 to 5 and 7 target a fixed package and show an install hint when shareToPackage returns
     * false. Id 6 passes an empty package, so the system picks the receiving app. Any other id
     * does nothing.
     */
    public void shareTo(int id) {
        switch (id) {
            case 1:
                boolean status = shareToPackage("com.whatsapp");
                if (!status) {
                    Toast.makeText(ShareActivity.this, "Install WhatsApp first", Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
                status = shareToPackage("com.instagram.android");
                if (!status) {
                    Toast.makeText(ShareActivity.this, "Install Instagram first", Toast.LENGTH_SHORT).show();
                }
                break;
            case 3:
                status = shareToPackage("com.facebook.katana");
                if (!status) {
                    Toast.makeText(ShareActivity.this, "Install Facebook first", Toast.LENGTH_SHORT).show();
                }
                break;
            case 4:
                status = shareToPackage("com.facebook.orca");
                if (!status) {
                    Toast.makeText(ShareActivity.this, "Install Facebook Messenger first", Toast.LENGTH_SHORT).show();
                }
                break;
            case 5:
                status = shareToPackage("com.bsb.hike");
                if (!status) {
                    Toast.makeText(ShareActivity.this, "Install Hike first", Toast.LENGTH_SHORT).show();
                }
                break;

            case 6:
                share("");
                break;
            case 7:
                status = shareToPackage("com.twitter.android");
                if (!status) {
                    Toast.makeText(ShareActivity.this, "Install Twitter first", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is absent. So false means the
     * package is not installed and nothing was sent, while true means share has already started
     * the intent.
     */
    public boolean shareToPackage(String packageName) {
        try {
            getApplicationContext().getPackageManager().getPackageInfo(packageName, 0);
            share(packageName);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    public final void share(String packageName) {
        // The text extra carries a store link built from this app's own package name.
        String appUrl = "https://play.google.com/store/apps/details?id=" + getPackageName();
        // FileProvider only issues a content URI if a provider with this exact authority is
        // declared and its paths cover AppData.filePath; otherwise getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".my.package.name.provider", new File(AppData.filePath));
        Intent intent = new Intent("android.intent.action.SEND");
        // A wildcard type keeps any receiving app eligible whatever the file's format.
        intent.setType("*/*");
        // An empty packageName, as passed for id 6, skips setPackage so the intent is not limited
        // to one app.
        if (!packageName.equals("")) {
            intent.setPackage(packageName);
        }
        // Without the read grant the receiving app could not open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("android.intent.extra.STREAM", uri);
        intent.putExtra("android.intent.extra.TEXT", "Created by :- " + getResources().getString(R.string.app_name) + "\n" + appUrl);
        startActivity(intent);

    }



    //show rate dialog
    public void showRateDialog() {

        // A translucent, full-screen dialog that cannot be cancelled by back or outside taps.
        // Closing is left to the two listeners, which receive rateDialog.
        final Dialog rateDialog = new Dialog(ShareActivity.this, android.R.style.Theme_Translucent);
        rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);


        double screenHeight = metrics.heightPixels;
        double screenWidth = metrics.widthPixels;


        // Scale factors of 1.00 keep the full display size: a 1080 x 1920 display gives a 1080 x
        // 1920 window.
        double height = screenHeight * 1.00;
        double width = (screenWidth * 1.00);

        rateDialog.setCancelable(false);
        rateDialog.getWindow().setBackgroundDrawableResource(R.color.black_trans);//transparent background
        rateDialog.getWindow().setLayout((int) width, (int) height);

        rateDialog.setContentView(R.layout.dialog_rate);

        TextView rate = rateDialog.findViewById(R.id.rate);
        TextView later = rateDialog.findViewById(R.id.remindlater);

        rate.setOnClickListener(new RateDialogClickListener(this, rateDialog));
        later.setOnClickListener(new RemindLaterClickListener(this, rateDialog));

        rateDialog.show();
    }

}
