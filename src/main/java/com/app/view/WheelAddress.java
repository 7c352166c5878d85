/*
 * Lets the user pick an address in three cascading levels, each wheel listing the names of the
 * children of the entry chosen to its left. The constructor wires the wheels and buttons to this
 * view and requests the whole city tree. onNext fills the left wheel and simulates a stop at index
 * 0. Every stop stores the chosen entries in selectCity, selectChild and selectChildSun and
 * refills the wheels to its right at index 0. The buttons report those fields to the listener.
 */
package com.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.obtario.action.CommonAction;
import com.obtario.api.ApiRequstListener;
import com.obtario.entity.AbsCityListBean;
import com.obtario.entity.CityAddres;
import com.obtario.progress.ProgressSubscriber;
import com.obtario.seller.R;

import java.util.ArrayList;

public class WheelAddress extends LinearLayout implements WheelPicker.OnItemSelectedListener, View.OnClickListener, ApiRequstListener<AbsCityListBean> {
    private CommonAction action;
    private WheelPicker wheelLeft;
    private WheelPicker wheelCenter;
    private WheelPicker wheelRight;
    private TextView txtCancel;
    private TextView txtSubmit;
    /**
     * These caches are created but never read or written.
     */
    private SparseArray<ArrayList<String>> childCache;
    private SparseArray<ArrayList<String>> childSubCache;
    private OnWheelSelectListener onWheelSelectListener;

    public void setOnWheelSelectListener(OnWheelSelectListener onWheelSelectListener) {
        this.onWheelSelectListener = onWheelSelectListener;
    }

    /* 地址三级联动选择 */
    private ArrayList<CityAddres> cities;
    /**
     * Each selection is an entry of the list held by the one above, so they stay consistent only
     * when changed through onItemSelected.
     */
    private CityAddres selectCity;
    private CityAddres selectChild;
    private CityAddres selectChildSun;

    public WheelAddress(Context context) {
        this(context, null);
    }

    public WheelAddress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelAddress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_address_content, null);
        addView(view);
        wheelLeft = (WheelPicker) findViewById(R.id.wheelLeft);
        wheelCenter = (WheelPicker) findViewById(R.id.wheelCenter);
        wheelRight = (WheelPicker) findViewById(R.id.wheelRight);

        wheelLeft.setOnItemSelectedListener(this);
        wheelCenter.setOnItemSelectedListener(this);
        wheelRight.setOnItemSelectedListener(this);

        txtCancel = (TextView) findViewById(R.id.txtCancel);
        txtSubmit = (TextView) findViewById(R.id.txtSubmit);
        txtCancel.setOnClickListener(this);
        txtSubmit.setOnClickListener(this);

        childCache = new SparseArray<>();
        childSubCache = new SparseArray<>();
        getAllCities();
    }

    /* 加载第一级数据 */
    private void getAllCities() {
        action = CommonAction.getInstance();
        // This view is passed as the listener, so the result comes back through onNext or onError.
        action.getAllCities(new ProgressSubscriber<>(this, null));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            /* 按了取消按钮 */
            case R.id.txtCancel:
                if (onWheelSelectListener != null) {
                    // Cancel reports all three levels as null, which is how a listener tells it
                    // apart from a submit.
                    onWheelSelectListener.onSelect(null, null, null);
                }
                break;

            /* 按了提交按钮 */
            case R.id.txtSubmit:
                if (onWheelSelectListener != null) {
                    onWheelSelectListener.onSelect(selectCity, selectChild, selectChildSun);
                }
                break;
        }
    }

    /* 当滚轮停下时的回调 */
    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
        txtSubmit.setEnabled(false);
        switch (picker.getId()) {
            /* 第二级 */
            case R.id.wheelCenter:
                // Assumes every level has at least one child: get(0) on an empty sub-list throws
                // IndexOutOfBoundsException.
                selectChild = selectCity.getSubcities().get(position);
                // 拿到选择的第二级中的第一个
                selectChildSun = selectChild.getSubcities().get(0);
                fillChildSub(selectChild, position);
                break;
            /* 第一级 */
            case R.id.wheelLeft:
                // Stopping the left wheel at 2 sets selectCity to cities[2] and also sets its
                // first child and grandchild. fillChild then calls this method again for the
                // centre wheel at 0, which reassigns the same first child and refills the right
                // wheel. Both lower wheels end scrolled to 0.
                selectCity = cities.get(position);
                // 拿到选择的第一级中的第一个
                selectChild = selectCity.getSubcities().get(0);
                selectChildSun = selectChild.getSubcities().get(0);
                // 填充第二级并选中第一个位置，同时填充第三级
                fillChild(selectCity, position);
                break;
            /* 第三级 */
            case R.id.wheelRight:
                selectChildSun = selectChild.getSubcities().get(position);
                break;
        }
        txtSubmit.setEnabled(true);
    }

    /* 填充第二级数据 */
    private void fillChild(CityAddres cityAddres, int position) {
        ArrayList<String> child;
        child = new ArrayList<>(cityAddres.getSubcities().size());
        for (CityAddres item : cityAddres.getSubcities()) {
            child.add(item.getCity());
        }
        wheelCenter.setData(child);
        // The centre wheel is selected through the same callback, so the third level and
        // selectChildSun follow the new second level.
        onItemSelected(wheelCenter, selectChild.getCity(), 0);
        wheelCenter.setSelectedItemPosition(0);
    }

    /* 填充第三级数据 */
    private void fillChildSub(CityAddres cityAddres, int position) {
        ArrayList<String> child;
        child = new ArrayList<>(cityAddres.getSubcities().size());
        for (CityAddres item : cityAddres.getSubcities()) {
            child.add(item.getCity());
        }
        wheelRight.setData(child);
        // The right wheel is only scrolled to 0 here; the matching selectChildSun was already set
        // by the caller.
        wheelRight.setSelectedItemPosition(0);
    }

    /* 加载第一级数据 */
    @Override
    public void onNext(AbsCityListBean info) {
        cities = info.getCities();
        // With a null or empty list nothing is filled and the selections keep their previous
        // values, which are null on first load.
        if (cities != null && cities.size() > 0) {
            selectCity = cities.get(0);
            ArrayList<String> allCities = new ArrayList<>(info.getCities().size());
            for (int i = 0; i < cities.size(); i++) {
                CityAddres item = cities.get(i);
                allCities.add(item.getCity());
            }
            wheelLeft.setData(allCities);
            onItemSelected(wheelLeft, selectCity.getCity(), 0);
        }
    }

    @Override
    public void onError(int code, String msg) {

    }

    public interface OnWheelSelectListener {
        /**
         * left, center and right are the chosen first, second and third levels, or all null after
         * cancel.
         */
        void onSelect(CityAddres left, CityAddres center, CityAddres right);
    }
}
