/*
 * Form screen for adding or editing a brand. When given a brand id it loads the brand's details
 * into the fields, lets the user pick and crop a logo, checks the inputs and sends them through
 * ProToolController. onCreate asks the controller for the details, and the reply arrives in
 * onNext, which sets mInfo. That field then decides which checks emptyVal applies and whether
 * createParam sends a create or an edit. A successful operation reported to onOpreate sets
 * RESULT_OK and closes the screen, so the launching activity can refresh.
 */
package com.obtario.seller.brand;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.utils.GlideUtils;
import com.app.utils.NetUtils;
import com.app.utils.SelectPicUtil;
import com.app.utils.Utils;
import com.bumptech.glide.Glide;
import com.obtario.constants.TypeState;
import com.obtario.controller.ProToolController;
import com.obtario.entity.BrandInfo;
import com.obtario.seller.BaseActivity;
import com.obtario.seller.R;
import com.obtario.subscribers.OnProSubListener;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.HashMap;

/**
 * Description:品牌编辑,新增
 */

public class BrandEditActivity extends BaseActivity implements View.OnClickListener,
        OnProSubListener<BrandInfo> {

    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.etxtBrnadName)
    EditText etxtBrnadName;
    @BindView(R.id.etxtBrnadNameEn)
    EditText etxtBrnadNameEn;
    @BindView(R.id.ivBrandLogo)
    ImageView ivBrandLogo;
    @BindView(R.id.etxtBrandDesc)
    MaterialEditText etxtBrandDesc;
    /**
     * Empty when creating a brand; when present it is also sent as "id".
     */
    private String brandId;
    /**
     * Local path of the last cropped logo; empty until one is picked.
     */
    private String logoPath;
    private ProToolController<BrandInfo> controller;
    /**
     * Request parameters are reused across submissions, so a key put once stays for later ones.
     */
    private HashMap<String, String> pramaMap;
    private boolean isAudit;//是否是审核详情
    /**
     * Loaded brand details. Stays null when no id was given or the details never arrived, and then
     * submission takes the create path and requires a logo even if brandId is set.
     */
    private BrandInfo mInfo;

    /**
     * Opens the form with no brand id, so nothing is loaded and submission creates a brand.
     * Request code 1 is what BrandManagerActivity checks for.
     */
    public static void launcher(Activity activity) {
        Intent intent = new Intent(activity, BrandEditActivity.class);
        activity.startActivityForResult(intent, 1);
    }

    public static void launcher(Fragment fragment, String brandId,
                                boolean isAudit) {
        Intent intent = new Intent(fragment.getActivity(), BrandEditActivity.class);
        intent.putExtra("brandId", brandId);
        intent.putExtra("isAudit", isAudit);
        // Started from the host activity, so the result reaches that activity's onActivityResult
        // with request code 1, not the fragment's.
        fragment.getActivity().startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to SelectPicUtil, but only a successful crop that yields a URI
        // updates the preview and logoPath.
        Uri mUri = SelectPicUtil.onActivityResult(this, null,
                requestCode, resultCode, data, 400, 200);
        if (resultCode == Activity.RESULT_OK && mUri != null
                && requestCode == SelectPicUtil.REQUEST_CROP) {
            Glide.with(this).load(mUri).into(ivBrandLogo);
            logoPath = mUri.getPath();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_edit);
        ButterKnife.bind(this);
        txtTitle.setText("编辑品牌");
        brandId = getIntent().getStringExtra("brandId");
        isAudit = getIntent().getBooleanExtra("isAudit", false);
        // Keeps the dialog from being cancelled by the user while a request runs.
        mProDialog.setCancelable(false);
        pramaMap = new HashMap<>(5);
        controller = new ProToolController<>(this, mProDialog);
        if (NetUtils.isNetworkAvailable(this)) {
            // Details are requested only for an existing brand; without a network connection
            // nothing loads and mInfo stays null.
            if (!TextUtils.isEmpty(brandId)) {
                controller.getBrandDetial(isAudit, brandId);
            }
        } else {
            showToast(R.string.netNotAvailable);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSubmit:
                // Submission goes ahead only when emptyVal passes.
                boolean isOk = emptyVal();
                if (isOk) {
                    createParam();
                }
                break;
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.ivBrandLogo:
                // Without read-storage permission the album is not opened; a chosen image comes
                // back through onActivityResult.
                boolean isPre = Utils.checkReadStorage(this);
                if (isPre) {
                    SelectPicUtil.getByAlbum(this, null, true);
                } else {
                    showToast("请先打开相册读取权限");
                }
                break;
            default:
                break;
        }
    }

    private void createParam() {
        pramaMap.put("token", token);
        pramaMap.put("name", etxtBrnadName.getText().toString());
        pramaMap.put("name_en", etxtBrnadNameEn.getText().toString());
        pramaMap.put("content", etxtBrandDesc.getText().toString());
        if (!TextUtils.isEmpty(brandId)) {
            pramaMap.put("id", brandId);
        }
        if (mInfo == null) {
            // Creating sends the local path of the cropped image as logo_id.
            pramaMap.put("logo_id", logoPath);
            controller.opreateByType(TypeState.ClickProType.Create, brandId, pramaMap);
        } else {
            // Editing keeps the brand's existing logo id unless a new image was cropped: with
            // logoPath empty, the id from getLogo_id() is sent unchanged.
            pramaMap.put("logo_id", TextUtils.isEmpty(logoPath) ? mInfo.getLogo_id() : logoPath);
            controller.opreateByType(TypeState.ClickProType.Edit, brandId, pramaMap);
        }
    }

    /**
     * Returns true only when the Chinese name is filled in and, in addition, a logo was picked for
     * a new brand or a description is present for a loaded one. The first failing check shows a
     * toast and returns false.
     */
    private boolean emptyVal() {
        if (TextUtils.isEmpty(etxtBrnadName.getText().toString())) {
            showToast("请输入品牌中文名称");
            return false;
        }
        if (mInfo == null) {
            if (TextUtils.isEmpty(logoPath)) {
                showToast("请选择品牌LOGO");
                return false;
            }
        } else {
            if (TextUtils.isEmpty(etxtBrandDesc.getText().toString())) {
                showToast("请输入品牌描述");
                return false;
            }
        }
        return true;
    }

    @Override
    public void onOpreate(TypeState.ClickProType info, boolean isSuccess, String msg) {
        if (isSuccess) {
            // Setting the result before closing lets the caller see RESULT_OK and refresh its
            // list.
            setResult(RESULT_OK);
            onBackPressed();
        } else {
            showToast(msg);
        }
    }

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public void onNext(BrandInfo info, boolean isMore) {
        mInfo = info;
        etxtBrnadName.setText(info.getName());
        etxtBrnadNameEn.setText(info.getName_en());
        etxtBrandDesc.setText(info.getContent());
        GlideUtils.load(this, ivBrandLogo, info.getLogo_url());
    }

    @Override
    public void onError(int code, String msg) {
        showToast(msg);
    }

}
