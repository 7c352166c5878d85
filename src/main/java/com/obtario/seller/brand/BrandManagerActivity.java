/*
 * Brand list screen that shows three states, UseIn, Check and Refuse, as tabs, each backed by a
 * BrandTypeFrament in one container. Selecting a tab hides every existing fragment. It then adds
 * the matching fragment under its position as tag the first time, or shows it on later selections.
 * onCreate first takes back any fragments that were restored under those tags. The "new" action
 * opens BrandEditActivity, and a successful result switches to the Check tab and refreshes it.
 * When the screen is opened from the index flow, the back arrow is hidden and pressing back
 * returns to IndexActivity.
 */
package com.obtario.seller.brand;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obtario.constants.TypeState;
import com.obtario.fragment.BrandTypeFrament;
import com.obtario.seller.BaseActivity;
import com.obtario.seller.IndexActivity;
import com.obtario.seller.R;

/**
 * Description:品牌管理
 */

public class BrandManagerActivity extends BaseActivity implements
        View.OnClickListener, TabLayout.OnTabSelectedListener {

    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.txtRight)
    TextView txtRight;
    @BindView(R.id.tabLyout)
    TabLayout tabLyout;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    /**
     * One fragment per tab, null until first selected or restored; tab positions 0, 1 and 2 map to
     * tags "0", "1" and "2".
     */
    private BrandTypeFrament useIn, checking, refused;
    private FragmentManager fManager;
    /**
     * True when started with isIndex, which hides the back arrow and sends back presses on to
     * IndexActivity.
     */
    private boolean isIndex;

    @Override
    public void onBackPressed() {
        // The screen finishes first, and IndexActivity is started in its place only when isIndex
        // is set.
        super.onBackPressed();
        if (isIndex) {
            IndexActivity.launcher(this);
        }
    }

    public static void launcher(Activity activity, boolean isIndex) {
        Intent intent = new Intent(activity, BrandManagerActivity.class);
        intent.putExtra("isIndex", isIndex);
        activity.startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // BrandEditActivity's launchers use request code 1, so this runs after a brand was saved
        // there.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            // A Check fragment that does not exist yet is created by selecting its tab, so no
            // refresh is called for it.
            if (checking == null) {
                TabLayout.Tab tab = tabLyout.getTabAt(1);
                if (tab != null && !tab.isSelected()) {
                    onTabSelected(tab);
                    tab.select();
                }
                return;
            }
            TabLayout.Tab tab = tabLyout.getTabAt(1);
            if (tab != null && !tab.isSelected()) {
                onTabSelected(tab);
                tab.select();
            }
            // An existing Check fragment is shown and then reloaded so the saved brand appears.
            checking.onRefresh();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_manager);
        ButterKnife.bind(this);
        txtTitle.setText("品牌管理");
        txtRight.setText("新增");
        txtRight.setVisibility(View.VISIBLE);
        isIndex = getIntent().getBooleanExtra("isIndex", false);
        ivBack.setVisibility(isIndex ? View.GONE : View.VISIBLE);
        fManager = getSupportFragmentManager();
        // After a recreation the fragment manager has restored the tabs' fragments: they are taken
        // back by tag, so none is added twice.
        useIn = (BrandTypeFrament) fManager.findFragmentByTag("0");
        checking = (BrandTypeFrament) fManager.findFragmentByTag("1");
        refused = (BrandTypeFrament) fManager.findFragmentByTag("2");
        // The first tab is selected before any listener is set, so onTabSelected is called by hand
        // at the end of onCreate to show its fragment.
        tabLyout.addTab(tabLyout.newTab().setText(TypeState.ProductState.UseIn.getValue()), true);
        tabLyout.addTab(tabLyout.newTab().setText(TypeState.ProductState.Check.getValue()));
        tabLyout.addTab(tabLyout.newTab().setText(TypeState.ProductState.Refuse.getValue()));
        tabLyout.setOnTabSelectedListener(this);
        onTabSelected(tabLyout.getTabAt(0));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.txtRight:
                BrandEditActivity.launcher(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        try {
            FragmentTransaction transaction = fManager.beginTransaction();
            // Hiding runs in its own transaction, committed before this one, so only the chosen
            // fragment stays visible.
            hideFragment();
            switch (tab.getPosition()) {
                case 0:
                    if (useIn == null) {
                        useIn = BrandTypeFrament.newInstance(TypeState.ProductState.UseIn);
                        // Adding the fragment under its position tag is what lets onCreate find it
                        // again after a recreation.
                        transaction.add(R.id.framelayout, useIn, "0");
                    } else {
                        transaction.show(useIn);
                    }
                    break;
                case 1:
                    if (checking == null) {
                        checking = BrandTypeFrament.newInstance(TypeState.ProductState.Check);
                        transaction.add(R.id.framelayout, checking, "1");
                    } else {
                        transaction.show(checking);
                    }
                    break;
                case 2:
                    if (refused == null) {
                        refused = BrandTypeFrament.newInstance(TypeState.ProductState.Refuse);
                        transaction.add(R.id.framelayout, refused, "2");
                    } else {
                        transaction.show(refused);
                    }
                    break;
                default:
                    break;
            }
            transaction.commit();
        } catch (Exception e) {

        }
    }

    /**
     * Nothing is needed here, because onTabSelected hides the other fragments itself.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    private void hideFragment() {
        FragmentTransaction transaction = fManager.beginTransaction();
        if (useIn != null)
            transaction.hide(useIn);
        if (checking != null)
            transaction.hide(checking);
        if (refused != null)
            transaction.hide(refused);
        transaction.commit();
    }
}
