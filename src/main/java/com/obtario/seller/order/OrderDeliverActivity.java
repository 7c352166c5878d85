/*
 * Ships an order online. The order's consignee details are loaded through the controller and shown
 * in onNext. The seller picks a logistics company, with request code 1, and scans or types a
 * tracking number, with request code 50. Both come back through onActivityResult. Submitting sends
 * a Deliver operation. On success onOpreate returns RESULT_OK to whoever launched the screen and
 * closes it.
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
import com.obtario.entity.WBCompany;
import com.obtario.seller.BaseActivity;
import com.obtario.seller.R;
import com.obtario.subscribers.OnOrderSubListener;

/**
 * @ClassName: OrderDeliverActivity
 * @Description: 物流在线发货
 */
public class OrderDeliverActivity extends BaseActivity implements View.OnClickListener, OnOrderSubListener<Object> {

    @BindView(R.id.txtTitle) TextView txtTitle;
    @BindView(R.id.txtConsignee) TextView txtConsignee;
    @BindView(R.id.txtPhoneNum) TextView txtPhoneNum;
    @BindView(R.id.txtAddress) TextView txtAddress;
    @BindView(R.id.txtLeaveMsg) TextView txtLeaveMsg;
    @BindView(R.id.txtECName) TextView txtECName;
    @BindView(R.id.etxtExpressNum) EditText etxtExpressNum;

    /**
     * The company chosen on the company screen. It stays null until a result arrives, and
     * submitting is refused while it is null.
     */
    private WBCompany wbcInfo;
    /**
     * Scanner request code. It must differ from the 1 used for the company picker, because
     * onActivityResult tells the two results apart only by code.
     */
    private final int REQUEST_CODE = 50;

    /**
     * Fragment overload: the result goes back to the fragment's onActivityResult.
     */
    public static final void launcher(Fragment fragment, String orderId, int reqestCode) {
        Intent intent = new Intent(fragment.getActivity(), OrderDeliverActivity.class);
        intent.putExtra("orderId", orderId);
        fragment.startActivityForResult(intent, reqestCode);
    }

    /**
     * Activity overload: the result goes back to the calling activity.
     */
    public static final void launcher(Activity activity, String orderId, int reqestCode) {
        Intent intent = new Intent(activity, OrderDeliverActivity.class);
        intent.putExtra("orderId", orderId);
        activity.startActivityForResult(intent, reqestCode);
    }

    /**
     * Read from the launch intent in onCreate. The detail load and the submit both use it.
     */
    private String orderId;

    private OrderToolController<Object> toolController;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_deliver);
        ButterKnife.bind(this);
        txtTitle.setText("发货");
        orderId = getIntent().getStringExtra("orderId");
        // Passing this makes the activity the listener for the controller's results.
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
        // A cancelled result is ignored, so the earlier number or company stays.
        if(resultCode == RESULT_OK){
            if(requestCode == REQUEST_CODE){
                // The scanned text replaces whatever number was typed.
                etxtExpressNum.setText(data.getStringExtra("resultText"));
            }else if(requestCode == 1){
                wbcInfo = (WBCompany)data.getSerializableExtra("wbCompany");
                txtECName.setText(wbcInfo.getCompany_name());
            }
        }
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.layExpressCompany:
                WBCompanyActivity.launcher(this, 1);
                break;
            case R.id.btnSubmit:
                if (NetUtils.isNetworkAvailable(this)) {
                    if (wbcInfo != null) {
                        // Sends the order id, the company's key and the tracking number exactly as
                        // typed. This method checks only that a company was picked.
                        toolController.opreateByType(TypeState.OrderClickType.Deliver,
                                orderId,
                                wbcInfo.getCompany_key(),
                                etxtExpressNum.getText().toString()
                        );
                    } else {
                        showToast("请选择物流公司");
                    }
                } else {
                    showToast(R.string.netNotAvailable);
                }
                break;
            case R.id.txtScan:
                ScanCommActivity.launcher(this, REQUEST_CODE);
                break;
        }
    }

    /**
     * Success sets RESULT_OK for the caller and closes the screen. Failure keeps the screen open
     * and shows the message.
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
            // Joins the parts with single spaces. Province P, city C, area A and address D give "P
            // C A D". A null part shows as "null" through string concatenation.
            txtAddress.setText(info.getProvince_name()+" "+info.getCity_name()+" "+info.getArea_name() +" "+info.getAddress());
            // An empty or null remark shows the "暂无" placeholder.
            txtLeaveMsg.setText(TextUtils.isEmpty(info.getBuyer_remark()) ? "暂无" : info.getBuyer_remark());
        }

    }

    @Override public void onError(int code, String msg) {}

    /**
     * Supplies the token inherited from BaseActivity to the listener interface.
     */
    @Override
    public String getToken() {
        return token;
    }
}
