/*
 * Deposit step of the seller application: it loads the account to pay into, shows the deposit
 * owed, and takes the transfer serial number. An ApplyController makes the requests and answers
 * through OnApplySubListener. onNext brings the bank account, onDetial a SellerApplyInfo from
 * which the amount is derived, and onStepNext moves on to the review-tips screen.
 */
package com.obtario.seller.apply;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.utils.ArithUtil;
import com.app.utils.NetUtils;
import com.obtario.controller.ApplyController;
import com.obtario.entity.ApplyBankInfo;
import com.obtario.entity.ApplyBussinesScope;
import com.obtario.entity.SellerApplyInfo;
import com.obtario.seller.BaseActivity;
import com.obtario.seller.R;
import com.obtario.subscribers.OnApplySubListener;

/**
 * Describe：缴纳保证金（收款账户、应缴金额、转账流水号）
 */
public class ApplyDepositActivity extends BaseActivity implements View.OnClickListener,
        OnApplySubListener<ApplyBankInfo> {

    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.txtAccountName)
    TextView txtAccountName;
    @BindView(R.id.txtBankName)
    TextView txtBankName;
    @BindView(R.id.txtBankAccount)
    TextView txtBankAccount;
    @BindView(R.id.txtMoney)
    TextView txtMoney;
    @BindView(R.id.etxtSerialNum)
    EditText etxtSerialNum;

    private ApplyController<ApplyBankInfo> controller;

    /**
     * Starts this screen and finishes the caller, so the previous step is not left behind on the
     * back stack.
     */
    public static void launcher(final Activity context) {
        Intent intent = new Intent(context, ApplyDepositActivity.class);
        context.startActivity(intent);
        context.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_deposit);
        ButterKnife.bind(this);
        txtTitle.setText("缴纳保证金");
        ivBack.setVisibility(View.GONE);
        controller = new ApplyController<>(this, mProDialog);
        // Without a network, only a toast is shown and the account fields stay empty; nothing here
        // retries the load.
        if (NetUtils.isNetworkAvailable(this)) {
            controller.getBankInfo();
        } else {
            showToast(R.string.netNotAvailable);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSubmit:// 提交转账流水号
                // The serial number is trimmed, so one made only of spaces counts as empty and is
                // not sent.
                if (TextUtils.isEmpty(etxtSerialNum.getText().toString().trim()))
                    showToast("请输入转账流水号");
                else
                    controller.applyPayment(etxtSerialNum.getText().toString().trim());
                break;
        }
    }

    @Override
    public void onNext(ApplyBankInfo info, boolean isMore) {
        txtAccountName.setText(info.getAccount_name());
        txtBankName.setText(info.getBank_name());
        txtBankAccount.setText(info.getBank_account());
    }

    /**
     * 应缴保证金：所选经营范围中的最高保证金，与第一步相同
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onDetial(SellerApplyInfo info) {
        // Starting from 0 means a null or empty scope list shows 0; for scopes of 2000 and 5000,
        // the loop keeps 5000.
        float maxMoney = 0;
        if (info.getArrtab() != null) {
            for (ApplyBussinesScope item : info.getArrtab())
                maxMoney = Math.max(maxMoney, item.getMoney());
        }
        txtMoney.setText("￥" + ArithUtil.getDecimal(maxMoney));
    }

    @Override
    public void onStepNext() {
        ApplyTipsCheckActivity.launcher(this, false);
    }

    @Override
    public void onError(int resultCode, String errStr) {
        showToast(errStr);
    }

    /**
     * Hands the controller the token kept by BaseActivity.
     */
    @Override
    public String getToken() {
        return token;
    }
}
