/*
 * Runs a camera-based photo montage screen: a live preview on a SurfaceView gives the background,
 * which can instead come from a gallery pick, and a decoration tapped in one of two lists is laid
 * over it as a draggable overlay. Save renders the canvas to a PNG in external storage, or in the
 * app's files directory when none is mounted, then tells the media scanner. Mcamera is opened in
 * surfaceCreated, previewed from surfaceChanged and released in surfaceDestroyed, so capture,
 * discard and save need the surface to exist. The replaceMap entry under key 1 and the bitmap
 * field keep exactly one overlay on the canvas across new backgrounds. Banner and interstitial ads
 * load in onCreate, and a screen-bright wake lock is held from onCreate until onDestroy.
 */
package com.zalroro.girls.photomontage.photoeditor.bridalmakeup.udictionary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.zalroro.girls.photomontage.photoeditor.bridalmakeup.udictionary.constant.BridalConstant;
import com.zalroro.girls.photomontage.photoeditor.bridalmakeup.udictionary.dragview.BridalDraggableBitmap;
import com.zalroro.girls.photomontage.photoeditor.bridalmakeup.udictionary.dragview.BridalDraggableImageView;
import com.zalroro.girls.photomontage.photoeditor.bridalmakeup.udictionary.gallery.MyGalleryClass;
import com.zalroro.girls.photomontage.photoeditor.bridalmakeup.udictionary.pitcureeditor.adapter.BridalMenAdaptor;
import com.zalroro.girls.photomontage.photoeditor.bridalmakeup.udictionary.pitcureeditor.adapter.BridalWomenAdapter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

public class BridalMainActivity extends Activity implements
		SurfaceHolder.Callback, View.OnClickListener {
	/**
	 * Shown as soon as it finishes loading, through the listener registered in onCreate.
	 */
	private InterstitialAd mInterstitialAd;
	/**
	 * True while the preview runs; surfaceChanged reads it to stop the old preview before
	 * attaching the holder again.
	 */
	boolean cameraview = false;
	private ImageView takePictureBtn, galleryBtn, openMenList, openWomenList;
	private ListView menListView, womenListView;
	private RelativeLayout takePictureLayout, saveDiscardLayout,
			menListViewLayout, womenListViewLayout;
	private Button saveBtn, discardBtn, Galery_button;
	private ImageView img;
	private Button btn_rotate;
	private BridalMenAdaptor menAdaptor;
	private BridalWomenAdapter womenAdapter;
	private BridalDraggableImageView canvasImage;
	private SurfaceView surfaceView;
	private SurfaceHolder surfaceHolder;
	private Camera Mcamera;
	/**
	 * Display size in pixels, read once in onCreate; backgrounds are stretched to it so the canvas
	 * fills the screen.
	 */
	private int screenHeight, screenWidth;
	/**
	 * captureBitmap is the latest camera frame and is recycled in onDestroy; bitmap is the last
	 * decoration chosen, laid over each new capture again.
	 */
	private Bitmap captureBitmap, bitmap;
	private Camera.ShutterCallback shutterCallback;
	private Camera.PictureCallback pictureCallback, pictureCallback2;
	/**
	 * One toggle shared by both list buttons; it starts false, so the first press of either button
	 * hides its panel and sets it true, and the next press opens a list.
	 */
	private Boolean flag = false;
	public Context context;
	/**
	 * Acquired in onCreate and released in onDestroy, keeping the screen on at full brightness
	 * while the activity exists.
	 */
	private PowerManager.WakeLock mWakeLock;
	Activity activity = this;
	private String extStorageDirectory = Environment.getExternalStorageDirectory()
			.toString();

	private String newFolder = "/stylishjewellerypiceditor/";

	// key 1 holds the id of the single overlay currently placed on the canvas
	private HashMap<Integer, Integer> replaceMap = new HashMap<Integer, Integer>();
	Boolean flg = false;
	/**
	 * Picks the rotate angle: 0 gives 90 degrees, 1 gives 180, 2 gives 360, and any other value
	 * leaves the matrix unrotated.
	 */
	int x = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK,
				"My Tag");
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bridalactivity_main);

		mInterstitialAd = new InterstitialAd(this);

		mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		AdRequest adRequest1 = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest1);

		// Prepare an
		// Interstitial Ad Listener
		mInterstitialAd.setAdListener(new AdListener() {

			@Override
			public void onAdLoaded() {
				mInterstitialAd.show();
				super.onAdLoaded();
			}

			@Override
			public void onAdLeftApplication() {
				super.onAdLeftApplication();
			}

		});

		LinearLayout adLayout = findViewById(R.id.adlayout);
		AdView adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
		adLayout.addView(adView);
		adView.loadAd(new AdRequest.Builder().build());

		mWakeLock.acquire();

		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;

		saveDiscardLayout = findViewById(R.id.saveDiscardLayout);
		takePictureLayout = findViewById(R.id.takePictureLayout);
		menListViewLayout = findViewById(R.id.menListViewLayout);
		womenListViewLayout = findViewById(R.id.womenListViewLayout);

		takePictureBtn = findViewById(R.id.takePictureBtn);
		galleryBtn = findViewById(R.id.galleryBtn);
		openMenList = findViewById(R.id.openMenList);
		openWomenList = findViewById(R.id.openWomenList);
		img = this.findViewById(R.id.m_imagview);
		discardBtn = findViewById(R.id.discardBtn);
		takePictureBtn.setVisibility(View.VISIBLE);

		btn_rotate = this.findViewById(R.id.btn_rotates);
		saveBtn = findViewById(R.id.saveBtn);
		Galery_button = this.findViewById(R.id.G_button);

		canvasImage = findViewById(R.id.canvasImage);
		// The trans drawable stretched to the screen is the empty background; discard and save
		// reset the canvas to it in the same way.
		Bitmap transBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.trans);
		transBitmap = Bitmap.createScaledBitmap(transBitmap, screenWidth,
				screenHeight, true);
		canvasImage.setImageBitmap(transBitmap);
		discardBtn.setOnClickListener(this);
		saveBtn.setOnClickListener(this);
		openMenList.setOnClickListener(this);
		openWomenList.setOnClickListener(this);
		takePictureBtn.setOnClickListener(this);
		galleryBtn.setOnClickListener(this);
		Galery_button.setOnClickListener(this);
		btn_rotate.setOnClickListener(this);

		menListView = findViewById(R.id.menListView);
		womenListView = findViewById(R.id.womenListView);
		btn_rotate.setVisibility(View.GONE);
		saveDiscardLayout.setVisibility(View.GONE);

		surfaceView = findViewById(R.id.cameraview);
		surfaceHolder = surfaceView.getHolder();
		surfaceHolder.addCallback(this);
		// Push buffers is the surface type that camera preview needed on older Android versions;
		// newer versions ignore it.
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

		// The shutter and raw callbacks do nothing; only the JPEG callback, the third argument to
		// takePicture, handles the photo.
		shutterCallback = new Camera.ShutterCallback() {

			@Override
			public void onShutter() {

			}
		};

		pictureCallback = new Camera.PictureCallback() {

			@Override
			public void onPictureTaken(byte[] data, Camera camera) {

			}
		};

		// Decodes the JPEG, rotates it upright, makes it the canvas background and puts the
		// current decoration back on top.
		pictureCallback2 = new Camera.PictureCallback() {

			@Override
			public void onPictureTaken(byte[] data, Camera camera) {

				Matrix matrix = new Matrix();
				matrix.postRotate(90);

				try {
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inPurgeable = true;

					captureBitmap = BitmapFactory.decodeByteArray(data, 0,
							data.length, options);

					// Width and height are swapped here because the 90 degree turn below swaps
					// them back, e.g. a 1080x1920 screen gives 1920x1080, rotated to 1080x1920.
					captureBitmap = Bitmap
							.createScaledBitmap(captureBitmap, screenHeight,
									screenWidth, true);

					captureBitmap = Bitmap.createBitmap(captureBitmap, 0, 0,
							captureBitmap.getWidth(), captureBitmap.getHeight(),
							matrix, true);

					canvasImage.setImageBitmap(captureBitmap);
					canvasImage.setVisibility(View.VISIBLE);

					// The first overlay added stores the id that addOverlayBitmap returns under
					// key 1; later ones replace that id, so the canvas holds one decoration at
					// most.
					if (bitmap != null) {
						BridalDraggableBitmap stamp1 = new BridalDraggableBitmap(
								bitmap);
						if (replaceMap.containsKey(1) == false) {
							replaceMap.put(1,
									canvasImage.addOverlayBitmap(stamp1));

						} else {
							canvasImage.replaceOverlayBitmap(stamp1,
									replaceMap.get(1));

						}
					}

				} catch (Throwable ex) {
					// Throwable also catches OutOfMemoryError from decoding a large photo; its
					// text is shown in a toast.
					Toast.makeText(getApplicationContext(), ex.toString(),
							Toast.LENGTH_LONG).show();

					ex.printStackTrace();
				} finally {
					// Runs on success or failure: the preview stays stopped on the captured frame
					// until discard or save restarts it, and save/discard replaces the capture
					// controls.
					camera.stopPreview();

					takePictureLayout.setVisibility(View.INVISIBLE);
					saveDiscardLayout.setVisibility(View.VISIBLE);
				}
			}
		};

		menListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				canvasImage.setVisibility(View.VISIBLE);

				// The tapped row position indexes BridalConstant.womenAddress, so that array needs
				// an entry for every row this list shows.
				bitmap = BitmapFactory.decodeResource(getResources(),
						BridalConstant.womenAddress[position]);

				BridalDraggableBitmap stamp1 = new BridalDraggableBitmap(bitmap);
				if (replaceMap.containsKey(1) == false) {
					replaceMap.put(1, canvasImage.addOverlayBitmap(stamp1));

				} else {
					canvasImage.replaceOverlayBitmap(stamp1, replaceMap.get(1));

				}
			}
		});

		womenListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				canvasImage.setVisibility(View.VISIBLE);

				// Same lookup and single-overlay rule as the other list: a new pick replaces the
				// decoration already on the canvas.
				bitmap = BitmapFactory.decodeResource(getResources(),
						BridalConstant.womenAddress[position]);
				BridalDraggableBitmap stamp1 = new BridalDraggableBitmap(bitmap);
				if (replaceMap.containsKey(1) == false) {
					replaceMap.put(1, canvasImage.addOverlayBitmap(stamp1));

				} else {
					canvasImage.replaceOverlayBitmap(stamp1, replaceMap.get(1));

				}
			}
		});
	}

	/**
	 * Request code for the system image picker, matched in onActivityResult.
	 */
	private static final int SELECT_PHOTO = 100;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {

		case SELECT_PHOTO:
			if (requestCode == SELECT_PHOTO) {
				if (resultCode == RESULT_OK) {
					if (data != null) {
						Uri selectedImage = data.getData();
						String[] filePathColumn = { MediaStore.Images.Media.DATA };
						// Resolves the picked content Uri to a file path through the MediaStore
						// DATA column; moveToFirst assumes the query returns one row.
						Cursor cursor = getContentResolver().query(
								selectedImage, filePathColumn, null, null,
								null);

						cursor.moveToFirst();
						int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
						String picturePath = cursor.getString(columnIndex);
						cursor.close();
						img.setVisibility(View.GONE);
						try {
							Matrix matrix = new Matrix();
							// A zero-degree rotation leaves the image as it was; createBitmap only
							// makes a copy through the matrix.
							matrix.postRotate(0);
							Bitmap transBitmap = BitmapFactory
									.decodeFile(picturePath);
							transBitmap = Bitmap.createBitmap(transBitmap, 0, 0,
									transBitmap.getWidth(),
									transBitmap.getHeight(), matrix, true);
							// Stretched to the screen size without keeping the aspect ratio.
							transBitmap = Bitmap.createScaledBitmap(transBitmap,
									screenWidth, screenHeight, true);
							canvasImage.setImageBitmap(transBitmap);

							// The unscaled original is kept in bt as the source for the rotate
							// button.
							bt = BitmapFactory.decodeFile(picturePath);
							canvasImage.setImageBitmap(transBitmap);
							canvasImage.setVisibility(View.VISIBLE);
						} catch (Exception e) {
							e.printStackTrace();
						}
						// After a gallery pick the capture button is hidden and save/discard and
						// rotate are shown.
						takePictureBtn.setVisibility(View.GONE);
						saveDiscardLayout.setVisibility(View.VISIBLE);
						btn_rotate.setVisibility(View.VISIBLE);
					}
				}
			}

			break;
		}
	}

	/**
	 * Rotation source: set by a gallery pick and replaced by each rotation's result.
	 */
	Bitmap bt;

	public static boolean isSdPresent() {

		// True only when external storage is mounted with read and write access.
		return android.os.Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);

	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

		Log.e("tag", "surface_changed_called");

		// The running preview is stopped first so that the changed surface gets a fresh preview.
		if (cameraview) { // check if camera preview is being displayed
			Mcamera.stopPreview();
			cameraview = false;

			Log.e("tag", "cameraView false");
		}

		if (Mcamera != null) { // check if camera is available
			try {
				Mcamera.setPreviewDisplay(surfaceHolder);
				Mcamera.startPreview();
				cameraview = true;

				Log.e("tag", "cameraView true");

			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {

		Log.e("tag", "surface_created_called");

		// The no-argument open gives the first back-facing camera; turning the display 90 degrees
		// suits portrait, and the preview itself starts in surfaceChanged.
		Mcamera = Camera.open();
		Mcamera.setDisplayOrientation(90);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {

		Log.e("tag", "surface_destroyted_called");

		// Releasing lets other apps use the camera; any exception, such as Mcamera already being
		// null, is ignored.
		try {
			Mcamera.stopPreview();

			Mcamera.release(); // call release function to release the camera
								// resources
			Mcamera = null;
			cameraview = false;

		} catch (Exception e) {
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.galleryBtn: {

			// This button opens the app's own gallery screen, while G_button uses the system
			// picker, whose result returns through onActivityResult.
			Intent i = new Intent(BridalMainActivity.this, MyGalleryClass.class);

			startActivity(i);
			break;
		}
		case R.id.G_button: 
			Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
					android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			photoPickerIntent.setType("image/*");
			startActivityForResult(photoPickerIntent, SELECT_PHOTO);
		
			break;

		case R.id.takePictureBtn: {
			saveDiscardLayout.setVisibility(View.GONE);
			btn_rotate.setVisibility(View.GONE);
			// Needs an open camera with the preview running; the photo arrives in
			// pictureCallback2.
			Mcamera.takePicture(shutterCallback, pictureCallback,
					pictureCallback2);
		}
			break;

		case R.id.openMenList: {
			// The other list's adapter is dropped first, so at most one list holds an adapter.
			womenListView.setAdapter(null);
			if (womenAdapter != null) {
				womenAdapter = null;
			}
			System.gc();
			// Flag true opens the men list and hides the women button; false closes it and shows
			// that button again.
			if (flag) {

				menAdaptor = new BridalMenAdaptor(this);
				menListView.setAdapter(menAdaptor);

				openWomenList.setVisibility(View.INVISIBLE);
				menListViewLayout.setVisibility(View.VISIBLE);

				flag = false;
			} else {
				openWomenList.setVisibility(View.VISIBLE);
				menListViewLayout.setVisibility(View.GONE);
				flag = true;
			}
			break;
		}

		case R.id.openWomenList: {

			menListView.setAdapter(null);
			if (menAdaptor != null) {
				menAdaptor = null;
			}

			// Because the flag is shared, pressing this right after the men list opened sees false
			// and only hides the women panel.
			if (flag) {
				womenAdapter = new BridalWomenAdapter(this);
				womenListView.setAdapter(womenAdapter);
				womenListViewLayout.setVisibility(View.VISIBLE);
				flag = false;
			} else {
				womenListViewLayout.setVisibility(View.GONE);
				flag = true;
			}
			break;
		}

		case R.id.discardBtn:

		{
			img.setVisibility(View.GONE);
			takePictureBtn.setVisibility(View.VISIBLE);
			// Restarts the preview that the capture callback stopped.
			Mcamera.startPreview();
			System.gc();

			takePictureLayout.setVisibility(View.VISIBLE);
			saveDiscardLayout.setVisibility(View.INVISIBLE);
			Bitmap transBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.trans);
			transBitmap = Bitmap.createScaledBitmap(transBitmap, screenWidth,
					screenHeight, true);
			canvasImage.setImageBitmap(transBitmap);

		}
			break;
		case R.id.saveBtn: {
			String SDCardLocation;

			btn_rotate.setVisibility(View.VISIBLE);
			takePictureBtn.setVisibility(View.VISIBLE);
			canvasImage.setVisibility(View.GONE);
			// Saves to a folder under external storage when mounted, otherwise to the same folder
			// name under the app's internal files directory.
			if (isSdPresent()) {

				File folder = new File(extStorageDirectory + newFolder);
				if (!folder.exists()) { // if folder (Folder_Name) not
										// exists then make automatic new folder
					folder.mkdirs();
				}

				SDCardLocation = extStorageDirectory + newFolder;

			} else {

				try {
					File folder = new File(getFilesDir() + newFolder);
					if (!folder.exists()) {
						folder.mkdir();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				SDCardLocation = (getFilesDir() + newFolder);
			}
			Calendar currentDate = Calendar.getInstance();
			// The name is built from year, short month name, day, unpadded hour, minutes and
			// seconds; two saves in the same second get one name, and FileOutputStream overwrites
			// the first file.
			SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMMddHmmss");
			String dateNow = formatter.format(currentDate.getTime());

			File file = new File(SDCardLocation + dateNow + ".9.PNG");

			FileOutputStream fos;
			try {
				Log.e("tag", "picture save");
				fos = new FileOutputStream(file);
				// The drawing cache holds the view as rendered, background with overlays; it is
				// copied before the cache is turned off, since disabling the cache discards it.
				canvasImage.setDrawingCacheEnabled(true);
				Bitmap bitmap = Bitmap.createBitmap(canvasImage
						.getDrawingCache());
				canvasImage.setDrawingCacheEnabled(false);
				// PNG is lossless, so the quality value 100 has no effect.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);

				try {
					fos.flush();

					fos.close();
					// Asks the media scanner to index the new file so it shows up in gallery apps.
					scanPhoto(file.toString());
				} catch (IOException e) {
					e.printStackTrace();
				}
				Toast.makeText(this, "Successfully saved", Toast.LENGTH_SHORT)
						.show();
				System.gc();
				Mcamera.startPreview();
				takePictureLayout.setVisibility(View.VISIBLE);
				saveDiscardLayout.setVisibility(View.GONE);
				Bitmap transBitmap = BitmapFactory.decodeResource(
						getResources(), R.drawable.trans);
				transBitmap = Bitmap.createScaledBitmap(transBitmap,
						screenWidth, screenHeight, true);
				canvasImage.setImageBitmap(transBitmap);
				sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
						Uri.fromFile(file)));

			} catch (FileNotFoundException e) {
				// Reached when the file cannot be opened, e.g. when the folder could not be
				// created.
				Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();
			}
			break;

		}
		case R.id.btn_rotates:

		{
			Matrix matrixTwo = new Matrix();
			try {

				switch (x) {
				case 0:

					matrixTwo.postRotate(90);

					break;
				case 1:
					matrixTwo.postRotate(180);

					break;
				case 2:
					matrixTwo.postRotate(360);
					break;
				}
			}

			catch (Exception e) {
				e.printStackTrace();
			}
			// With no gallery image picked there is nothing to rotate.
			if (bt == null) {
				break;
			}
			// Each press rotates the last result again, so with x at 0 the image turns another 90
			// degrees every time; the stored result is the screen-sized copy, not the original.
			bt = Bitmap.createBitmap(bt, 0, 0, bt.getWidth(), bt.getHeight(),
					matrixTwo, true);
			bt = Bitmap.createScaledBitmap(bt, screenWidth, screenHeight, true);

			canvasImage.setImageBitmap(bt);
		}
		}
	}

	/**
	 * Broadcasts a scan request for one file so the media store indexes it.
	 */
	private void scanPhoto(String imageFileName) {

		Intent mediaScanIntent = new Intent(
				Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		File f = new File(imageFileName);
		Uri contentUri = Uri.fromFile(f);
		mediaScanIntent.setData(contentUri);
		sendBroadcast(mediaScanIntent);

	}

	/* delete cache */
	public static void trimCache(Context context) {
		// Any exception while clearing the cache is ignored.
		try {
			File dir = context.getCacheDir();
			if (dir != null && dir.isDirectory()) {
				deleteDir(dir);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Deletes depth-first, stopping at the first child that fails and returning false, with the
	 * remaining entries left in place; a plain file is deleted directly.
	 */
	public static boolean deleteDir(File dir) {
		if (dir != null && dir.isDirectory()) {
			String[] children = dir.list();
			for (int i = 0; i < children.length; i++) {
				boolean success = deleteDir(new File(dir, children[i]));
				if (!success) {
					return false;
				}
			}
		}
		return dir.delete();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// A fresh map drops key 1 so it no longer points at an overlay that removeAll has taken
		// off the canvas.
		replaceMap = new HashMap<Integer, Integer>();
		canvasImage.removeAll();

		if (captureBitmap != null) {
			captureBitmap.recycle();
			captureBitmap = null;
		}
		womenListView.setAdapter(null);
		if (womenAdapter != null) {
			womenAdapter = null;
		}

		menListView.setAdapter(null);
		if (menAdaptor != null) {
			menAdaptor = null;
		}
		// Pairs with the acquire in onCreate.
		mWakeLock.release();
		System.gc();
	}
}
