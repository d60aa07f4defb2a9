// Stand-in for the device's camera: a Robolectric shadow of android.hardware.Camera whose
// takePicture hands the JPEG callback the frame set by setFrame, as a real camera's JPEG.
package stubs;

import android.graphics.Bitmap;
import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

import java.io.ByteArrayOutputStream;

@Implements(Camera.class)
public class CameraStandIn extends ShadowCamera {

    private static Bitmap frame;

    @RealObject
    private Camera camera;

    public static void setFrame(Bitmap bitmap) {
        frame = bitmap;
    }

    @Implementation
    @Override
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
            Camera.PictureCallback jpeg) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 100, out);
        // Unlike Camera, a null shutter or raw callback throws here.
        shutter.onShutter();
        raw.onPictureTaken(null, camera);
        jpeg.onPictureTaken(out.toByteArray(), camera);
    }
}
