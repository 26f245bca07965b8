/*
 * Lets the user trace a freehand outline over each selected photo in turn, cut out the enclosed
 * area with a soft blurred edge, and save the result as a PNG. onCreate loads the first photo from
 * the application's selected list, scales it to the screen, and places a CropView in the crop
 * container, whose reset, rotate and done buttons rebuild or use that view. CropView collects
 * touch points into a static list that applyMask reads to build the mask, and the static magnifier
 * fields let the view show an enlarged patch while tracing. After SaveImageTask writes a file,
 * nextImage advances position and refits the next photo, and once position equals the list size
 * the screen moves on to ImageEditActivity.
 */
package com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.MyApplication;
import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.PreferenceHelper;
import unnamed.ImageItem;

public class Well_CropActivity extends BaseActivity {

	/**
	 * The drawing view for the current photo; it is replaced by a new instance whenever the bitmap
	 * changes, which also discards any traced outline.
	 */
	public CropView cropView;
	public int screenWidth;
	public int screenHeight;
	public int imageWidth;
	public int imageHeight;
	public MyApplication app;
	/**
	 * Static, scaled and possibly rotated photo being cropped; refreshCropView, rotateCrop and
	 * fitBitmapToScreen build CropView from it and applyMask paints it through the mask.
	 */
	public static Bitmap currentBitmap;
	/**
	 * Index into imageList of the photo on screen; nextImage increments it after each save.
	 */
	public int position;
	public ImageView ourImage;
	/**
	 * Cycles through 0, 90, 180 and 270 as rotateCrop is pressed.
	 */
	public int rotation = 0;
	public ImageButton closeButton;
	public RelativeLayout cropContainer, closeViewLayout, rootLayout;
	public LinearLayout resetLayout, doneLayout, rotateLayout;
	public ImageView showImage;
	public String deviceManufacturer;
	/**
	 * Read from the "CloseView1" preference, so the hint overlay appears only until the first
	 * launch has stored true.
	 */
	public Boolean closeViewShown;
	public ArrayList<ImageItem> imageList;
	
	/**
	 * Must run after setContentView; it also fills the static magnifier fields that
	 * CropView.onTouch reaches through getMagLayout and getMagImage.
	 */
	public final void bindViews() {

		cropContainer = findViewById(R.id.crop_it);
		resetLayout = findViewById(R.id.reset);
		doneLayout = findViewById(R.id.done);
		closeViewLayout = findViewById(R.id.closeView);
		showImage = findViewById(R.id.show);
		ourImage = findViewById(R.id.our_image);
		rotateLayout = findViewById(R.id.rotate);
		rootLayout = findViewById(R.id.rootRelative);
		closeButton = findViewById(R.id.CloseView);
		magnifierImage = findViewById(R.id.imageMag);
		magnifierLayout = findViewById(R.id.relMag);

		findViewById(R.id.layBack).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(Well_CropActivity.this, MainActivity.class);
				startActivityForResult(intent, 123);
				finish();
			}
		});
		
	}

	public LinearLayout bannerLayout;
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only an OK result for request 123 is passed up to this screen's caller before closing.
		if (resultCode == RESULT_OK && requestCode == 123) {
			setResult(RESULT_OK);
			finish();
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.well_activity_crop_view);
		
		bannerLayout = findViewById(R.id.baannnerbottom);
		
		// The banner is shown only when a network is reported; the ad listener can still hide it
		// later.
		if (isNetworkAvailable()) {
			loadBannerAd();
			bannerLayout.setVisibility(View.VISIBLE);
		}else {
			bannerLayout.setVisibility(View.GONE);
		}
		
		app = MyApplication.getInstance();
		bindViews();

		// Clears the folder that SaveImageTask writes into, so files from earlier runs are removed
		// at start.
		String DeletedPath  = Environment.getExternalStorageDirectory()+"/demo";
		Log.e("deletepath" ,DeletedPath);
		deleteFolder(DeletedPath);

		try {
			deviceManufacturer = android.os.Build.MANUFACTURER;
			System.out.println("manufacturer" + deviceManufacturer);
			closeViewShown = PreferenceHelper.getBoolean(this, "CloseView1", false);

			if (!closeViewShown) {
				PreferenceHelper.setBoolean(getApplicationContext(), "CloseView1",
						true);

				closeViewLayout.setVisibility(View.VISIBLE);
			} else {
				closeViewLayout.setVisibility(View.GONE);
			}
			imageList = app.getSelectedImages();

			rootLayout.setVisibility(View.INVISIBLE);

			Log.e("hello", String.valueOf(imageList.size()));

			// Whatever the list size, this check always holds, so the first image shown is index
			// 0. An empty list throws on the get below, and the outer catch says so and leaves the
			// screen without a crop view.
			position = imageList.size() - 1;
			if (position == imageList.size() - 1) {
				position = 0;
			} else
				position++;
			currentBitmap = BitmapFactory.decodeFile(imageList.get(position).path);

			if (deviceManufacturer.equals("samsung")) {
				Toast.makeText(Well_CropActivity.this, "Check now Rotation Required or not", Toast.LENGTH_SHORT)
						.show();
			} else if (deviceManufacturer.equals("Sony")) {
				Toast.makeText(Well_CropActivity.this, "Check now Rotation Required or not", Toast.LENGTH_SHORT)
						.show();
			}
			imageWidth = currentBitmap.getWidth();
			imageHeight = currentBitmap.getHeight();

			DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
			this.screenWidth = displaymetrics.widthPixels;
			this.screenHeight = displaymetrics.heightPixels;
			float density = this.getResources().getDisplayMetrics().density;
			// Available area is the screen minus 1dp of width and 60dp of height; at density 3 on
			// a 1080x1920 screen that gives 1077x1740.
			int maxWidth = screenWidth - ((int) (1 * density));
			int maxHeight = screenHeight - ((int) (60 * density));

			// Grow small images or shrink large ones until they fit the available area
			if (imageWidth < maxWidth && imageHeight < maxHeight) {

				// Each step truncates to int but adds at least 1px, so sides under 10px grow too.
				// For example, 500x400 becomes 550x440, then 605x484, and so on. Growth stops
				// before the width would pass maxWidth - 20 or the height maxHeight.
				while (imageWidth * 1.1 < maxWidth - 20 && imageHeight * 1.1 < maxHeight) {
					imageWidth = Math.max(imageWidth + 1, (int) (imageWidth * 1.1));
					imageHeight = Math.max(imageHeight + 1, (int) (imageHeight * 1.1));
				}
				currentBitmap = Bitmap.createScaledBitmap(currentBitmap, imageWidth, imageHeight, true);
			}
			else
			{
				while (imageWidth > maxWidth || imageHeight > maxHeight) {
					// Compound assignment truncates each 0.9 step to int. For example, 1200x800
					// against a width limit of 1077 becomes 1080x720, still too wide, then
					// 972x648.
					imageWidth *= .9;
					imageHeight *= .9;
				}
				currentBitmap = Bitmap.createScaledBitmap(currentBitmap, imageWidth, imageHeight, true);
			}
			// Sizing the container to the bitmap keeps CropView's touch coordinates equal to
			// bitmap pixel coordinates.
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cropContainer.getLayoutParams();
			layoutParams.height = currentBitmap.getHeight();
			layoutParams.width = currentBitmap.getWidth();
			cropContainer.setLayoutParams(layoutParams);

			try{
			cropView = new CropView(Well_CropActivity.this, currentBitmap);}
			catch (Exception | Error e)
			{

			}
			// setupCropView attaches this view and the button listeners; refreshCropView then
			// swaps in a fresh CropView for the same bitmap.
			setupCropView();
			refreshCropView();

		} catch (Exception | Error e) {
			Toast.makeText(Well_CropActivity.this, "Image could not be loaded", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onDestroy() {
		// Releases the banner view when the screen goes away.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	public final void setupCropView() {

		// The container holds exactly one child, the current CropView.
		cropContainer.removeAllViews();
		cropContainer.addView(cropView);

		rotateLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				rotateCrop();
			}
		});

		resetLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				refreshCropView();
			}
		});

		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				closeViewLayout.setVisibility(View.GONE);
			}
		});

		doneLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Passing true keeps the pixels inside the traced outline.
				applyMask(true);
			}
		});

	}

	/**
	 * Reset works by building a new CropView, whose constructor empties the static points list, so
	 * the outline applyMask would read is cleared too.
	 */
	public void refreshCropView() {

		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cropContainer.getLayoutParams();
		layoutParams.height = currentBitmap.getHeight();
		layoutParams.width = currentBitmap.getWidth();

		cropContainer.setLayoutParams(layoutParams);
		cropContainer.removeAllViews();
		this.cropView = new CropView(Well_CropActivity.this, currentBitmap);
		cropContainer.addView(cropView);

	}

	/**
	 * Rotates the current bitmap 90 degrees clockwise without refitting it, so 972x648 becomes
	 * 648x972; the container follows the new size and the outline starts over.
	 */
	public final void rotateCrop() {
		try {
			rotation += 90;
			if (rotation == 360) {
				rotation = 0;
			}
			currentBitmap = rotateBitmap(currentBitmap, 90);
			// Clears the preview of any earlier cut-out.
			ourImage.setImageBitmap(null);

			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cropContainer.getLayoutParams();
			layoutParams.height = currentBitmap.getHeight();
			layoutParams.width = currentBitmap.getWidth();

			cropContainer.setLayoutParams(layoutParams);

			cropView = new CropView(Well_CropActivity.this, currentBitmap);
			cropContainer.removeAllViews();
			cropContainer.addView(cropView);

		} catch (Exception e) {
			Toast.makeText(Well_CropActivity.this, "Check now Rotation Required or not", Toast.LENGTH_SHORT).show();
		}

	}

	// Check for Internet Connection
	public boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		// Counts a network that is still connecting as available.
		return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
	}

	public AdView adView;

	public final void loadBannerAd() {
		// Search for  banner_container(LinearLayout) in your xml and do not change
		// this id  according to  you
		adView = new AdView(getApplicationContext(), getResources().getString(R.string.banner_fb), AdSize.BANNER_HEIGHT_50);
		((LinearLayout) this.findViewById(R.id.banner_container)).addView(adView);
		// Hides the banner on a load error or after a click, and shows it once an ad arrives.
		adView.setAdListener(new AdListener() {
			@Override
			public void onError(Ad ad, AdError adError) {
				// Ad error callback
				bannerLayout.setVisibility(View.GONE);
			}

			@Override
			public void onAdLoaded(Ad ad) {
				// Ad loaded callback
				bannerLayout.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAdClicked(Ad ad) {
				// Ad clicked callback
				bannerLayout.setVisibility(View.GONE);
			}

			@Override
			public void onLoggingImpression(Ad ad) {
				// Ad impression logged callback
			}
		});

		// Request an ad
		adView.loadAd();
	}

	/**
	 * Same sizing as in onCreate, used by nextImage to fit each following photo into the available
	 * area before a new CropView is built.
	 */
	public final void fitBitmapToScreen() {

		if (deviceManufacturer.equals("samsung")) {
			Toast.makeText(Well_CropActivity.this, "Check now Rotation Required or not", Toast.LENGTH_SHORT)
					.show();
		} else if (deviceManufacturer.equals("Sony")) {
			Toast.makeText(Well_CropActivity.this, "Check now Rotation Required or not", Toast.LENGTH_SHORT)
					.show();
		}

		imageWidth = currentBitmap.getWidth();
		imageHeight = currentBitmap.getHeight();

		DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
		this.screenWidth = displaymetrics.widthPixels;
		this.screenHeight = displaymetrics.heightPixels;
		float density = this.getResources().getDisplayMetrics().density;
		int maxWidth = screenWidth - ((int) (1 * density));
		int maxHeight = screenHeight - ((int) (60 * density));

		// Grow small images while the next step still fits, or shrink large ones until they fit the available area
		if (imageWidth < maxWidth && imageHeight < maxHeight) {

			while (imageWidth * 1.1 < maxWidth - 20 && imageHeight * 1.1 < maxHeight) {
				imageWidth = Math.max(imageWidth + 1, (int) (imageWidth * 1.1));
				imageHeight = Math.max(imageHeight + 1, (int) (imageHeight * 1.1));
			}
			currentBitmap = Bitmap.createScaledBitmap(currentBitmap, imageWidth, imageHeight, true);
		}
		else
		{
			while (imageWidth > maxWidth || imageHeight > maxHeight) {
				imageWidth *= .9;
				imageHeight *= .9;
			}
			currentBitmap = Bitmap.createScaledBitmap(currentBitmap, imageWidth, imageHeight, true);
		}

		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cropContainer.getLayoutParams();
		layoutParams.height = currentBitmap.getHeight();
		layoutParams.width = currentBitmap.getWidth();

		cropContainer.setLayoutParams(layoutParams);

		// Builds a CropView and then lets refreshCropView replace it; any exception or error here
		// is caught and ignored, leaving the previous view in place.
		try{

		this.cropView = new CropView(Well_CropActivity.this, currentBitmap);

		refreshCropView();
		}catch (Exception | Error e) {

		}

	}

	/**
	 * Writes the bitmap as a PNG into the "demo" folder, which onCreate deletes on the next start.
	 * The name has one-second resolution, so two saves within the same second share a file. A
	 * failed write returns null, and the same image stays on screen.
	 */
	public class SaveImageTask extends AsyncTask<File, String, File> {
		public Bitmap bitmap;
		public ProgressDialog progressDialog;

		public SaveImageTask(Bitmap image) {
			bitmap = image;
		}

		@Override
		public File doInBackground(File... unused) {
			Bitmap image = bitmap;
			File fullPath = null;
			// Files go under the external storage root in "demo", created by mkdirs if it is
			// missing.
			File path = Environment.getExternalStorageDirectory();
			String dirPath = null;

			dirPath = "demo";
			File dir = new File(path.getAbsolutePath() + "/" + dirPath);
			dir.mkdirs();
			// Names follow year, month, day, then hour, minute, second.
			SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd_HHmmss");
			String pictureName = formatter.format(new Date()) + ".png";
			File file = new File(dir, pictureName);
			fullPath = file;

			// try-with-resources closes the stream; PNG is lossless, so the quality value of 100
			// has no effect.
			try (FileOutputStream stream = new FileOutputStream(file)) {
				image.compress(Bitmap.CompressFormat.PNG, 100, stream);

				stream.flush();
			}

			catch (Exception e) {
				e.printStackTrace();
				fullPath = null;
			}
			return fullPath;
		}

		@Override
		public void onPreExecute() {
			// A non-cancelable dialog blocks the screen while the file is written.
			progressDialog = new ProgressDialog(Well_CropActivity.this);
			progressDialog.setTitle("Please wait...");
			progressDialog.setCancelable(false);
			progressDialog.show();
		}

		@Override
		public void onPostExecute(File file) {
			ourImage.setImageBitmap(null);

			progressDialog.dismiss();
			if (file == null) {
				Toast.makeText(Well_CropActivity.this, "Image not saved", Toast.LENGTH_SHORT).show();
				return;
			}

			// Asks the media scanner to index the new file so gallery apps can see it; the
			// completion callback does nothing.
			MediaScannerConnection.scanFile(Well_CropActivity.this, new String[]{
					file.toString()
			}, null, new MediaScannerConnection.OnScanCompletedListener() {

				@Override
				public void onScanCompleted(String path, Uri uri) {
				}
			});

			// With three images, saving the third moves position from 2 to 3, the decode in
			// nextImage throws and is caught, and 3 equals the list size, so the edit screen
			// opens.
			nextImage();
			Log.e("size", String.valueOf(getImageList(Well_CropActivity.this).size()) + " :: " + position);
			if (getImageList(Well_CropActivity.this).size() == position) {
				Intent intent = new Intent(Well_CropActivity.this, ImageEditActivity.class);
				startActivity(intent);
				finish();
			}


		}
	}

	/**
	 * Freehand outline view; its points list is static and shared with applyMask, so only the most
	 * recently constructed view's outline is ever cut.
	 */
	public static class CropView extends View implements View.OnTouchListener {

		/**
		 * onDraw starts a curve segment at every second recorded point.
		 */
		public int pointSpacing = 2;
		public static List<Point> points;
		/**
		 * freeDrawing stays true while the outline is open; once it closes, touches go to the
		 * pinch detector instead.
		 */
		public boolean finished = false, startSet = false, freeDrawing = true;
		public Paint fillPaint = new Paint();
		public Paint strokePaint;
		public Bitmap sourceBitmap;
		public ViewGroup.LayoutParams layoutParams;
		public Point startPoint = null, endPoint = null;
		public Context context;
		public int horizontalMargin, verticalMargin;
		public int screenWidth, screenHeight, imageHeight, imageWidth;
		public ScaleGestureDetector detector;
		public float zoom = 1.0f;

		public CropView(Context context, Bitmap bitmap) {
			super(context);
			try {
				sourceBitmap = bitmap;
				imageWidth = sourceBitmap.getWidth();
				imageHeight = sourceBitmap.getHeight();
				System.out.println("img_width" + imageWidth + "img_height" + imageHeight);
				DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
				this.screenWidth = displaymetrics.widthPixels;
				this.screenHeight = displaymetrics.heightPixels;

				// Space left beside and below the image, set only when the image fits the screen
				// on that axis.
				if (imageWidth <= screenWidth) {
					horizontalMargin = screenWidth - imageWidth;
				}
				if (imageHeight <= screenHeight) {
					verticalMargin = screenHeight - imageHeight;
				}

				this.context = context;
				setFocusable(true);
				setFocusableInTouchMode(true);

				strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
				strokePaint.setStyle(Paint.Style.STROKE);
				// Dashes 10px long with 20px gaps, shifted by a phase of 5.
				strokePaint.setPathEffect(new DashPathEffect(new float[]{
						10, 20
				}, 5));
				strokePaint.setStrokeWidth(5);
				strokePaint.setColor(Color.WHITE);
				// Drawing a shadow layer on a path needs software rendering on the
				// hardware-accelerated pipeline, so the view switches to a software layer.
				if (android.os.Build.VERSION.SDK_INT >= 11) {
					setLayerType(View.LAYER_TYPE_SOFTWARE, strokePaint);
				}
				strokePaint.setShadowLayer(5.5f, 6.0f, 6.0f, 0x80000000);
				layoutParams = new ViewGroup.LayoutParams(sourceBitmap.getWidth(), sourceBitmap.getHeight());
				setOnTouchListener(this);
				// Replaces the shared static list, so every new view starts with an empty outline.
				points = new ArrayList<Point>();
				startSet = false;

				detector = new ScaleGestureDetector(context, new ScaleListener());
			}catch (Exception | Error e){

			}
		}

		public boolean getBooleanValue() {
			return finished;
		}

		@Override
		public void onDraw(Canvas canvas) {
			// Zoom only scales what is drawn; it changes only after the outline has closed, when
			// points are no longer recorded.
			canvas.scale(zoom, zoom);
			canvas.drawBitmap(sourceBitmap, 0, 0, null);

			// Each even index i is the control point of a quadratic curve ending at point i+1.
			// With five points: move to p0, curve via p2 to p3, then a line to p4, which also
			// becomes endPoint. With four points the path ends after the curve to p3.
			Path drawPath = new Path();
			boolean first = true;
			for (int i = 0; i < points.size(); i += pointSpacing) {
				Point point = points.get(i);
				if (first) {
					first = false;
					drawPath.moveTo(point.x, point.y);
				} else if (i < points.size() - 1) {
					Point next = points.get(i + 1);
					drawPath.quadTo(point.x, point.y, next.x, next.y);
				} else {
					// for last point
					endPoint = points.get(i);
					drawPath.lineTo(point.x, point.y);
				}
			}
			canvas.drawPath(drawPath, strokePaint);
		}

		@Override
		public boolean onTouch(View view, MotionEvent event) {

			Point point = new Point();
			// View coordinates are truncated to whole pixels.
			point.x = (int) event.getX();
			point.y = (int) event.getY();

			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				getMagLayout().setVisibility(View.VISIBLE);
			}

			if (event.getAction() == MotionEvent.ACTION_MOVE) {

				// Show a 100x100 magnified area around the touch point
				try {
					setDrawingCacheEnabled(true);
					buildDrawingCache();
					Bitmap bitmapNew = getDrawingCache();
					int h = 100;
					int l = 100;
					// The 100x100 patch is taken centred on the touch; a touch within 50px of an
					// edge puts part of it outside the cache, such as x = 30 giving a left edge of
					// -20, so createBitmap throws and the magnifier keeps its last image.
					float xFact = point.x - 50;
					float yFact = point.y - 50;
					Matrix mat = new Matrix();
					mat.postScale(1f, 1f); /* == scale + rotation */
					Bitmap bitmap2 = Bitmap.createBitmap(bitmapNew, Math.round(xFact), Math.round(yFact), l, h, mat, true);
					getMagImage().setImageBitmap(bitmap2);
					getMagImage().invalidate();
					destroyDrawingCache();
					setDrawingCacheEnabled(false);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// The first touch becomes the start point. Later points land only inside the image's
			// right and bottom edges, and a point that returns near the start closes the outline
			// by appending the start point.
			if (freeDrawing) {
				if (startSet) {
					if (isNearStart(startPoint, point)) {
						points.add(startPoint);
						freeDrawing = false;
						isClosable();
					} else {
						// stores touch points co-ordinates in a list
						if (point.x <= imageWidth && point.y <= imageHeight) {
							points.add(point);
						}
					}
				} else {
					if (point.x <= imageWidth && point.y <= imageHeight) {
						points.add(point);
					}
				}
				if (!startSet) {
					startPoint = point;
					startSet = true;
				}
			} else {

				detector.onTouchEvent(event);
			}
			invalidate();
			// On lift, an open outline with more than 12 points that has not returned to the start
			// is closed by appending the start point. With 12 or fewer points it stays open, and
			// the next touch keeps adding to it.
			if (event.getAction() == MotionEvent.ACTION_UP) {
				getMagLayout().setVisibility(View.GONE);
				endPoint = point;
				if (freeDrawing) {
					if (points.size() > 12 && !isNearStart(startPoint, endPoint)) {
						freeDrawing = false;
						points.add(startPoint);
						isClosable();
					}
				}

			}

			return true;
		}

		/**
		 * Strict comparisons mean both axes must differ by at most 2px, and at least 10 points
		 * must exist. Start (100,100) with end (102,98) counts as near; end (103,100) does not.
		 */
		public final boolean isNearStart(Point start, Point end) {
			if ((end.x - 3 < start.x && start.x < end.x + 3) && (end.y - 3 < start.y && start.y < end.y + 3)
					&& points.size() >= 10) {
				return true;
			} else {
				return false;
			}
		}

		public static boolean isClosable() {
			return true;
		}

		private float getZoom() {
			return zoom;
		}

		private float setZoom(float zm) {
			zoom = zm;
			return zoom;
		}

		private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				// Multiplies by this gesture's factor, then clamps to 0.1 through 5; for example,
				// zoom 4 with factor 1.5 gives 6, clamped to 5.
				setZoom(getZoom() * detector.getScaleFactor());

				// Don't let the object get too small or too large.
				setZoom(Math.max(0.1f, Math.min(getZoom(), 5.0f)));
				invalidate();
				return true;
			}
		}

	}

	/**
	 * Static so the static nested CropView can reach the magnifier; bindViews assigns both fields.
	 */
	public static RelativeLayout magnifierLayout;
	public static com.garneren.studio.photo.collage.FamilyTreePhotoCollage.view.CircleImageView magnifierImage;

	public static RelativeLayout getMagLayout() {
		return magnifierLayout;
	}

	public static com.garneren.studio.photo.collage.FamilyTreePhotoCollage.view.CircleImageView getMagImage() {
		return magnifierImage;
	}

	/**
	 * Increments before decoding. Past the end of the list, get throws, the exception is caught,
	 * and currentBitmap stays as it was; the toast shows the new position either way.
	 */
	public void nextImage() {

		position++;
		try {
			currentBitmap = BitmapFactory.decodeFile(imageList.get(position).path);
			fitBitmapToScreen();
		} catch (Exception e) {
			e.printStackTrace();
		}
		Toast.makeText(app, "image saved " + position, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Fills the traced outline with a 50px blur to form a soft alpha mask, then draws the photo
	 * through it: SRC_IN keeps pixels inside the shape and SRC_OUT keeps those outside. Any
	 * exception or error is caught and ignored.
	 */
	public void applyMask(boolean inside) {
		try {

			Log.e("height", String.valueOf(screenWidth) + " :: " + String.valueOf(screenHeight));
			System.out.println("ImageCrop=-=-=-=-=-");
			// The mask canvas is screenWidth wide and as tall as the photo.
			Bitmap output = Bitmap.createBitmap(screenWidth, currentBitmap.getHeight(), currentBitmap.getConfig());
			Canvas canvas = new Canvas(output);
			Paint paint = new Paint();
			BlurMaskFilter blur = new BlurMaskFilter(50, BlurMaskFilter.Blur.NORMAL);
			paint.setMaskFilter(blur);
			paint.setAntiAlias(true);
			Path path = new Path();

			// The path has no moveTo, so it begins at (0,0) and its first segment runs from the
			// top-left corner to the first traced point.
			for (int i = 0; i < CropView.points.size(); i++) {
				path.lineTo(CropView.points.get(i).x, CropView.points.get(i).y);
			}
			System.out.println("points" + CropView.points.size());
			// A paint with the default fill style fills the path as a closed shape.
			canvas.drawPath(path, paint);
			if (inside) {
				paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			} else {
				paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
			}
			canvas.drawBitmap(currentBitmap, 0, 0, paint);
			// Shows the cut-out as a preview, then saves it in the background; the task's
			// completion moves on to the next photo.
			ourImage.setImageBitmap(output);
			new SaveImageTask(output).execute();

		}catch (Exception | Error e){

		}
	}

	/**
	 * Returns a new bitmap; a positive angle turns clockwise, and 90 degrees swaps width and
	 * height.
	 */
	public static Bitmap rotateBitmap(Bitmap source, float angle) {
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
	}

	public static ArrayList getImageList(Well_CropActivity imageCrop) {
		return imageCrop.imageList;
	}
	/**
	 * Removes the folder by running "rm -r" through Runtime.exec only when the folder exists,
	 * without waiting for the process to finish; an IOException from starting it is ignored.
	 */
	public static void deleteFolder(String pathName){
		File dir = new File(pathName);

		if(dir.exists()) {

			String deleteCmd = "rm -r " + pathName;
			Runtime runtime = Runtime.getRuntime();
			try {
				runtime.exec(deleteCmd);
			} catch (IOException e) { }
		}

	}

}
