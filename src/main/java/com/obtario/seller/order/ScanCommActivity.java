/*
 * Runs the camera scan screen and returns the decoded text. onCreate builds a ScanManager on the
 * capture_preview surface with the intent's mode (all formats if the extra is absent) and starts
 * the looping scan-line animation. onResume and onPause start and stop the manager's camera and
 * decoder. The manager calls back either scanResult, which finishes with RESULT_OK and the text
 * under "resultText", or scanError, which shows a toast and reveals btnScanAgain; that button
 * clears the result text and calls reScan.
 */
package com.obtario.seller.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.Result;
import com.obtario.seller.BaseActivity;
import com.obtario.seller.R;
import com.obtario.zxing.ScanListener;
import com.obtario.zxing.ScanManager;
import com.obtario.zxing.utils.Constant;

/**
 * @ClassName: ScanCommActivity
 * @Description: 扫一扫: scans a barcode or QR code with the camera and returns its text to the
 * caller as the "resultText" extra with RESULT_OK.
 */
public class ScanCommActivity extends BaseActivity implements ScanListener, View.OnClickListener {

    @BindView(R.id.txtScanResult) TextView txtScanResult;
    @BindView(R.id.btnScanAgain) Button btnScanAgain;
    @BindView(R.id.ivScanLine) ImageView ivScanLine;
    @BindView(R.id.scan_image) ImageView scanImage;
    @BindView(R.id.rlayCaptureView) RelativeLayout rlayCaptureView;
    @BindView(R.id.rlayContainer) RelativeLayout rlayContainer;

    private ScanManager scanManager;

    /**
     * Scans in all modes, since waybill numbers are barcodes and pickup codes QR codes.
     */
    public static void launcher(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ScanCommActivity.class);
        intent.putExtra(Constant.REQUEST_SCAN_MODE, Constant.REQUEST_SCAN_MODE_ALL_MODE);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_comm);
        ButterKnife.bind(this);
        // The constructor only keeps the surface and sets the decode formats; the camera is opened
        // later, in onResume or once the surface has been created.
        scanManager = new ScanManager((SurfaceView) findViewById(R.id.capture_preview),
                getIntent().getIntExtra(Constant.REQUEST_SCAN_MODE, Constant.REQUEST_SCAN_MODE_ALL_MODE), this);
        // The scan line sweeps down the crop frame.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0.95f);
        // One sweep from the top to 95% of the parent's height takes 2000 ms, and with the default
        // restart mode each repeat jumps back to the top.
        animation.setDuration(2000);
        animation.setRepeatCount(Animation.INFINITE);
        ivScanLine.startAnimation(animation);
    }

    @Override protected void onResume() {
        super.onResume();
        // Hidden before scanManager.onResume, because when the surface already exists that call
        // opens the camera at once, and a failure then calls scanError, which must be able to show
        // the button again.
        btnScanAgain.setVisibility(View.GONE);
        scanManager.onResume();
    }

    @Override protected void onPause() {
        // Pausing the manager before super releases the camera and shuts the decoder down; a
        // decode already posted to the main thread then finds no camera and does nothing.
        scanManager.onPause();
        super.onPause();
    }

    @Override public void scanResult(Result rawResult, Bundle bundle) {
        txtScanResult.setText(rawResult.getText());
        // The manager posts this on the main looper, so views and setResult are used directly; the
        // text goes out under "resultText", the key callers read.
        setResult(RESULT_OK, new Intent().putExtra("resultText", rawResult.getText()));
        finish();
    }

    @Override public void scanError(Exception e) {
        showToast(e.getMessage());
        // The error comes from a camera that failed to open and has been closed again, so nothing
        // more is decoded until the button's reScan tries to open it.
        btnScanAgain.setVisibility(View.VISIBLE);
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.btnScanAgain:
                btnScanAgain.setVisibility(View.GONE);
                txtScanResult.setText("");
                // With no camera open, reScan reopens it only if the preview surface still exists;
                // with one open, it asks for one more preview frame.
                scanManager.reScan();
                break;
        }
    }
}
