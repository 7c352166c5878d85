package com.obtario.zxing;

import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.obtario.zxing.utils.Constant;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Opens the back camera on a SurfaceView and decodes its preview frames with ZXing, one frame at a
 * time off the main thread, until a frame holds a code of the scan mode; the result and camera
 * failures go to the ScanListener on the main thread.
 */
public class ScanManager implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private final SurfaceView surfaceView;
    private final ScanListener listener;
    /**
     * Only the decoder thread uses it, one frame at a time, so two decodes never share its state.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Made again in each onResume, because shutdownNow in onPause leaves it refusing new tasks.
     */
    private ExecutorService decoder;
    private Camera camera;
    /**
     * True between surfaceCreated and surfaceDestroyed. While it is false, the camera must wait
     * for the callback.
     */
    private boolean hasSurface;

    /**
     * scanMode is Constant.REQUEST_SCAN_MODE_BARCODE_MODE, _QRCODE_MODE or _ALL_MODE (both).
     */
    public ScanManager(SurfaceView surfaceView, int scanMode, ScanListener listener) {
        this.surfaceView = surfaceView;
        this.listener = listener;
        EnumSet<BarcodeFormat> formats = EnumSet.noneOf(BarcodeFormat.class);
        // The mode is a bit mask: a mode with both bits gets both groups of formats, and one with
        // neither bit gets an empty format set.
        if ((scanMode & Constant.REQUEST_SCAN_MODE_BARCODE_MODE) != 0) {
            formats.addAll(EnumSet.of(BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.EAN_13,
                    BarcodeFormat.EAN_8, BarcodeFormat.CODABAR, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93,
                    BarcodeFormat.CODE_128, BarcodeFormat.ITF, BarcodeFormat.RSS_14, BarcodeFormat.RSS_EXPANDED));
        }
        if ((scanMode & Constant.REQUEST_SCAN_MODE_QRCODE_MODE) != 0) {
            formats.add(BarcodeFormat.QR_CODE);
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        // Byte content of codes that declare no encoding is read as UTF-8.
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);
    }

    public void onResume() {
        decoder = Executors.newSingleThreadExecutor();
        if (hasSurface) {
            // If the surface outlived the pause, surfaceCreated won't fire again, so the camera
            // opens here.
            openCamera();
        } else {
            // The camera opens once the preview surface exists.
            surfaceView.getHolder().addCallback(this);
        }
    }

    public void onPause() {
        // The camera closes first. A decode already running still posts, and the camera == null
        // check there drops it.
        closeCamera();
        decoder.shutdownNow();
        // With a live surface the callback stays, so surfaceDestroyed can still clear hasSurface.
        // Without one it is removed, so onResume never adds it twice.
        if (!hasSurface) {
            surfaceView.getHolder().removeCallback(this);
        }
    }

    /**
     * Decodes frames again after a result or an error; a camera that failed to open is tried again.
     */
    public void reScan() {
        // With an open camera, only the next frame is asked for. A camera that never opened is
        // retried only once the surface exists.
        if (camera != null) {
            camera.setOneShotPreviewCallback(this);
        } else if (hasSurface) {
            openCamera();
        }
    }

    private void openCamera() {
        try {
            // Camera.open() gives the first back-facing camera, or null on a device without one;
            // hence the check.
            camera = Camera.getNumberOfCameras() > 0 ? Camera.open() : null;
            if (camera == null) {
                throw new IllegalStateException("没有可用的相机");
            }
            camera.setPreviewDisplay(surfaceView.getHolder());
            camera.startPreview();
            // One frame at a time: the next frame is asked for only after this one is decoded, so
            // frames never queue up.
            camera.setOneShotPreviewCallback(this);
        } catch (Exception e) {
            // Releases a half-opened camera so a later reScan or resume can open it again.
            closeCamera();
            listener.scanError(e);
        }
    }

    private void closeCamera() {
        if (camera != null) {
            // The callback is cleared before release, so no frame arrives for a released camera.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Guards against a repeated surfaceCreated opening the camera twice.
        if (!hasSurface) {
            hasSurface = true;
            openCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the flag changes; closing the camera is left to onPause.
        hasSurface = false;
    }

    /**
     * The frame is in the camera's default NV21 format, whose first width*height bytes are the
     * luminance ZXing reads; a frame without a code asks for the next one.
     */
    @Override
    public void onPreviewFrame(final byte[] data, Camera cam) {
        // The size is read now, before the hand-off, because the camera may be released by the
        // time the decode runs. For a 640x480 preview, the decode reads the first 307200 bytes as
        // the whole, uncropped, unmirrored frame.
        final Camera.Size size = cam.getParameters().getPreviewSize();
        decoder.execute(new Runnable() {
            @Override
            public void run() {
                Result result = null;
                try {
                    result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(new PlanarYUVLuminanceSource(
                            data, size.width, size.height, 0, 0, size.width, size.height, false))));
                } catch (ReaderException e) {
                    // no code in this frame
                } finally {
                    // Clears the reader after every frame, found or not.
                    reader.reset();
                }
                final Result found = result;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The camera closed while the decode ran, so the frame is dropped and no
                        // new one is asked for.
                        if (camera == null) {
                            return;
                        }
                        if (found == null) {
                            camera.setOneShotPreviewCallback(ScanManager.this);
                        } else {
                            // No frame is requested after a result; reScan starts again.
                            listener.scanResult(found, new Bundle());
                        }
                    }
                });
            }
        });
    }
}
