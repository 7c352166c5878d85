/*
 * Loads the values of one standard by id and shows them as groups in a left list, with the values
 * of the chosen group in a two-column grid on the right, returning the picks as an activity result
 * on save. launcher packs the title, the standard id and any earlier picks into the intent and
 * starts the screen for a result. onCreate unpacks them, sets up both adapters and then starts the
 * request, whose answer comes back through onNext or onError. Left clicks swap the grid contents,
 * grid clicks report counts back to the left adapter, and the save label returns keyNum and
 * keyMap.
 */
package com.obtario.seller.lies;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.view.DividerGridItemDecoration;
import com.obtario.adapter.LStandardLeftAdapter;
import com.obtario.adapter.LStandardRightAdapter;
import com.obtario.controller.CommListController;
import com.obtario.entity.StandardInfo;
import com.obtario.seller.BaseActivity;
import com.obtario.seller.R;
import com.obtario.subscribers.OnSubCommListListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class LColorListActivity extends BaseActivity implements View.OnClickListener,
        OnSubCommListListener<StandardInfo>, LStandardLeftAdapter.OnLItemClickListener, LStandardRightAdapter.OnMItemClickListener {

    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.txtRight)
    TextView txtRight;

    @BindView(R.id.rclLeftView)
    RecyclerView rclLeftView;
    @BindView(R.id.rclRightView)
    RecyclerView rclRightView;


    private LStandardLeftAdapter lAdapter;
    private LStandardRightAdapter rAdapter;
    /**
     * Earlier picks from the launcher; it stays null when none were passed and is only read in
     * onNext to restore them.
     */
    private HashMap<String, HashMap<String, StandardInfo>> selectMap;

    /**
     * The HashMap goes through the Serializable extra overload, so onCreate reads it back with
     * getSerializableExtra under the same "selectMap" key.
     */
    public static void launcher(Activity context, String typeName, String standardId,
                                HashMap<String, HashMap<String, StandardInfo>> map, int requestCode) {
        Intent intent = new Intent(context, LColorListActivity.class);
        intent.putExtra("titleName", typeName);
        intent.putExtra("standardId", standardId);
        intent.putExtra("selectMap", map);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_standard);
        // Binding must follow setContentView because it looks the views up in the inflated layout,
        // and it must precede the first use of txtTitle below.
        ButterKnife.bind(this);
        txtTitle.setText(getIntent().getStringExtra("titleName"));
        txtRight.setVisibility(View.VISIBLE);
        txtRight.setText("保存");
        String standardId = getIntent().getStringExtra("standardId");
        Serializable selectExtra = getIntent().getSerializableExtra("selectMap");
        if (selectExtra != null) {
            // An unchecked cast: the extra is trusted to have the nested map shape that launcher
            // put in.
            selectMap = (HashMap<String, HashMap<String, StandardInfo>>) selectExtra;
        }
        lAdapter = new LStandardLeftAdapter(this);
        lAdapter.openLoadMore(Integer.MAX_VALUE);
        lAdapter.setOnMItemClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rclLeftView.setLayoutManager(layoutManager);
        rclLeftView.addItemDecoration(new DividerGridItemDecoration(1, 2, false));
        rclLeftView.setHasFixedSize(true);
        //设置适配器
        rclLeftView.setAdapter(lAdapter);

        //右边
        int margin = (int) getResources().getDimension(R.dimen.margin);
        rAdapter = new LStandardRightAdapter(this);
        rAdapter.openLoadMore(Integer.MAX_VALUE);
        rAdapter.setOnMItemClickListener(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        rclRightView.setLayoutManager(gridLayoutManager);
        // The margin dimension is cast to int, dropping any fraction, so 15.5 pixels becomes 15.
        rclRightView.addItemDecoration(new DividerGridItemDecoration(2, margin, false));
        rclRightView.setHasFixedSize(true);
        //设置适配器
        rclRightView.setAdapter(rAdapter);

        // Both adapters are attached before the request starts, so onNext always has adapters to
        // fill.
        CommListController<StandardInfo> controller = new CommListController<>(this, mProDialog);
        controller.getStandardValueList(standardId);
    }

    @Override
    public void onNext(ArrayList<StandardInfo> data, boolean isMore) {
        // The first entry is shown on the right at load; an empty result leaves both sides empty.
        if (data.isEmpty()) {
            return;
        }
        // The first group's values fill the grid at load, matching the first row of the left list.
        StandardInfo info = data.get(0);
        if (selectMap != null) {
            for (String key : selectMap.keySet()) {
                // Each restored group passes its pick count, so a key whose inner map holds 3
                // entries calls putAll(key, 3).
                lAdapter.putAll(key, selectMap.get(key).size());
            }
            rAdapter.setKeyMap(selectMap, info);
        }

        // Clearing before adding replaces the rows, so a repeated response does not duplicate
        // them.
        lAdapter.getData().clear();
        lAdapter.addData(data);
        lAdapter.notifyDataSetChanged();

        rAdapter.getData().clear();
        rAdapter.addData(info.getStandard_value_list());
        rAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        // The failure message is shown as a toast, and both lists keep whatever they showed
        // before.
        showToast(errorMsg);
    }

    @Override
    public String getToken() {
        // Hands the controller the session token held by BaseActivity.
        return token;
    }

    /**
     * This method and the single-item onNext below do nothing, so such results leave the lists
     * unchanged.
     */
    @Override
    public void appendNext(ArrayList<StandardInfo> data, boolean isMore) {

    }

    @Override
    public void onNext(StandardInfo data, boolean isMore) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.txtRight:
                // Saving is refused until the right adapter's key map holds at least one pick.
                if (rAdapter.getKeyMap().size() == 0) {
                    showToast("请先选择内容");
                    return;
                }
                Intent intent = new Intent();
                // keyNum is sent as a string, so the receiver must read it with a string getter.
                intent.putExtra("keyNum", String.valueOf(lAdapter.getAllSelect()));
                intent.putExtra("keyMap", rAdapter.getKeyMap());
                // The result is set before onBackPressed finishes the screen, so the caller
                // receives it.
                setResult(Activity.RESULT_OK, intent);
                onBackPressed();
                break;
        }
    }

    @Override
    public void onItemLClick(StandardInfo itemInfo) {
        // Choosing a left group clears the grid and records the group in the right adapter, then
        // shows that group's values.
        rAdapter.getData().clear();
        rAdapter.putSelectMap(itemInfo);
        rAdapter.addData(itemInfo.getStandard_value_list());
        rAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(StandardInfo itemInfo, int keyNum) {
        lAdapter.putSelectMap(itemInfo.getParent_id(), keyNum);
    }
}
