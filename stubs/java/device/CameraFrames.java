/*
 * Stand-in for the device's camera sensor, which the host (Robolectric) does not have: the preview frame (NV21,
 * luminance first) that the camera hands a screen's Camera.PreviewCallback while a picture — e.g. a QR code shown on
 * another phone — fills the middle of its view. The tests and the start command pass it on as the camera would.
 */
package device;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;

import java.util.Arrays;

public final class CameraFrames {
    private CameraFrames() {
    }

    /** The frame of the camera's preview size, the picture scaled into its middle square on white. */
    public static byte[] nv21(Bitmap picture, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        int width = size.width;
        int height = size.height;
        byte[] frame = new byte[width * height * 3 / 2];
        Arrays.fill(frame, 0, width * height, (byte) 255);
        // Chroma is a flat 128, so the frame is greyscale, while a real camera's frame carries the
        // picture's colour.
        Arrays.fill(frame, width * height, frame.length, (byte) 128);
        int side = Math.min(width, height);
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                int c = picture.getPixel(x * picture.getWidth() / side, y * picture.getHeight() / side);
                frame[(top + y) * width + left + x] = (byte) ((Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000);
            }
        }
        return frame;
    }
}
