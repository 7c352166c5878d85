/*
 * Runs the second step of the application, collecting the applicant's identity, contact details,
 * merchant name, region, address and photos. On creation it fetches the saved application, and
 * onDetial prefills the form and decides from the attribute whether a business license is
 * required. To pick a photo, onClick records the tapped ImageView in cacheId and opens the album,
 * and onActivityResult uses cacheId to route the returned Uri into a path field, fileMap and the
 * preview. The submit button is enabled only while the agreement box is ticked. emptyVal guards
 * createParam, which sends pramaMap and fileMap through subApplyStep2, and onStepNext moves on to
 * ApplyTipsActivity.
 */
package com.obtario.seller.apply;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.dialog.MProgressDialog;
import com.app.utils.GlideUtils;
import com.app.utils.NetUtils;
import com.app.utils.SelectPicUtil;
import com.app.utils.Utils;
import com.app.view.UIBottomPopupView;
import com.app.view.WheelAddress;
import com.bumptech.glide.Glide;
import com.obtario.controller.ApplyController;
import com.obtario.entity.CityAddres;
import com.obtario.entity.SellerApplyInfo;
import com.obtario.seller.BaseActivity;
import com.obtario.seller.H5WebTxtActivity;
import com.obtario.seller.R;
import com.obtario.subscribers.OnApplySubListener;

import java.io.File;
import java.util.HashMap;

/**
 * Describe：申请第二步（商户信息）
 */
public class ApplyStep2Activity extends BaseActivity implements View.OnClickListener,
        OnApplySubListener<SellerApplyInfo>, WheelAddress.OnWheelSelectListener {
    /**
     * These fileMap keys match the pramaMap keys for the same images, so a picked file and its
     * path value share a name.
     */
    private static final String IDCARD_FRONT = "idcard_front";// 身份证正面照片
    private static final String IDCARD_BACK = "idcard_back";// 身份证反面照片
    private static final String BUSINESS_LICENSE = "business_license";// 证照
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.etxtUserName)
    EditText etxtUserName;
    @BindView(R.id.etxtInitID)
    EditText etxtInitID;
    @BindView(R.id.etxtContactNum)
    EditText etxtContactNum;
    @BindView(R.id.etxtSellerTitle)
    EditText etxtSellerTitle;
    @BindView(R.id.txtArea)
    TextView txtArea;
    @BindView(R.id.etxtPostCode)
    EditText etxtPostCode;
    @BindView(R.id.etxtAddress)
    EditText etxtAddress;
    @BindView(R.id.ivIdOne)
    ImageView ivIdOne;
    @BindView(R.id.ivIdTwo)
    ImageView ivIdTwo;
    @BindView(R.id.ivLicense)
    ImageView ivLicense;
    @BindView(R.id.cBoxAgreement)
    CheckBox cBoxAgreement;
    @BindView(R.id.txtEnterApply)
    TextView txtEnterApply;
    @BindView(R.id.layLicense)
    LinearLayout layLicense;
    @BindView(R.id.popBottom)
    UIBottomPopupView popBottom;

    /**
     * Set only by onDetial from attribute 1, so until details arrive the license image is not
     * required.
     */
    private boolean isCompany = false; //是否公司（1：公司，2：个人）
    /**
     * Holds the text fields for submission, while fileMap holds only images picked in this
     * session, with at most one file per key.
     */
    private HashMap<String, String> pramaMap;
    private HashMap<String, File> fileMap;

    private ApplyController<SellerApplyInfo> controller;
    private MProgressDialog mProDialog;

    //cache view
    private int cacheId = 0;
    /**
     * Filled only by the wheel picker, so a region restored by onDetial shows as text but leaves
     * these null, and createParam then omits the region ids.
     */
    private String proId; //省
    private String cityId; //市
    private String areaId; // 区

    /**
     * Holds either the stored value from onDetial or a local path after picking, and emptyVal only
     * checks that it is non-empty.
     */
    private String idcard_front; //身份证正面照片地址
    private String idcard_back; // 身份证反面照片地址
    private String business_license; //证照图片

    public static void launcher(Activity activity) {
        Intent intent = new Intent(activity, ApplyStep2Activity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The helper is consulted for every result before the result code is checked, and it can
        // return null.
        Uri incoming = SelectPicUtil.onActivityResult(this, null, requestCode, resultCode, data);
        // Only a successful album result for one of the three image views changes state, and
        // anything else leaves the fields as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SelectPicUtil.REQUEST_ALBUM:// 相册选图
                    switch (cacheId) {
                        case R.id.ivIdOne://身份证正面
                            if (incoming != null) {
                                idcard_front = incoming.getPath();
                                // The path satisfies emptyVal and the file is what gets uploaded,
                                // so a new pick replaces both the earlier value and the earlier
                                // file.
                                fileMap.put(IDCARD_FRONT, new File(incoming.getPath()));
                                Glide.with(this).load(incoming).into(ivIdOne);
                            }
                            break;
                        case R.id.ivIdTwo://身份证反面
                            if (incoming != null) {
                                idcard_back = incoming.getPath();
                                fileMap.put(IDCARD_BACK, new File(incoming.getPath()));
                                Glide.with(this).load(incoming).into(ivIdTwo);
                            }
                            break;
                        case R.id.ivLicense://经营证照
                            if (incoming != null) {
                                business_license = incoming.getPath();
                                fileMap.put(BUSINESS_LICENSE, new File(incoming.getPath()));
                                Glide.with(this).load(incoming).into(ivLicense);
                            }
                            break;
                    }
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_step2);
        ButterKnife.bind(this);
        ivBack.setVisibility(View.GONE);
        txtTitle.setText("入驻申请");
        mProDialog = new MProgressDialog(this);

        pramaMap = new HashMap<>(13);
        fileMap = new HashMap<>(3);
        cBoxAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                txtEnterApply.setEnabled(isChecked);
            }
        });
        /**设置地址选择控件**/
        WheelAddress wheelAddress = (WheelAddress) LayoutInflater.from(this).inflate(R.layout.wheel_cities_layout, null);
        // The wheel is inflated with no parent and placed in the bottom popup, and its choice
        // comes back through onSelect.
        wheelAddress.setOnWheelSelectListener(this);
        popBottom.setContentView(wheelAddress);

        // Built whatever the network, so a submit once it is back has a controller to call.
        controller = new ApplyController<>(this, mProDialog);
        if (NetUtils.isNetworkAvailable(this)) {
            controller.getSellerDetial();
        } else {
            // 网络错误
            showToast(R.string.netNotAvailable);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivIdOne:// 身份证正面照片
                cacheId = R.id.ivIdOne;
                // Storage permission must already be granted, because this only checks it and
                // shows a toast when it is missing.
                if (Utils.checkReadStorage(this)) {
                    SelectPicUtil.getByAlbum(this, null, false);
                } else
                    showToast("请先打开相册读取权限");
                break;
            case R.id.ivIdTwo:// 身份证反面照片
                cacheId = R.id.ivIdTwo;
                if (Utils.checkReadStorage(this)) {
                    SelectPicUtil.getByAlbum(this, null, false);
                } else
                    showToast("请先打开相册读取权限");
                break;
            case R.id.ivLicense:// 经营证照图片
                cacheId = R.id.ivLicense;
                if (Utils.checkReadStorage(this)) {
                    SelectPicUtil.getByAlbum(this, null, false);
                } else
                    showToast("请先打开相册读取权限");
                break;
            case R.id.txtProtocol://入驻协议
                H5WebTxtActivity.launcher(this, "用户注册协议", "http://api.shop.example//html/agreement");
                break;
            case R.id.txtArea:// 选择省份/城市
                Utils.hideInputMethod(txtArea);
                // Showing is skipped when the popup is already open, so repeated taps do not stack
                // it.
                if (!popBottom.isShow())
                    popBottom.show();
                break;
            case R.id.txtEnterApply:// 提交入驻申请
                if (emptyVal())
                    createParam();
                break;
        }
    }

    @Override
    public void onSelect(CityAddres ctity, CityAddres child, CityAddres subChild) {
        popBottom.hiden();
        if (ctity != null) {
            proId = ctity.getAreaid();
            cityId = child.getAreaid();
            areaId = subChild.getAreaid();
            txtArea.setText(ctity.getCity() + "/" + child.getCity() + "/" + subChild.getCity());
        }
    }

    @Override
    public void onNext(SellerApplyInfo info, boolean isSubmit) {
    }

    @Override
    public void onDetial(SellerApplyInfo info) {
        isCompany = info.getAttribute() == 1;
        layLicense.setVisibility(isCompany ? View.VISIBLE : View.GONE);
        etxtUserName.setText(info.getApply_name());
        etxtInitID.setText(info.getIdcard_code());
        etxtContactNum.setText(info.getMobile() + "");
        etxtSellerTitle.setText(info.getBusiness_title());
        // The region text is set only when a province name exists, so the field keeps its layout
        // text otherwise.
        if (!TextUtils.isEmpty(info.getProvince_name()))
            txtArea.setText(info.getProvince_name() + "/" + info.getCity_name() + "/" + info.getArea_name());
        etxtAddress.setText(info.getDetail());
        etxtPostCode.setText(info.getZipcode());

        idcard_front = info.getIdcard_front();
        idcard_back = info.getIdcard_back();

        GlideUtils.load(this, ivIdOne, info.getIdcard_front_url());
        GlideUtils.load(this, ivIdTwo, info.getIdcard_back_url());

        // The license value is read only for companies, so for personal applicants it stays empty
        // unless a picture was picked.
        if (isCompany) {
            GlideUtils.load(this, ivLicense, info.getBusiness_license_url());
            business_license = info.getBusiness_license();
        }
    }

    @Override
    public void onStepNext() {
        ApplyTipsActivity.launcher(this);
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
     * 提交
     */
    private void createParam() {
        pramaMap.put("token", getToken());
        pramaMap.put("apply_name", etxtUserName.getText().toString());// 申请人姓名
        pramaMap.put("idcard_code", etxtInitID.getText().toString());// 申请人身份证
        pramaMap.put("mobile", etxtContactNum.getText().toString());// 申请人联系方式
        pramaMap.put("business_title", etxtSellerTitle.getText().toString());// 商户名称
        if (!TextUtils.isEmpty(proId)) {
            pramaMap.put("province_id", proId);// 省ID
            pramaMap.put("city_id", cityId);// 市ID
            pramaMap.put("area_id", areaId);// 区ID
        }
        pramaMap.put("detail", etxtAddress.getText().toString());// 详细地址
        pramaMap.put("zipcode", etxtPostCode.getText().toString());// 邮政编码
        pramaMap.put("idcard_front", idcard_front);
        pramaMap.put("idcard_back", idcard_back);
        // An empty string keeps the key present for applicants without a license.
        pramaMap.put("business_license", TextUtils.isEmpty(business_license) ? "" : business_license);
        controller.subApplyStep2(pramaMap, fileMap);
    }

    /**
     * 空值判断
     */
    private boolean emptyVal() {
        boolean valid = false;
        if (TextUtils.isEmpty(etxtUserName.getText().toString())) {
            showToast("请输入申请人姓名");
        } else if (TextUtils.isEmpty(etxtInitID.getText().toString())) {
            showToast("请输入身份证号");
        } else if (TextUtils.isEmpty(etxtContactNum.getText().toString())) {
            showToast("请输入联系方式");
        } else if (TextUtils.isEmpty(etxtSellerTitle.getText().toString())) {
            showToast("请输入商户名称");
        } else if (TextUtils.isEmpty(idcard_front)) {
            showToast("请选择身份证正面图片");
        } else if (TextUtils.isEmpty(idcard_back)) {
            showToast("请选择身份证反面图片");
        } else if (!Utils.checkID(etxtInitID.getText().toString())) {
            showToast("身份证格式不正确");
        } else if (!Utils.checkMobile(etxtContactNum.getText().toString())) {
            showToast("联系手机号码格式不正确");
        } else if (isCompany) {
            if (TextUtils.isEmpty(business_license))
                showToast("请选择经营许可证图片");
            else
                valid = true;
        } else
            valid = true;
        return valid;
    }

}
