/*
 * Lets the user pick values within a single group of a standard and returns only that group's
 * picks as an activity result. launcher passes the title, the standard id, the earlier picks and
 * the previously chosen group. onCreate restores them, prepares a confirm dialog and both
 * adapters, and then starts the request. onNext either restores the earlier group or selects the
 * first one. Saving checks for a selected group and a non-zero count; when picks span more than
 * one group, it asks for confirmation before returning only the current group's data.
 */
package com.obtario.seller.lies;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.dialog.AlterDialog;
import com.app.dialog.BaseDialog;
import com.app.view.DividerGridItemDecoration;
import com.obtario.adapter.LSizeLeftAdapter;
import com.obtario.adapter.LSizeRightAdapter;
import com.obtario.controller.CommListController;
import com.obtario.entity.StandardInfo;
import com.obtario.seller.BaseActivity;
import com.obtario.seller.R;
import com.obtario.subscribers.OnSubCommListListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class LSizeListActivity extends BaseActivity implements View.OnClickListener,
        OnSubCommListListener<StandardInfo>, LSizeLeftAdapter.OnLItemClickListener, LSizeRightAdapter.OnMItemClickListener {

    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.txtRight)
    TextView txtRight;

    @BindView(R.id.rclLeftView)
    RecyclerView rclLeftView;
    @BindView(R.id.rclRightView)
    RecyclerView rclRightView;


    private AlterDialog mDialog;
    private LSizeLeftAdapter lAdapter;
    private LSizeRightAdapter rAdapter;
    /**
     * Earlier value picks for the cached group; null when the launcher passed none.
     */
    private HashMap<String, StandardInfo> cacheMap;
    /**
     * The group chosen on an earlier visit, or null; it decides which branch onNext takes.
     */
    private StandardInfo cacheInfo;

    /**
     * cacheInfo goes through the Serializable extra overload, and onCreate casts it back to
     * StandardInfo.
     */
    public static void launcher(Activity context, String typeName, String standardId,
                                HashMap<String, StandardInfo> map, StandardInfo cacheInfo, int requestCode) {
        Intent intent = new Intent(context, LSizeListActivity.class);
        intent.putExtra("titleName", typeName);
        intent.putExtra("standardId", standardId);
        intent.putExtra("selectMap", map);
        intent.putExtra("cacheInfo", cacheInfo);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * The title from the intent, kept in a field.
     */
    private String txtTitleName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_standard);
        ButterKnife.bind(this);
        txtTitleName = getIntent().getStringExtra("titleName");
        txtTitle.setText(txtTitleName);
        txtRight.setVisibility(View.VISIBLE);
        txtRight.setText("保存");
        String standardId = getIntent().getStringExtra("standardId");
        Serializable selectExtra = getIntent().getSerializableExtra("selectMap");
        if (selectExtra != null) {
            cacheMap = (HashMap<String, StandardInfo>) selectExtra;
        }
        // An absent extra leaves cacheInfo null, which makes onNext select the first group.
        cacheInfo = (StandardInfo) getIntent().getSerializableExtra("cacheInfo");
        mDialog = new AlterDialog(this);
        // The listener reads lAdapter and rAdapter, which are assigned further down; this works
        // because it runs only after the dialog is shown from onClick.
        mDialog.setPositiveListener(new BaseDialog.PositiveListener() {
            @Override
            public void onClick(BaseDialog dialog) {
                // Confirming returns the same result as a direct save, with only the currently
                // selected group's picks.
                dialog.cancel();
                Intent intent = new Intent();
                intent.putExtra("keyNum", String.valueOf(lAdapter.getSelectCount()));
                intent.putExtra("keyMap", rAdapter.getKeyMap().get(lAdapter.getSelectCache().getId()));
                intent.putExtra("cacheInfo", lAdapter.getSelectCache());
                setResult(Activity.RESULT_OK, intent);
                onBackPressed();
            }
        });

        lAdapter = new LSizeLeftAdapter(this);
        // The earlier group is marked at once, so the left list shows it as selected before data
        // arrives.
        lAdapter.setSelectCache(cacheInfo);
        lAdapter.openLoadMore(Integer.MAX_VALUE);
        lAdapter.setOnMItemClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rclLeftView.setLayoutManager(layoutManager);
        rclLeftView.addItemDecoration(new DividerGridItemDecoration(1, 2, false));
        rclLeftView.setHasFixedSize(true);
        //设置适配器
        rclLeftView.setAdapter(lAdapter);

        // The cast to int drops any fraction of the dimension, so 15.5 pixels becomes 15.
        int margin = (int) getResources().getDimension(R.dimen.margin);
        rAdapter = new LSizeRightAdapter(this);
        rAdapter.openLoadMore(Integer.MAX_VALUE);
        rAdapter.setOnMItemClickListener(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        rclRightView.setLayoutManager(gridLayoutManager);
        rclRightView.addItemDecoration(new DividerGridItemDecoration(2, margin, false));
        rclRightView.setHasFixedSize(true);
        //设置适配器
        rclRightView.setAdapter(rAdapter);

        // The request starts only after both adapters exist, so onNext can fill them.
        CommListController<StandardInfo> controller = new CommListController<>(this, mProDialog);
        controller.getStandardValueList(standardId);
    }

    @Override
    public void onNext(ArrayList<StandardInfo> data, boolean isMore) {
        // Both lists are cleared first, so a repeated response replaces rather than appends.
        lAdapter.getData().clear();
        rAdapter.getData().clear();
        if (cacheInfo == null && !data.isEmpty()) {
            // With no earlier choice the first entry is selected; an empty result selects nothing.
            StandardInfo info = data.get(0);
            lAdapter.setSelectCache(info);
            rAdapter.addData(info.getStandard_value_list());
        } else if (cacheInfo != null) {
            lAdapter.setSelectCache(cacheInfo);
            lAdapter.putSelectMap(cacheInfo.getId(), cacheMap.size());
            rAdapter.setKeyMap(cacheMap, cacheInfo);
            for (StandardInfo info : data) {
                // TextUtils.equals also accepts null ids; if no entry matches the cached id, the
                // grid stays empty.
                if (TextUtils.equals(info.getId(), cacheInfo.getId())) {
                    rAdapter.addData(info.getStandard_value_list());
                }
            }
        }
        // The left list always shows every group, whichever branch ran.
        lAdapter.addData(data);
        lAdapter.notifyDataSetChanged();
        rAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        // The failure message is shown as a toast, leaving the lists as they were.
        showToast(errorMsg);
    }

    @Override
    public String getToken() {
        // Supplies the controller with the session token held by BaseActivity.
        return token;
    }

    /**
     * This method and the single-item onNext below do nothing, so such results change nothing on
     * screen.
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
                // No left item is selected while the list has not loaded, failed or came back empty.
                if (lAdapter.getSelectCache() == null) {
                    showToast("请先选择内容");
                    return;
                }
                // A selected group with no picks is refused, and the toast names the group.
                if (lAdapter.getSelectCount() == 0) {
                    showToast("当前选择的" + lAdapter.getSelectCache().getName() + "没有内容");
                    return;
                }
                // More than one entry in the key map means picks were made in several groups; the
                // dialog warns that only the selected group's picks are kept, e.g. picks in two
                // groups give a size of 2 and open the dialog.
                if (rAdapter.getKeyMap().size() > 1) {
                    mDialog.setDialogMsg("只可保存当前选中'" + lAdapter.getSelectCache().getName() + "'的数据");
                    mDialog.show();
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("keyNum", String.valueOf(lAdapter.getSelectCount()));
                // Only the key map entry for the selected group's id is returned, not the whole
                // map.
                intent.putExtra("keyMap", rAdapter.getKeyMap().get(lAdapter.getSelectCache().getId()));
                intent.putExtra("cacheInfo", lAdapter.getSelectCache());
                // The result is set before onBackPressed finishes the screen, so the caller
                // receives it.
                setResult(Activity.RESULT_OK, intent);
                onBackPressed();
                break;
        }
    }

    @Override
    public void onItemLClick(StandardInfo itemInfo) {
        // Switching groups clears the grid, records the group in the right adapter and shows its
        // values; picks already made in other groups stay in the key map.
        rAdapter.getData().clear();
        rAdapter.putSelectMap(itemInfo);
        rAdapter.addData(itemInfo.getStandard_value_list());
        rAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(StandardInfo itemInfo, int keyNum) {
        // A grid tap updates the count for the value's parent group in the left list, found
        // through parent_id.
        lAdapter.putSelectMap(itemInfo.getParent_id(), keyNum);
    }
}
