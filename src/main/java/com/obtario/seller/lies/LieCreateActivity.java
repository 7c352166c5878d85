/*
 * Collects a new item's name, code, category, brand, colour and size choices and images, then
 * hands them to LAddProductActivity. Category, brand, colour and size are picked in separate
 * activities started for result, and onActivityResult stores what each returns in fields; album
 * and crop results put header or detail image files into fileMap. onCreate asks the controller for
 * the standards list, and onNext shows the colour and size rows from it, storing each row's
 * StandardInfo as a view tag that the pickers need. Tapping next runs emptyVal and then
 * createParam. When the add screen reports success, this activity sets RESULT_OK for its caller
 * and clearAll resets the form for another entry.
 */
package com.obtario.seller.lies;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.utils.SelectPicUtil;
import com.app.view.UIScrollViewNestGridView;
import com.bumptech.glide.Glide;
import com.obtario.adapter.ItemSelectAdapter;
import com.obtario.controller.CommListController;
import com.obtario.entity.BrandInfo;
import com.obtario.entity.CategoryInfo;
import com.obtario.entity.StandardInfo;
import com.obtario.seller.BaseActivity;
import com.obtario.seller.R;
import com.obtario.subscribers.OnSubCommListListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 上传猎尚
 */
public class LieCreateActivity extends BaseActivity implements View.OnClickListener, OnSubCommListListener<StandardInfo>, ItemSelectAdapter.OnMItemClickListener {
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.etxtProductName)
    EditText etxtProductName;
    @BindView(R.id.etxtProNum)
    EditText etxtProNum;
    @BindView(R.id.txtCategory)
    TextView txtCategory;
    @BindView(R.id.txtProBrand)
    TextView txtProBrand;
    @BindView(R.id.rlayColor)
    RelativeLayout rlayColor;
    @BindView(R.id.txtColorName)
    TextView txtColorName;
    @BindView(R.id.txtColor)
    TextView txtColor;
    @BindView(R.id.txtSizeName)
    TextView txtSizeName;
    @BindView(R.id.rlaySize)
    RelativeLayout rlaySize;
    @BindView(R.id.txtSize)
    TextView txtSize;
    @BindView(R.id.ivProTop)
    ImageView ivProTop;
    @BindView(R.id.appGridView)
    UIScrollViewNestGridView appGridView;
    /**
     * Loads the standards list; it is built with this activity as its listener, so the list
     * arrives through onNext.
     */
    private CommListController<StandardInfo> controller;
    /**
     * The key of the header image in fileMap; emptyVal requires an entry under it.
     */
    public static final String HEADERPRC = "image_id";
    /**
     * The first five and CODE_ADDLIES are request codes, while CODE_HEADER and CODE_DETIAL are
     * only stored in selectType. They share one switch with SelectPicUtil's request codes, so
     * their values must stay distinct from those.
     */
    private static final int CODE_CATEGORY = 100, CODE_BRAND = 101, CODE_COLOR = 102, CODE_SIZE = 103, CODE_HEADER = 104, CODE_DETIAL = 105, CODE_ADDLIES = 106;
    private CategoryInfo categoryInfo;
    private BrandInfo brandInfo;
    /**
     * The size choice as returned under "keyMap", and passed back to the size picker when it is
     * opened again.
     */
    private HashMap<String, StandardInfo> sizeMap;
    /**
     * Colour choices grouped by the colour picker, as outer key to inner map; createParam flattens
     * them into colorAllMap.
     */
    private HashMap<String, HashMap<String, StandardInfo>> colorCacheMap;
    /**
     * Returned as "cacheInfo" with the size choice and given back to the size picker so it can
     * restore its state.
     */
    private StandardInfo sizeStad;
    private HashMap<String, StandardInfo> colorAllMap;
    /**
     * Count texts returned as "keyNum"; colorNum is also parsed as an int in createParam.
     */
    private String colorNum, sizeNum;
    /**
     * Tells the crop result whether the picked image is the header (CODE_HEADER) or a detail image
     * (CODE_DETIAL); -1 after clearAll matches neither.
     */
    private int selectType;
    /**
     * Insertion-ordered image files, with the header under HEADERPRC and each detail image under
     * "fileKey" plus a number.
     */
    private HashMap<String, File> fileMap;
    private HashMap<String, String> params;
    /**
     * Detail image paths shown in the grid, with the "add" entry always kept last.
     */
    private ArrayList<String> photoList;
    private ItemSelectAdapter adapter;

    /**
     * Request code 1 is the one LieGoManagerActivity's onActivityResult checks.
     */
    public static void launcher(Activity context) {
        Intent i = new Intent(context, LieCreateActivity.class);
        context.startActivityForResult(i, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so earlier choices stay as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case LieCreateActivity.CODE_CATEGORY:
                    categoryInfo = (CategoryInfo) data.getSerializableExtra("categoryInfo");
                    txtCategory.setText(categoryInfo.getName());
                    break;
                case LieCreateActivity.CODE_BRAND:
                    brandInfo = (BrandInfo) data.getSerializableExtra("brandInfo");
                    txtProBrand.setText(brandInfo.getName());
                    break;
                case LieCreateActivity.CODE_COLOR:
                    // The picker returns every group, and the whole map replaces the earlier one
                    // rather than merging with it.
                    colorCacheMap = (HashMap<String, HashMap<String, StandardInfo>>) data.getSerializableExtra("keyMap");
                    colorNum = data.getStringExtra("keyNum");
                    txtColor.setText("已选" + colorNum);
                    break;
                case LieCreateActivity.CODE_SIZE:
                    sizeMap = (HashMap<String, StandardInfo>) data.getSerializableExtra("keyMap");
                    sizeNum = data.getStringExtra("keyNum");
                    txtSize.setText("已选" + sizeNum);
                    sizeStad = (StandardInfo) data.getSerializableExtra("cacheInfo");
                    break;
                case LieCreateActivity.CODE_ADDLIES:   //上传商品成功
                    // RESULT_OK is set for the caller now, but this activity stays open with an
                    // emptied form.
                    setResult(RESULT_OK);
                    clearAll();
                    break;
                // The crop output is 800 by 800.
                case SelectPicUtil.REQUEST_ALBUM:   //相册选择返回
                    // The album result goes back to SelectPicUtil, which goes on to the crop step;
                    // its return value is not needed here.
                    SelectPicUtil.onActivityResult(this, null, requestCode, resultCode, data, 800, 800);
                    break;
                case SelectPicUtil.REQUEST_CROP:   //裁剪返回
                    Uri picUri = SelectPicUtil.onActivityResult(this, null, requestCode, resultCode, data, 800, 800);
                    if (picUri != null) {
                        if (selectType == CODE_HEADER) {
                            // A second header pick overwrites the same key, so only one header
                            // file is kept.
                            fileMap.put(HEADERPRC, new File(picUri.getPath()));
                            Glide.with(this).load(picUri).into(ivProTop);
                        } else if (selectType == CODE_DETIAL) {
                            // The new path goes just before the trailing "add" entry. With the
                            // list ["add"], size is 1: the path goes in at index 0 under the key
                            // "fileKey1", and the next one goes in at index 1 under "fileKey2".
                            int size = photoList.size();
                            photoList.add(size - 1, picUri.getPath());
                            fileMap.put("fileKey" + size, new File(picUri.getPath()));
                            adapter.notifyDataSetChanged();
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_liego);
        ButterKnife.bind(this);
        txtTitle.setText("新增猎尚");
        // The "add" entry is the grid's add tile; onItemClick reacts only when that tile is
        // tapped.
        photoList = new ArrayList<>(6);
        photoList.add("add");
        adapter = new ItemSelectAdapter(this, appGridView);
        adapter.setOnMItemClickListener(this);
        adapter.setList(photoList);
        appGridView.setAdapter(adapter);
        // A LinkedHashMap keeps the files in the order they were picked.
        fileMap = new LinkedHashMap<>(6);
        params = new HashMap<>(8);
        controller = new CommListController<>(this, mProDialog);
        controller.getStandardList();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.txtCategory:
                LCategoryActivity.launcher(this, CODE_CATEGORY);
                break;
            case R.id.txtProBrand:
                LBrandSelectActivity.launcher(this, CODE_BRAND);
                break;
            case R.id.ivProTop:
                selectType = CODE_HEADER;
                SelectPicUtil.getByAlbum(this, null, true);
                break;
            case R.id.txtColor:
                // The tag is set only in onNext, so it is null until the standards list has
                // arrived.
                StandardInfo cInfo = (StandardInfo) txtColor.getTag();
                // The current grouped choice is passed in so that the picker starts from it.
                LColorListActivity.launcher(this, cInfo.getName() + "选择", cInfo.getId(), colorCacheMap, CODE_COLOR);
                break;
            case R.id.txtSize:
                StandardInfo sInfo = (StandardInfo) txtSize.getTag();
                LSizeListActivity.launcher(this, sInfo.getName() + "选择", sInfo.getId(), sizeMap, sizeStad, CODE_SIZE);
                break;
            case R.id.txtNext:
                // emptyVal shows a message for the first missing field, and createParam runs only
                // when nothing is missing.
                if (emptyVal())
                {   //下一步提交数据
                    createParam();
                }


                break;
        }

    }

    /**
     * The first entry drives the colour row and the second drives the size row. With a single
     * entry, only colour is shown; with none, neither.
     */
    @Override
    public void onNext(ArrayList<StandardInfo> list, boolean hasNext) {
        if (list.size() >= 2)
        {   //有颜色和尺码
            rlayColor.setVisibility(View.VISIBLE);
            rlaySize.setVisibility(View.VISIBLE);
            txtColorName.setText(list.get(0).getName());
            txtColor.setTag(list.get(0));
            txtSizeName.setText(list.get(1).getName());
            txtSize.setTag(list.get(1));
        } else if (list.size() == 1)
        {
            rlayColor.setVisibility(View.VISIBLE);
            txtColorName.setText(list.get(0).getName());
            txtColor.setTag(list.get(0));
        }
    }

    @Override
    public void appendNext(ArrayList<StandardInfo> list, boolean hasNext) {

    }

    @Override
    public void onNext(StandardInfo info, boolean hasNext) {

    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public String getToken() {
        // token is inherited from BaseActivity.
        return token;
    }

    @Override
    public void onItemClick(String path, boolean isAdd, int pos) {
        // Taps on images already picked do nothing.
        if (isAdd)
        {   //添加内容
            selectType = CODE_DETIAL;
            SelectPicUtil.getByAlbum(this, null, true);
        }
    }

    /**
     * The caller must have passed emptyVal first. category and brand are dereferenced directly; the
     * colour and size selections are missing when their rows are hidden, and then go as empty maps.
     */
    private void createParam() {
        // All values are placed in the shared params map, which clearAll empties after a
        // successful add.
        params.put("token", token);
        params.put("name", etxtProductName.getText().toString());
        params.put("category_id", categoryInfo.getId());
        params.put("brand_id", brandInfo.getId());
        params.put("code", etxtProNum.getText().toString());
        // The initial capacity comes from the count text the colour picker returned, if any.
        if (colorAllMap==null){
            colorAllMap=new HashMap(colorNum==null ? 0 : Integer.valueOf(colorNum));
        }
      // Every colour group is merged into one flat map, emptied first so that colours taken off
      // since an earlier tap are not sent. A key present in more than one group keeps
      // the value from the last group iterated.
      colorAllMap.clear();
      if (colorCacheMap!=null){
          for (final String  sKey:colorCacheMap.keySet()){
              HashMap<String, StandardInfo> sMap=colorCacheMap.get(sKey);
              colorAllMap.putAll(sMap);
          }
      }
        // A null sizeMap, when the size row is hidden, goes as a fresh empty map; the result comes
        // back as CODE_ADDLIES.
        LAddProductActivity.launcher(this,params,fileMap,colorAllMap , sizeMap==null ? new HashMap<String, StandardInfo>() : sizeMap, CODE_ADDLIES);

    }

    private boolean emptyVal() {
        if (TextUtils.isEmpty(etxtProductName.getText().toString())) {
            showToast("请输入商品名称");
            return false;
        }
        if (categoryInfo == null) {
            showToast("请选商品分类");
            return false;
        }
        if (brandInfo == null) {
            showToast("请选品牌");
            return false;
        }
        if (TextUtils.isEmpty(etxtProNum.getText().toString())) {
            showToast("请输入货号");
            return false;
        }
        // The colour is checked when its row is visible, the size when its row is visible, and
        // the images always.
        if (rlayColor.isShown()) {   //颜色
            if (colorCacheMap == null) {
                showToast("请选择" + txtColorName.getText().toString());
                return false;
            }
        }
        if (rlaySize.isShown()) {
            if (sizeMap == null) {
                showToast("请选择" + txtSizeName.getText().toString());
                return false;
            }
        }
        // The header is checked before the size test below, so a fileMap size of at least 2 means
        // the header plus at least one detail image.
        if (fileMap.get(HEADERPRC) == null) {
            showToast("请选择商品头图");
            return false;
        }
        if (fileMap.size() < 2) {
            showToast("请选择详情图");
            return false;
        }
        return true;
    }

    /**
     * Reached only after createParam has run, so colorAllMap is not null here. Row visibility and
     * the tags from onNext are kept, so the same colour and size rows apply to the next entry.
     */
    private void clearAll() {
        etxtProductName.getText().clear();
        etxtProNum.getText().clear();
        txtCategory.setText("");
        txtProBrand.setText("");
        txtColor.setText("");
        txtSize.setText("");
        categoryInfo = null;
        brandInfo = null;
        sizeStad = null;
        colorCacheMap = null;
        sizeMap = null;
        colorAllMap.clear();
        fileMap.clear();
        selectType = -1;
        photoList.clear();
        photoList.add("add");
        adapter.notifyDataSetChanged();
        params.clear();
        // The header view goes back to its placeholder image, because clearing fileMap does not
        // change the view.
        ivProTop.setImageResource(R.mipmap.photo_add_bg);
    }
}
