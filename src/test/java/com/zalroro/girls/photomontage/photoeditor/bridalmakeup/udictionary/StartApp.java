/*
 * Builds the main activity through Robolectric's setup and replays the camera surface's callbacks
 * at the surface view's own size, so the preview and canvas are set up. It then renders the
 * window's decor view into an ARGB bitmap and writes it out as a PNG.
 */
package com.zalroro.girls.photomontage.photoeditor.bridalmakeup.udictionary;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;

// Starts the app as Android would (mvn -q test -Dtest=StartApp) and writes a picture of its screen.
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        BridalMainActivity activity = Robolectric.buildActivity(BridalMainActivity.class).setup().get();
        SurfaceView surfaceView = activity.findViewById(R.id.cameraview);
        for (SurfaceHolder.Callback callback : Shadows.shadowOf(surfaceView).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surfaceView.getHolder());
            // The surface view's own measured size is passed here, unlike the fixed 320 by 470 in
            // BridalMainActivityTest, so the canvas matches the laid-out screen.
            callback.surfaceChanged(surfaceView.getHolder(), 0, surfaceView.getWidth(), surfaceView.getHeight());
        }
        View window = activity.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(screen));
        // The path is relative to the working directory, so under Maven it lands in the project's
        // target folder.
        File file = new File("target/screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("The app's screen: " + file);
    }
}
