/*
 * Lets the seller agree to or refuse a buyer's return application. The OReturnInfo passed in the
 * intent supplies the buyer's reason and the id sent to the controller. The radio group sets check
 * to 1 for the consent button and to 2 for any other choice. Submit checks that a choice was made
 * and, for a refusal, that a reason was typed, then asks OrderToolController for the DealApply
 * operation. onOpreate then returns RESULT_OK to the launcher and closes, or shows the error.
 */
package com.obtario.seller.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.utils.NetUtils;
import com.obtario.api.ApiResponse;
import com.obtario.constants.TypeState;
import com.obtario.controller.OrderToolController;
import com.obtario.entity.OReturnInfo;
import com.obtario.seller.BaseActivity;
import com.obtario.seller.R;
import com.obtario.subscribers.OnOrderSubListener;
import com.rengwuxian.materialedittext.MaterialEditText;

public class OrderReturnActivity extends BaseActivity implements View.OnClickListener, OnOrderSubListener<ApiResponse>, RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.txtReason)
    TextView txtReason;
    @BindView(R.id.etxtRefuseReason)
    MaterialEditText etxtRefuseReason;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;

    private OReturnInfo returnInfo;
    /**
     * Stays 0 until a radio button is chosen. onCheckedChanged only writes 1 or 2, so 0 always
     * means no choice yet.
     */
    private int check = 0;
    private OrderToolController<ApiResponse> toolController;

    /**
     * Both overloads pass the return record as an extra that onCreate reads with
     * getSerializableExtra. The caller receives RESULT_OK once the decision succeeds.
     */
    public static void launcher(Fragment fragment, OReturnInfo returnInfo, int reqestCode) {
        Intent intent = new Intent(fragment.getActivity(), OrderReturnActivity.class);
        intent.putExtra("returnInfo", returnInfo);
        fragment.startActivityForResult(intent, reqestCode);
    }

    public static void launcher(Activity activity, OReturnInfo returnInfo, int reqestCode) {
        Intent intent = new Intent(activity, OrderReturnActivity.class);
        intent.putExtra("returnInfo", returnInfo);
        activity.startActivityForResult(intent, reqestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_return);
        ButterKnife.bind(this);
        txtTitle.setText("申请确认");
        // The extra is required here, because its buyer content fills the reason line right away.
        returnInfo = (OReturnInfo) getIntent().getSerializableExtra("returnInfo");
        txtReason.setText(returnInfo.getBuyer_content());
        radioGroup.setOnCheckedChangeListener(this);
        toolController = new OrderToolController<>(this, mProDialog);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.btnSubmit:
                if (checkVal()) {
                    if (NetUtils.isNetworkAvailable(this)) {
                        // The decision is sent as the string "1" or "2", together with the refusal
                        // text, which is sent even when agreeing.
                        toolController.opreateByType(TypeState.OrderClickType.DealApply, returnInfo.getId(), String.valueOf(check), etxtRefuseReason.getText().toString());
                    } else {
                        showToast(R.string.netNotAvailable);
                    }
                }
                break;
        }
    }

    private boolean checkVal() {
        boolean isValid = true;
        // A choice is needed first; only a refusal needs a reason.
        if (check == 0) {
            showToast("请选择同意或拒绝");
            return false;
        }
        // For example, check 2 with empty text shows a prompt and returns false, while check 1
        // with empty text passes.
        if (check == 2 && TextUtils.isEmpty(etxtRefuseReason.getText().toString())) {
            isValid = false;
            showToast("请填写拒绝申请原因");
            return isValid;
        }

        return isValid;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any checked id other than radConsent counts as a refusal.
        check = (checkedId == R.id.radConsent) ? 1 : 2;
    }

    @Override
    public void onNext(ApiResponse info, boolean isMore) {

    }

    @Override
    public void onError(int code, String msg) {
        showToast(msg);
    }

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public void onOpreate(TypeState.OrderClickType info, boolean isSuccess, String msg) {
        // The outcome is reported for any operation type, since DealApply is the only one this
        // screen requests.
        if (isSuccess) {
            setResult(RESULT_OK);
            onBackPressed();
        } else {
            showToast(msg);
        }
    }
}
