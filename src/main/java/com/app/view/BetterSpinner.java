/*
 * A PopupWindow that lists ApplyBussinesScope entries in a RecyclerView below a given TextView and
 * writes the chosen entry's title into it. setList sizes the popup from the item count and loads
 * the adapter. setSelectId marks the selected id and shows the popup under the TextView. A row
 * click, reported through PopSaSelectAdapter's listener, stores the choice, updates the text and
 * closes the popup. getTypeSelect returns the last choice, or null before any click.
 */
package com.app.view;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.utils.Utils;
import com.obtario.adapter.PopSaSelectAdapter;
import com.obtario.entity.ApplyBussinesScope;
import com.obtario.seller.R;

import java.util.ArrayList;

public class BetterSpinner extends PopupWindow implements PopSaSelectAdapter.OnMItemClickListener {

    private final TextView mTxtView;
    private final Activity mActivity;
    private RecyclerView recyclerView;
    private PopSaSelectAdapter adapter;
    private ApplyBussinesScope typeSelect;

    public BetterSpinner(Activity mActivity, TextView mTxtView) {
        this.mActivity = mActivity;
        this.mTxtView = mTxtView;
        init();
    }


    /**
     * The screen-width setWidth is followed by setWidth(MATCH_PARENT), so the later value is the
     * one the popup uses.
     */
    private void init() {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.pop_business_scope_layout, null);
        setContentView(view);
        setWidth();
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        adapter = new PopSaSelectAdapter();
        adapter.setOnMItemClickListener(this);
        LinearLayoutManager layManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(layManager);
        recyclerView.addItemDecoration(new DividerGridItemDecoration(1, 1, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        dismiss();
    }

    /**
     * 设置宽度
     */
    private void setWidth() {
        int widthScreen = mActivity.getResources().getDisplayMetrics().widthPixels;
        setWidth(widthScreen);
    }

    public void setList(ArrayList<ApplyBussinesScope> applyBussinesScopes) {

        // Each row is counted as titlebar_height plus 1dp of divider, less 1 px. With a 96 px
        // title bar, 1dp = 2 px and four items, that gives (96 + 2 - 1) * 4 = 388 px; an empty
        // list gives a height of 0.
        int height = (mActivity.getResources().getDimensionPixelSize(R.dimen.titlebar_height) + Utils.dip2px(mActivity, 1) - 1) * applyBussinesScopes.size();
        setHeight(height);
        adapter.addData(applyBussinesScopes);
        adapter.notifyDataSetChanged();
        dismiss();
    }

    @Override
    public void onItemClick(ApplyBussinesScope info, int position) {
        typeSelect = info;
        mTxtView.setText(info.getTitle());
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * Besides marking the selected id, this call is what opens the popup, anchored below mTxtView.
     */
    public void setSelectId(int selectId) {
        adapter.setSelectId(selectId);
        showAsDropDown(mTxtView);
    }

    public ApplyBussinesScope getTypeSelect() {
        return typeSelect;
    }
}
