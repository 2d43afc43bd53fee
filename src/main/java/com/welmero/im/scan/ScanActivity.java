/*
 * Screen that scans a QR code from the camera preview. The SurfaceView's holder callbacks drive
 * the camera: surfaceCreated opens the default camera and starts a preview that calls
 * onPreviewFrame for each frame, and each frame goes to ZXing's QRCodeReader. The first frame that
 * decodes releases the camera, returns the text and finishes the screen, while frames that do not
 * decode are ignored. The camera field is shared by all the callbacks, and releaseCamera nulls it,
 * so a second release does nothing.
 */
package com.welmero.im.scan;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.UI;
import com.welmero.im.R;

import java.io.IOException;

/**
 * 扫一扫：相机预览，认出二维码后以 EXTRA_RESULT 交回其文字（RESULT_OK）并结束；结果由打开者按请求码处理
 */
public class ScanActivity extends UI implements SurfaceHolder.Callback, Camera.PreviewCallback {
    public static final String EXTRA_RESULT = "result";
    private Camera camera;

    public static void openActivity(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ScanActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        findView(R.id.scan_back_iv).setOnClickListener(v -> finish());
        ((SurfaceView) findView(R.id.scan_preview)).getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Camera.open() with no argument opens the first back-facing camera. Any
            // RuntimeException from opening or setting it up lands in the catch, which shows a
            // toast and closes the screen.
            camera = Camera.open();
            // Only the on-screen preview is rotated for portrait; the bytes passed to
            // onPreviewFrame keep the sensor orientation.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            ToastHelper.showToast(this, "无法打开相机");
            finish();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    /** 相机的一帧（NV21，亮度在前）：认出二维码就交回 */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Frames can still arrive after finish has been requested, and they are dropped here.
        if (isFinishing()) {
            return;
        }
        // The luminance source covers the whole frame (left 0, top 0, full preview width and
        // height, not mirrored) and reads only the Y plane at the start of the buffer.
        Camera.Size size = camera.getParameters().getPreviewSize();
        try {
            String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new PlanarYUVLuminanceSource(
                    data, size.width, size.height, 0, 0, size.width, size.height, false)))).getText();
            // The camera is released before finishing, so no later frame can decode again and
            // deliver a second result.
            releaseCamera();
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT, text));
            finish();
        } catch (ReaderException e) {
            // 这一帧没有认出码，等下一帧
        }
    }

    /**
     * Clearing the preview callback before stopping keeps late frames from reaching
     * onPreviewFrame. Once camera is null, further calls do nothing.
     */
    private void releaseCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Covers an activity that goes away without its surface being destroyed first.
        releaseCamera();
        super.onDestroy();
    }
}
