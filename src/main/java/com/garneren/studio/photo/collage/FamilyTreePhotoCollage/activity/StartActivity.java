/*
 * Launch screen that gates the main editor and the creations list behind storage and camera
 * permissions, while loading interstitial and native ads. onCreate builds the permission helper,
 * loads images when it reports no denial, wires the buttons and starts the ad loads. The requested
 * destination is stored in order_id, and proceedWithAction either navigates at once or requests
 * permissions. After a grant, onRequestPermissionsResult resumes navigateNext with the same
 * order_id. When a loaded, valid interstitial is present, navigateNext shows a waiting dialog and
 * hands off to a delayed task after three seconds instead of opening the screen directly.
 */
package com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.MyApplication;
import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.R;

import lal.adhish.gifprogressbar.GifView;

import unnamed.BaseActivity;
import unnamed.CreationClickListener;
import unnamed.DelayedMainPortraitRunnable;
import unnamed.PermissionHelper;
import unnamed.RateClickListener;
import unnamed.StartClickListener;
import unnamed.StartDismissTask;
import unnamed.StartInterstitialListener;
import unnamed.StartNativeAdListener;

public class StartActivity extends BaseActivity {

    public InterstitialAd interstitialAd;
    /**
     * Waiting dialog created by showAdDialog, kept as a field so it stays reachable after that
     * method returns.
     */
    public AlertDialog aDialog;

    // which screen to open once permissions are granted: 1 = main, 2 = creations
    public int order_id = 0;

    public LinearLayout leftLayout, rightLayout;
    // ad view
    public NativeAd nativeAd;
    public LinearLayout bottomLayout;

    /**
     * Static accessor for the interstitial field; it returns null until loadInterstitialAd has
     * run.
     */
    public static InterstitialAd getInterstitialAd(StartActivity startActivity) {
        return startActivity.interstitialAd;
    }

    /**
     * API 21 and below skip the runtime check and navigate at once. Otherwise a missing grant
     * triggers the request with code 1, and navigation waits for onRequestPermissionsResult.
     */
    public final void proceedWithAction(int orderId) {
        order_id = orderId;
        if (Build.VERSION.SDK_INT <= 21 || hasPermissions()) {
            navigateNext();
        } else {
            requestPermissions();
        }
    }

    public final void initViews() {

        // Called with 0 at startup, so it only prompts for missing permissions; navigateNext does
        // nothing for order 0, both now and after the grant.
        proceedWithAction(0);
        findViewById(R.id.start).setOnClickListener(new StartClickListener(this));
        findViewById(R.id.creation).setOnClickListener(new CreationClickListener(this));
        findViewById(R.id.rate).setOnClickListener(new RateClickListener(this));

    }

    public final void navigateNext() {

        // Cases 1 and 2 follow one rule. An interstitial that is loaded and not invalidated puts
        // the screen behind the ad dialog. A missing, unloaded or invalidated ad opens the screen
        // directly. Any other order id does nothing.
        switch (order_id) {

            case 0:
                break;
            case 1:
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {

                        if (interstitialAd.isAdInvalidated()) {

                            startActivity(new Intent(getApplicationContext(), MainPotraitActivity.class));

                        } else {
                            showAdDialog();
                            // DelayedMainPortraitRunnable receives this activity and runs after
                            // 3000 ms. The dialog cannot be cancelled, so this task is what
                            // follows it.
                            new Handler().postDelayed(new DelayedMainPortraitRunnable(this), 3000);
                        }
                } else {
                    startActivity(new Intent(getApplicationContext(), MainPotraitActivity.class));
                }
                break;
            case 2:

                if (interstitialAd != null && interstitialAd.isAdLoaded()) {

                        if (interstitialAd.isAdInvalidated()) {

                            startActivity(new Intent(getApplicationContext(), CreationActivity.class));

                        } else {
                            showAdDialog();
                            // Same 3000 ms hand-off for the creations path, this time through
                            // StartDismissTask.
                            new Handler().postDelayed(new StartDismissTask(this), 3000);
                        }
                } else {
                    startActivity(new Intent(getApplicationContext(), CreationActivity.class));

                }

                break;
        }
    }

    public PermissionHelper permissionChecker;
    /**
     * Set by the first back press; nothing in this class resets it, so any later press exits.
     */
    public boolean backPressedOnce = false;

    @Override
    public void onBackPressed() {
        if (backPressedOnce) {
            super.onBackPressed();
        } else {
            Toast.makeText(StartActivity.this, "Please click Back again to exit", Toast.LENGTH_SHORT).show();
            backPressedOnce = true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        // The permission helper must exist before initViews, because a grant that follows the
        // startup request reads permissionChecker.
        setupPermissions();
        initViews();
        // bottomLayout is looked up after initViews and is used only by the network check below.
        bottomLayout = findViewById(R.id.bottom);
        //check network connection
        if (isNetworkAvailable()) {
            loadNativeAd();
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            bottomLayout.setVisibility(View.GONE);
        }
        //load interstitial ad
        loadInterstitialAd();
        Log.e("deletepath",Environment.getExternalStorageDirectory() + "/demo/demo2");
        Well_CropActivity.deleteFolder(ActivityFeather.TEMP_DIR.getAbsolutePath());
    }

    @Override
    public void onDestroy() {
        // The ads may be null if creation did not finish or found no network, hence the checks.
        super.onDestroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 1 matches requestPermissions. If either permission is refused, the toast shows and
        // order_id is kept, so the next button press asks again.
        if (requestCode == 1) {
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Permission Denied.", Toast.LENGTH_SHORT).show();
                return;
            }
            // Images are loaded here only if the helper no longer reports a denial, which covers
            // the case where setupPermissions skipped loading.
            if (!permissionChecker.isDenied()) {
                MyApplication.getInstance().loadImages();
            }
            // Resumes the destination saved by proceedWithAction.
            navigateNext();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public final boolean hasPermissions() {

        int storageResult = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
        int cameraResult = ContextCompat.checkSelfPermission(this, "android.permission.CAMERA");
        // Both storage and camera are required.
        if (storageResult != PackageManager.PERMISSION_GRANTED || cameraResult != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        return true;
    }


    public final void openMarket() {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + getPackageName()));
        startActivity(intent);
    }

    public final void setupPermissions() {
        permissionChecker = new PermissionHelper(this);
        if (permissionChecker.isDenied()) {
            Toast.makeText(this, "permission not granted", Toast.LENGTH_SHORT).show();
        } else {
            MyApplication.getInstance().loadImages();
        }
    }


    //check network connection.
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    // load interstitial ad of facebook
    public final void loadInterstitialAd() {
        // Created on every onCreate whether or not a network is up, unlike the native ad.
        interstitialAd = new InterstitialAd(getApplicationContext(), getResources().getString(R.string.interstitial_fb));
        // Set listeners for the Interstitial Ad
        interstitialAd.setAdListener(new StartInterstitialListener(this));
        // Load a new interstitial ad
        interstitialAd.loadAd();
    }
    // load native ad of facebook
    public final void loadNativeAd() {
        final LinearLayout adContainer = findViewById(R.id.native_ad_container);
        // The network is checked again, so the container is hidden only if connectivity dropped
        // after onCreate's check.
        if (isNetworkAvailable()) {
            nativeAd = new NativeAd(this, getResources().getString(R.string.native_fb));
            nativeAd.setAdListener(new StartNativeAdListener(this));
            nativeAd.loadAd();
        } else {
            adContainer.setVisibility(View.GONE);
        }
    }

    public final void requestPermissions() {
        // Request code 1 is what onRequestPermissionsResult matches; the array order puts storage
        // at index 0 and camera at index 1.
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"}, 1);
    }

    /**
     * Non-cancellable dialog showing an animated gif over a transparent window. Nothing in this
     * method dismisses it, so it is kept in aDialog.
     */
    public void showAdDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_ad, null);
        builder.setView(dialogView);
        builder.setCancelable(false);
        GifView gifView = dialogView.findViewById(R.id.gifView);
        gifView.setImageResource(R.mipmap.ad);

        aDialog = builder.create();

        aDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        aDialog.setCancelable(false);
        aDialog.show();//show dialog
    }

}
