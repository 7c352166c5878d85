/*
 * Records an offline pickup for an order. onCreate loads the order's consignee details through the
 * controller, and onNext shows them. The pickup code is typed, or scanned through ScanCommActivity
 * with request code 50 and written into the field by decryptJson. Submitting sends the order id
 * and the code through getDeliverOffLine. A successful onOpreate returns RESULT_OK to the launcher
 * and closes the screen; failures and errors show a toast.
 */
package com.obtario.seller.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.utils.NetUtils;
import com.obtario.constants.TypeState;
import com.obtario.controller.OrderToolController;
import com.obtario.entity.OrderDetialInfo;
import com.obtario.seller.BaseActivity;
import com.obtario.seller.R;
import com.obtario.subscribers.OnOrderSubListener;

/**
 * @ClassName: OrderDeliverOffLineActivity
 * @Description: 线下取货
 */
public class OrderDeliverOffLineActivity extends BaseActivity implements View.OnClickListener,
        OnOrderSubListener<Object> {

    @BindView(R.id.txtTitle) TextView txtTitle;
    @BindView(R.id.txtConsignee) TextView txtConsignee;
    @BindView(R.id.txtPhoneNum) TextView txtPhoneNum;
    @BindView(R.id.txtAddress) TextView txtAddress;
    @BindView(R.id.txtLeaveMsg) TextView txtLeaveMsg;
    @BindView(R.id.etxtExpressNum) EditText etxtExpressNum;

    /**
     * Request code for the scanner, checked in onActivityResult.
     */
    private final int REQUEST_CODE = 50;
    private static final String AESSEED = "AES_SEED_PLACEHOLDER";

    /**
     * Fragment overload: the result goes back to the fragment's onActivityResult.
     */
    public static void launcher(Fragment fragment, String orderId, int reqestCode) {
        Intent intent = new Intent(fragment.getActivity(), OrderDeliverOffLineActivity.class);
        intent.putExtra("orderId", orderId);
        fragment.startActivityForResult(intent, reqestCode);
    }

    /**
     * Activity overload: the result goes back to the calling activity.
     */
    public static void launcher(Activity activity, String orderId, int reqestCode) {
        Intent intent = new Intent(activity, OrderDeliverOffLineActivity.class);
        intent.putExtra("orderId", orderId);
        activity.startActivityForResult(intent, reqestCode);
    }

    private String orderId;

    private OrderToolController<Object> toolController;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_deliver_off_line);
        ButterKnife.bind(this);
        txtTitle.setText("线下取货");
        orderId = getIntent().getStringExtra("orderId");
        toolController = new OrderToolController<>(this, mProDialog);
        // With no network the detail is not requested, and the fields keep their layout text.
        if (NetUtils.isNetworkAvailable(this)) {
            toolController.getOrderDetial(orderId);
        } else {
            showToast(R.string.netNotAvailable);
        }
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK answer to the scanner request changes the code field.
        if(resultCode == RESULT_OK){
            if(requestCode == REQUEST_CODE){
                String enJson = data.getStringExtra("resultText");
                decryptJson(enJson);
            }
        }
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.btnSubmit:
                if (NetUtils.isNetworkAvailable(this)) {
                    // Sends the code as typed or scanned, with no check for an empty one.
                    toolController.getDeliverOffLine(orderId,etxtExpressNum.getText().toString());
                } else {
                    showToast(R.string.netNotAvailable);
                }
                break;
            case R.id.txtScan:
                ScanCommActivity.launcher(this, REQUEST_CODE);
                break;
        }
    }

    // The scanned text is used as the pickup code unchanged
    private void decryptJson(String enStr){
        etxtExpressNum.setText(enStr);
    }

    /**
     * Success sets RESULT_OK for the caller and closes the screen. Failure shows the message and
     * keeps the screen open.
     */
    @Override public void onOpreate(TypeState.OrderClickType info, boolean isSuccess, String msg) {
        if(isSuccess){
            setResult(RESULT_OK);
            finish();
        }else{
            showToast(msg);
        }
    }

    @SuppressLint("SetTextI18n") @Override public void onNext(Object obj, boolean isMore) {
        if(obj instanceof OrderDetialInfo){
            OrderDetialInfo info = (OrderDetialInfo)obj;
            txtConsignee.setText(info.getName());
            txtPhoneNum.setText(info.getMobile());
            // Parts are joined with single spaces, as in "P C A D".
            txtAddress.setText(info.getProvince_name()+" "+info.getCity_name()+" "+info.getArea_name() +" "+info.getAddress());
            // An empty or null remark shows the "暂无" placeholder.
            txtLeaveMsg.setText(TextUtils.isEmpty(info.getBuyer_remark()) ? "暂无" : info.getBuyer_remark());
        }
    }

    /**
     * Controller errors are shown to the user as a toast.
     */
    @Override public void onError(int code, String msg) {
        showToast(msg);
    }

    @Override
    public String getToken() {
        return token;
    }

    /**
     * Plain holder for an order id and shop code pair, with getters and setters.
     */
    private class PickCode {
        private String orderId;
        private String shopCode;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getShopCode() {
            return shopCode;
        }

        public void setShopCode(String shopCode) {
            this.shopCode = shopCode;
        }
    }
}
