/*
 * Drives BridalMainActivity under Robolectric and checks its behaviour through views, shadows and
 * saved files. start builds the activity and replays each surface callback with a 320 by 470 size,
 * which the tests rely on for the canvas bitmap's size and for the centre point 160, 235. Helpers
 * pick an overlay from the men list, feed a picked photo through a content resolver cursor, save
 * and find the written file, and render the canvas to read a pixel as displayed. Camera frames
 * come from CameraStandIn.setFrame, so the takePicture tests control the picture bytes.
 */
package com.zalroro.girls.photomontage.photoeditor.bridalmakeup.udictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;
import com.zalroro.girls.photomontage.photoeditor.bridalmakeup.udictionary.gallery.MyGalleryClass;
import com.zalroro.girls.photomontage.photoeditor.bridalmakeup.udictionary.pitcureeditor.adapter.BridalMenAdaptor;
import com.zalroro.girls.photomontage.photoeditor.bridalmakeup.udictionary.pitcureeditor.adapter.BridalWomenAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import stubs.CameraStandIn;

@RunWith(RobolectricTestRunner.class)
public class BridalMainActivityTest {

    private ActivityController<BridalMainActivity> controller;
    private BridalMainActivity activity;
    private SurfaceView surfaceView;
    private ImageView canvas;

    @Before
    public void start() {
        // setup takes the activity through create, start and resume and makes it visible.
        controller = Robolectric.buildActivity(BridalMainActivity.class).setup();
        activity = controller.get();
        surfaceView = activity.findViewById(R.id.cameraview);
        canvas = activity.findViewById(R.id.canvasImage);
        // Calling each registered callback by hand brings the activity through surface creation;
        // the 320 by 470 passed to surfaceChanged is the size the canvas bitmap gets.
        for (SurfaceHolder.Callback callback : shadowOf(surfaceView).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surfaceView.getHolder());
            callback.surfaceChanged(surfaceView.getHolder(), 0, 320, 470);
        }
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    private Camera camera() {
        // Reads the activity's Mcamera field by name through reflection, so renaming that field
        // breaks these tests.
        return ReflectionHelpers.getField(activity, "Mcamera");
    }

    private Bitmap photo() {
        // Reads only the bitmap the view holds; overlays show up in shown, which draws the whole
        // view.
        return ((BitmapDrawable) canvas.getDrawable()).getBitmap();
    }

    // the canvas as drawn: the photo with its overlays
    private int shown(int x, int y) {
        // Drawing the view into a bitmap of its own size runs its onDraw, so overlays painted
        // there are included.
        Bitmap shot = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.draw(new Canvas(shot));
        return shot.getPixel(x, y);
    }

    /**
     * For 200 by 100, x from 0 to 99 gets the left colour and x from 100 to 199 the right one.
     */
    private static Bitmap halves(int width, int height, int left, int right) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(left);
        Canvas canvas = new Canvas(bitmap);
        // The clip limits drawColor to the right half, leaving eraseColor's colour on the left.
        canvas.clipRect(width / 2, 0, width, height);
        canvas.drawColor(right);
        return bitmap;
    }

    /**
     * The men list shows only on every other click, so two clicks open it; clicking a position
     * then places or replaces the overlay.
     */
    private void pickOverlay(int position) {
        ListView list = activity.findViewById(R.id.menListView);
        view(R.id.openMenList).performClick();
        view(R.id.openMenList).performClick();
        list.performItemClick(null, position, 0);
    }

    private void pickPhoto(Bitmap picture) throws Exception {
        File file = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The resolver returns this one-row cursor for the URI, and its DATA column holds the
        // written file's path, so the activity can load the PNG from there.
        Uri uri = Uri.parse("content://com.android.providers.media.documents/document/image%3A7");
        RoboCursor cursor = new RoboCursor();
        cursor.setColumnNames(Arrays.asList(MediaStore.Images.Media.DATA));
        cursor.setResults(new Object[][] { { file.getPath() } });
        shadowOf(activity.getContentResolver()).setCursor(uri, cursor);
        // The gallery button must start an ACTION_PICK intent; the result then comes back as
        // RESULT_OK with the URI as data.
        view(R.id.G_button).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
    }

    private File saveAndFind(File folder) {
        view(R.id.saveBtn).performClick();
        // Exactly one file must be in the folder, so a test may save only once through this
        // helper.
        File[] saved = new File(folder, "stylishjewellerypiceditor").listFiles();
        assertEquals(1, saved.length);
        return saved[0];
    }

    @Test
    public void startShowsCameraAndTransparentCanvas() {
        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertTrue(shadowOf(camera()).isPreviewing());
        assertTrue(((LinearLayout) view(R.id.adlayout)).getChildAt(0) instanceof AdView);
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertEquals(320, photo().getWidth());
        assertEquals(470, photo().getHeight());
        assertEquals(Color.TRANSPARENT, photo().getPixel(160, 235));
        assertEquals(View.GONE, view(R.id.saveDiscardLayout).getVisibility());
        assertEquals(View.GONE, view(R.id.btn_rotates).getVisibility());
    }

    @Test
    public void takePictureShowsFrameTurnedWithOverlay() {
        // The frame goes through JPEG, so its colours come back only near the originals; that is
        // why the checks below use thresholds.
        CameraStandIn.setFrame(halves(200, 100, Color.YELLOW, Color.CYAN));
        pickOverlay(1);
        view(R.id.takePictureBtn).performClick();
        assertEquals(320, photo().getWidth());
        // Yellow has red 255 and cyan red 0, so a high red at y 20 and a low one at y 450 show
        // which half ended on top.
        assertTrue(Color.red(photo().getPixel(160, 20)) > 200); // left half turned to the top
        assertTrue(Color.red(photo().getPixel(160, 450)) < 50);
        // Overlay 1 covers the centre point with green on top of the taken picture.
        assertEquals(Color.GREEN, shown(160, 235));
        assertEquals(View.INVISIBLE, view(R.id.takePictureLayout).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.saveDiscardLayout).getVisibility());

        view(R.id.saveBtn).performClick(); // hides the canvas
        view(R.id.takePictureBtn).performClick();
        assertEquals(View.VISIBLE, canvas.getVisibility());
    }

    @Test
    public void pickedPhotoFillsCanvasAndCancelledPickChangesNothing() throws Exception {
        view(R.id.G_button).performClick();
        // Delivering null data with RESULT_CANCELED checks that the activity copes with a
        // cancelled pick that has no Intent.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertEquals(View.VISIBLE, view(R.id.takePictureBtn).getVisibility());
        assertEquals(View.GONE, view(R.id.btn_rotates).getVisibility());

        // The PNG is lossless, so exact colours hold: the 100 by 200 picture is stretched over the
        // 320 by 470 canvas, x 20 falls in its red half and x 300 in its blue half.
        pickPhoto(halves(100, 200, Color.RED, Color.BLUE));
        assertEquals(Color.RED, photo().getPixel(20, 235));
        assertEquals(Color.BLUE, photo().getPixel(300, 235));
        assertEquals(View.GONE, view(R.id.takePictureBtn).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.saveDiscardLayout).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.btn_rotates).getVisibility());
    }

    @Test
    public void rotateTurnsPickedPhoto() throws Exception {
        CameraStandIn.setFrame(halves(200, 100, Color.YELLOW, Color.CYAN));
        view(R.id.takePictureBtn).performClick();
        // After save, rotate is shown with no picked photo, and rotating must then leave the
        // cleared canvas transparent.
        view(R.id.saveBtn).performClick(); // shows rotate with no picked photo
        view(R.id.btn_rotates).performClick();
        assertEquals(Color.TRANSPARENT, photo().getPixel(160, 235));

        pickPhoto(halves(100, 200, Color.RED, Color.BLUE));
        // One turn of the picked photo puts its red left half at the top and its blue right half
        // at the bottom.
        view(R.id.btn_rotates).performClick();
        assertEquals(Color.RED, photo().getPixel(160, 20));
        assertEquals(Color.BLUE, photo().getPixel(160, 450));
    }

    @Test
    public void listsShowOnEveryOtherClickSharingOneFlag() {
        view(R.id.openMenList).performClick();
        assertEquals(View.GONE, view(R.id.menListViewLayout).getVisibility());
        view(R.id.openMenList).performClick();
        assertEquals(View.VISIBLE, view(R.id.menListViewLayout).getVisibility());
        assertTrue(((ListView) view(R.id.menListView)).getAdapter() instanceof BridalMenAdaptor);
        // Layout runs on the main looper, so idling it lets the list get a measured height.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view(R.id.menListView).getHeight() > 0);
        assertEquals(View.INVISIBLE, view(R.id.openWomenList).getVisibility());

        // The shared flag, flipped three times by the men button, makes the women button's first
        // click the one that opens its list, and the men list loses its adapter.
        view(R.id.openMenList).performClick();
        assertEquals(View.VISIBLE, view(R.id.openWomenList).getVisibility());
        view(R.id.openWomenList).performClick();
        assertEquals(View.VISIBLE, view(R.id.womenListViewLayout).getVisibility());
        assertTrue(((ListView) view(R.id.womenListView)).getAdapter() instanceof BridalWomenAdapter);
        assertNull(((ListView) view(R.id.menListView)).getAdapter());
    }

    @Test
    public void overlayIsPlacedThenReplaced() {
        pickOverlay(0);
        assertEquals(Color.RED, shown(160, 235));
        // A second pick swaps the overlay instead of adding one, and the new overlay keeps the old
        // one's centre.
        pickOverlay(1);
        assertEquals(Color.GREEN, shown(160, 235));
        assertNotEquals(Color.RED, shown(160 + 30, 235)); // the red one is gone, not under it
    }

    @Test
    public void dragMovesOverlayOnlyWhenTouchedOnIt() {
        pickOverlay(1);
        // A press at 10, 10 is outside the centred overlay, so the move that follows changes
        // nothing.
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 60, 70, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 60, 70, 0));
        assertEquals(Color.GREEN, shown(160, 235));

        // A press at the centre grabs the overlay, and a move of 50 right and 60 down shifts it by
        // the same amount, so the green point follows to 210, 295.
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 160, 235, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 210, 295, 0));
        assertEquals(Color.GREEN, shown(210, 295));
        assertNotEquals(Color.GREEN, shown(160, 235));
    }

    @Test
    public void saveWritesPngToExternalStorageWhenMounted() {
        // With storage reported as mounted, the save goes under the external storage directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        pickOverlay(0);
        File saved = saveAndFind(Environment.getExternalStorageDirectory());
        // The saved PNG holds the photo together with overlay 0, so its centre is red even though
        // the canvas bitmap is transparent there.
        assertEquals(Color.RED, BitmapFactory.decodeFile(saved.getPath()).getPixel(160, 235));
        assertEquals("Successfully saved", ShadowToast.getTextOfLatestToast());
        // The save sends a media scanner broadcast, and it is the first broadcast the application
        // sent.
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                shadowOf(activity.getApplication()).getBroadcastIntents().get(0).getAction());
        assertEquals(Color.TRANSPARENT, photo().getPixel(160, 235));
    }

    @Test
    public void saveWritesToFilesDirWhenNoStorageAndGalleryShowsIt() {
        Intent gallery = new Intent(activity, MyGalleryClass.class);
        // Before anything is saved, the gallery has no folder to list, so its grid is empty.
        GridView empty = Robolectric.buildActivity(MyGalleryClass.class, gallery).setup().get().findViewById(R.id.gridView);
        assertEquals(0, empty.getAdapter().getCount());

        pickOverlay(0);
        // Without the mounted state set, the save goes to the app's files directory instead.
        File saved = saveAndFind(activity.getFilesDir());
        assertEquals(Color.RED, BitmapFactory.decodeFile(saved.getPath()).getPixel(160, 235));

        view(R.id.galleryBtn).performClick();
        gallery = shadowOf(activity).getNextStartedActivity();
        // The gallery button's intent, built into a new MyGalleryClass, lists the one saved file
        // from that same folder.
        GridView grid = Robolectric.buildActivity(MyGalleryClass.class, gallery).setup().get().findViewById(R.id.gridView);
        assertEquals(saved, grid.getAdapter().getItem(0));
        assertEquals(1, grid.getAdapter().getCount());
    }

    @Test
    public void discardResetsCanvasAndRestartsPreview() throws Exception {
        pickPhoto(halves(100, 200, Color.RED, Color.BLUE));
        // Stopping the preview by hand shows that the discard button itself restarts it.
        camera().stopPreview();
        view(R.id.discardBtn).performClick();
        assertEquals(Color.TRANSPARENT, photo().getPixel(20, 235));
        assertTrue(shadowOf(camera()).isPreviewing());
        assertEquals(View.VISIBLE, view(R.id.takePictureLayout).getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.saveDiscardLayout).getVisibility());
    }

    @Test
    public void closeReleasesEverything() {
        pickOverlay(0);
        Camera camera = camera();
        PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
        controller.pause().stop().destroy();
        // Surface destruction is replayed by hand, just as start replayed creation.
        for (SurfaceHolder.Callback callback : shadowOf(surfaceView).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceDestroyed(surfaceView.getHolder());
        }
        assertNotEquals(Color.RED, shown(160, 235));
        assertNull(((ListView) view(R.id.menListView)).getAdapter());
        assertFalse(wakeLock.isHeld());
        assertTrue(shadowOf(camera).isReleased());
    }

    @Test
    public void trimCacheDeletesCacheFolder() throws Exception {
        File cache = activity.getCacheDir();
        new File(cache, "sub").mkdirs();
        new File(cache, "sub/a.png").createNewFile();
        // trimCache removes the cache folder itself along with its nested folders and files, not
        // just its contents.
        BridalMainActivity.trimCache(activity);
        assertFalse(cache.exists());
    }
}
