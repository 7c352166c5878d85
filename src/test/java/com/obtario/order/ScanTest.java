/*
 * Checks the waybill scan path from the deliver screen. The scan screen is opened by the deliver
 * screen's click, its preview surface is driven by hand, and a synthetic camera frame carrying a
 * barcode is fed to the open camera. With no camera registered, the screen must report that and
 * offer a retry. Once a camera is registered, the retry opens it, and the decoded number travels
 * back into the deliver screen's number field.
 */
package com.obtario.order;

import static com.obtario.order.Orders.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.obtario.Stand;
import com.obtario.seller.R;
import com.obtario.seller.order.OrderDeliverActivity;
import com.obtario.seller.order.ScanCommActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;

import stub.server.OrderPaths;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    /**
     * Job 8 from the deliver screen's 扫描: with no camera the scan screen says so and offers
     * 重新扫描; with a camera, a preview frame holding a CODE_128 waybill number is decoded and the
     * number comes back into the deliver screen.
     */
    @Test
    public void scansAWaybillNumber() throws Exception {
        OrderPaths.Order order = Orders.paid(Stand.login(), "1");
        OrderDeliverActivity deliver = Robolectric.buildActivity(OrderDeliverActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), OrderDeliverActivity.class).putExtra("orderId", order.id)).setup().get();
        deliver.findViewById(R.id.txtScan).performClick();
        ScanCommActivity scan = Orders.opened(deliver, ScanCommActivity.class);
        ShadowSurfaceView.FakeSurfaceHolder holder =
                shadowOf((SurfaceView) scan.findViewById(R.id.capture_preview)).getFakeSurfaceHolder();
        // Each registered callback is told that the surface was created. The callbacks are copied
        // first, so a callback that changes the holder's list cannot disturb the loop.
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        assertEquals("没有可用的相机", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, scan.findViewById(R.id.btnScanAgain).getVisibility());

        // Camera 0 is registered only now, so the first open above finds no camera and the retry
        // is the one that succeeds.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        scan.findViewById(R.id.btnScanAgain).performClick();
        // The camera is read by reflection from the screen's scanManager field, because that
        // instance's preview callback is the one the frame must reach.
        Camera camera = ReflectionHelpers.getField(ReflectionHelpers.getField(scan, "scanManager"), "camera");
        shadowOf(camera).invokePreviewCallback(frame("SF1234567890"));
        Stand.until(scan::isFinishing);
        assertEquals("SF1234567890", text(scan, R.id.txtScanResult));
        Orders.returnResult(deliver, scan);
        assertEquals("SF1234567890", text(deliver, R.id.etxtExpressNum));
    }

    /** A 640x480 NV21 preview frame (the camera's default) with the text as a CODE_128 barcode. */
    private static byte[] frame(String text) throws Exception {
        BitMatrix code = new MultiFormatWriter().encode(text, BarcodeFormat.CODE_128, 400, 160);
        // NV21 holds a full-size luma plane followed by half as many chroma bytes: 640 x 480 x 3 /
        // 2 = 460800 bytes, of which the first 307200 are luma.
        byte[] frame = new byte[640 * 480 * 3 / 2];
        // Setting every byte to 255 makes the luma plane white, which is the background the dark
        // bars are drawn on.
        Arrays.fill(frame, (byte) 255);
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                if (code.get(x, y)) {
                    // Centres the 400 x 160 code in the frame, since 120 = (640 - 400) / 2 and 160
                    // = (480 - 160) / 2. Each dark module sets the luma byte at row y + 160,
                    // column x + 120 to 0.
                    frame[(y + 160) * 640 + x + 120] = 0;
                }
            }
        }
        return frame;
    }
}
