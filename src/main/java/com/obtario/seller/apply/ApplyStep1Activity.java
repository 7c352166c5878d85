/*
 * Runs the first step of a seller application, where the user picks a merchant type from a
 * dropdown, company or personal through the radio group, and business scopes from a three-column
 * grid. On creation it asks the controller for the choices with getSASelect, and onNext then fills
 * the dropdown and a new scope adapter. The Next button shows a dialog with the highest deposit
 * among the chosen scopes. Confirming that dialog validates the input and sends paramMap through
 * subApplyStep1. paramMap is filled in stages: attribute_id by the radio callback, then type_id
 * and tab_ids at confirm time, and onStepNext then opens step two.
 */
package com.obtario.seller.apply;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.dialog.BaseDialog;
import com.app.dialog.CustomDialog;
import com.app.dialog.MProgressDialog;
import com.app.utils.ArithUtil;
import com.app.utils.NetUtils;
import com.app.view.BetterSpinner;
import com.app.view.DividerGridItemDecoration;
import com.obtario.adapter.BusinessScopeAdapter;
import com.obtario.controller.ApplyController;
import com.obtario.entity.ApplyBussinesScope;
import com.obtario.entity.SASelectInfo;
import com.obtario.entity.SellerApplyInfo;
import com.obtario.seller.BaseActivity;
import com.obtario.seller.H5WebTxtActivity;
import com.obtario.seller.R;
import com.obtario.subscribers.OnApplySubListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Describe：申请第一步（类型与经营范围）
 */
public class ApplyStep1Activity extends BaseActivity implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener, OnApplySubListener<SASelectInfo> {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.txtBusiness_scope)
    TextView txtBusiness_scope;

    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.radCompany)
    RadioButton radCompany;
    @BindView(R.id.radPersonal)
    RadioButton radPersonal;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Lives in the deposit dialog's content view, not in the activity layout, and calculateDeposit
     * writes the amount into it.
     */
    private TextView txtRefuseContent;

    private BusinessScopeAdapter adapter;
    private BetterSpinner spSelect;// 类型与经营选择控件

    private CustomDialog mDialog;

    /**
     * Replies arrive back here through the OnApplySubListener methods: onNext with the choices,
     * onStepNext after a successful submit, and onError with a message to toast.
     */
    private ApplyController<SASelectInfo> controller;
    private MProgressDialog mProDialog;
    /**
     * The step-one request body, with attribute_id from onCheckedChanged and type_id and tab_ids
     * added only when the dialog is confirmed.
     */
    private HashMap<String, Object> paramMap;

    /**
     * Finishes the calling activity after starting this one, so Back does not return to it.
     */
    public static void launcher(Activity activity) {
        Intent intent = new Intent(activity, ApplyStep1Activity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_step1);
        ButterKnife.bind(this);
        txtTitle.setText("入驻申请");
        ivBack.setVisibility(View.GONE);

        mProDialog = new MProgressDialog(this);
        mProDialog.setCancelable(false);

        radioGroup.setOnCheckedChangeListener(this);

        // One dialog is reused for every Next press, and its negative button only dismisses it so
        // the user can change scopes.
        mDialog = new CustomDialog(this, R.layout.dialog_deposit_tip);
        mDialog.setBtnNegative("修改经营范围");
        mDialog.setNegativeListener(new BaseDialog.NegativeListener() {
            @Override
            public void onClick(BaseDialog dialog) {
                mDialog.dismiss();
            }
        });

        mDialog.setBtnPositive("继续申请");
        mDialog.setPositiveListener(new BaseDialog.PositiveListener() {
            @Override
            public void onClick(BaseDialog dialog) {
                // The dialog closes before validation, so a failed check leaves only a toast and
                // the user has to press Next again.
                dialog.cancel();
                if (emptyVal()) {
                    paramMap.put("type_id", spSelect.getTypeSelect().getId());
                    // Passes the selection map's key set itself, which is the ids of the selected
                    // scopes, rather than a copy.
                    paramMap.put("tab_ids", adapter.getSelectMap().keySet());
                    controller.subApplyStep1(paramMap);
                }

            }
        });
        txtRefuseContent = (TextView) mDialog.getContentView().findViewById(R.id.txtRefuseContent);

        int margin = (int) getResources().getDimension(R.dimen.margin);
        GridLayoutManager layManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layManager);
        recyclerView.addItemDecoration(new DividerGridItemDecoration(3, margin, false));
        recyclerView.setHasFixedSize(true);

        paramMap = new HashMap<>(4);
        spSelect = new BetterSpinner(this, txtBusiness_scope);
        controller = new ApplyController<>(this, mProDialog);
        // The choices load only if the network is up at creation; otherwise adapter stays null and
        // Next only toasts.
        if (NetUtils.isNetworkAvailable(this)) {
            controller.getSASelect();
        } else {
            // 网络错误
            showToast(R.string.netNotAvailable);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack://返回
                finish();
                break;
            case R.id.btnNext:// 下一步
                // adapter is only created in onNext: until the scope list has loaded there is no
                // selection.
                if (adapter != null && adapter.getSelectMap() != null && adapter.getSelectMap().size() > 0)
                    calculateDeposit();
                else
                    showToast("请选择经营范围");
                break;
            case R.id.txtDepositRule:
                H5WebTxtActivity.launcher(this, "保证金收取规则", "http://api.shop.example/html/earnest_money_rule");
                break;
            case R.id.txtBusiness_scope:
                spSelect.showAsDropDown(txtBusiness_scope);
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Company maps to "1" and personal to "2", the same values onDetial reads back from
        // getAttribute.
        switch (checkedId) {
            case R.id.radCompany:// 公司
                paramMap.put("attribute_id", "1");
                break;
            case R.id.radPersonal:// 个人
                paramMap.put("attribute_id", "2");
                break;
        }
    }

    @Override
    public void onNext(SASelectInfo info, boolean isSubmit) {
        // A fresh adapter is built on each call, so any earlier scope selection is replaced.
        spSelect.setList(info.getType_list());
        adapter = new BusinessScopeAdapter(true);
        recyclerView.setAdapter(adapter);
        adapter.addData(info.getTab_list());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDetial(SellerApplyInfo info) {
        ArrayList<ApplyBussinesScope> arrList = info.getArrtab();
        if (arrList != null && arrList.size() > 0) {
            HashMap<String, String> selectMap = new HashMap<>(arrList.size());
            for (ApplyBussinesScope item : arrList)
                selectMap.put(item.getId(), "");
            adapter.setCacheMap(selectMap);
        }

        spSelect.setSelectId(info.getTid());
        // Checking a button inside the group fires onCheckedChanged, which writes attribute_id
        // into paramMap.
        radCompany.setChecked(info.getAttribute() == 1);
        radPersonal.setChecked(info.getAttribute() == 2);
    }

    @Override
    public void onStepNext() {
        ApplyStep2Activity.launcher(this);
    }

    @Override
    public void onError(int code, String msg) {
        showToast(msg);
    }

    @Override
    public String getToken() {
        return token;
    }

    /**
     * 空值判断
     */
    private boolean emptyVal() {
        boolean valid = false;
        if (spSelect.getTypeSelect() == null) {
            showToast("请选择商户类型");
        } else if (paramMap.get("attribute_id") == null || TextUtils.isEmpty(paramMap.get("attribute_id").toString())) {
            showToast("请选择商户类型");
        } else if (adapter.getSelectMap() != null && adapter.getSelectMap().size() > 0) {
            valid = true;
        } else
            showToast("请选择经营范围");
        return valid;
    }

    /**
     * 选中最高保证金
     */
    @SuppressLint("SetTextI18n")
    private void calculateDeposit() {
        // The deposit is the largest money among selected scopes, not their sum; for 1000, 5000
        // and 3000 it shows 5000. maxMoney starts at 0, so with no selection it would show 0.
        float money, maxMoney = 0;
        HashMap<String, ApplyBussinesScope> map = adapter.getSelectMap();
        for (String key : map.keySet()) {
            ApplyBussinesScope info = map.get(key);
            money = info.getMoney();
            maxMoney = Math.max(maxMoney, money);
        }
        txtRefuseContent.setText("￥" + ArithUtil.getDecimal(maxMoney));
        mDialog.show();
    }
}
