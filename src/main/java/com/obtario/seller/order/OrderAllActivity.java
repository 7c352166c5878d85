/*
 * Lists the seller's orders in six tabs, one list fragment per order type, under a "订单列表" title.
 * onCreate binds the views, gets back fragments that survived a recreation, adds the tabs and then
 * shows the first tab by hand. Each tab selection first hides every existing fragment in its own
 * transaction, then adds or shows the selected tab's fragment in a second one. The tab position is
 * the only link between a tab, its switch case and its fragment tag, so the three must change
 * together.
 */
package com.obtario.seller.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obtario.constants.TypeState;
import com.obtario.fragment.OrderAllFrament;
import com.obtario.seller.BaseActivity;
import com.obtario.seller.R;

/**
 * @ClassName: OrderAllActivity
 * @Description: 订单列表
 */
public class OrderAllActivity extends BaseActivity implements View.OnClickListener, TabLayout.OnTabSelectedListener {

    @BindView(R.id.txtTitle) TextView txtTitle;
    @BindView(R.id.tabLyout) TabLayout tabLyout;

    /**
     * Support fragment manager. It is set in onCreate before any tab callback can use it.
     */
    private FragmentManager fManager;

    /**
     * One fragment per tab, created on first selection and then only shown or hidden, so each
     * keeps its state; the tab position is its tag in the fragment manager.
     */
    private OrderAllFrament orderAll, orderPay, orderDeliver, orderReciept, orderComment, orderReturns;

    /**
     * Starts the list with no extras; it always opens on the first tab.
     */
    public static final void launcher(Activity activity) {
        Intent intent = new Intent(activity, OrderAllActivity.class);
        activity.startActivity(intent);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_all);
        ButterKnife.bind(this);
        txtTitle.setText("订单列表");
        fManager = getSupportFragmentManager();
        // After a recreation the fragment manager has restored the tabs' fragments: they are taken
        // back by tag, so none is added twice.
        orderAll = (OrderAllFrament) fManager.findFragmentByTag("0");
        orderPay = (OrderAllFrament) fManager.findFragmentByTag("1");
        orderDeliver = (OrderAllFrament) fManager.findFragmentByTag("2");
        orderReciept = (OrderAllFrament) fManager.findFragmentByTag("3");
        orderComment = (OrderAllFrament) fManager.findFragmentByTag("4");
        orderReturns = (OrderAllFrament) fManager.findFragmentByTag("5");
        // Adding tabs in this order fixes positions 0 to 5. Passing true selects the first tab
        // before the listener is set, so no selection callback fires for it.
        tabLyout.addTab(tabLyout.newTab().setText(TypeState.OrderType.All.getValue()), true);
        tabLyout.addTab(tabLyout.newTab().setText(TypeState.OrderType.Pay.getValue()));
        tabLyout.addTab(tabLyout.newTab().setText(TypeState.OrderType.Deliver.getValue()));
        tabLyout.addTab(tabLyout.newTab().setText(TypeState.OrderType.Reciept.getValue()));
        tabLyout.addTab(tabLyout.newTab().setText(TypeState.OrderType.Comment.getValue()));
        tabLyout.addTab(tabLyout.newTab().setText(TypeState.OrderType.Returns.getValue()));
        tabLyout.setOnTabSelectedListener(this);
        // Shows the first tab's fragment by hand, because the selection above happened with no
        // listener. After a recreation this also hides the restored fragments and returns to tab
        // 0.
        onTabSelected(tabLyout.getTabAt(0));
    }

    /**
     * Only the back icon's id is handled; any other id falls through with no effect.
     */
    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
        }
    }

    /**
     * Reselecting needs nothing, since that tab's fragment is already shown.
     */
    @Override public void onTabReselected(TabLayout.Tab tab) {}

    /**
     * Hiding is done in onTabSelected, so unselecting needs nothing.
     */
    @Override public void onTabUnselected(TabLayout.Tab tab) {}

    /**
     * Hides all created fragments, then adds the selected tab's fragment the first time or shows
     * the existing one. Example: the first visit to tab 2 creates a fragment for the Deliver key
     * and adds it tagged "2"; later visits only show it.
     */
    @Override public void onTabSelected(TabLayout.Tab tab) {
        try {
            // This transaction is begun before hideFragment's but committed after it. Queued
            // transactions run in commit order, so the hides run first and the show or add here
            // leaves the selected fragment visible.
            FragmentTransaction transaction = fManager.beginTransaction();
            hideFragment();
            switch (tab.getPosition()) {
                case 0:
                    if (orderAll == null) {
                        // Each fragment is created with its tab's order type key.
                        orderAll = OrderAllFrament.newInstance(TypeState.OrderType.All.getKey());
                        // The tag equals the tab position, which is how onCreate finds this
                        // fragment again after a recreation.
                        transaction.add(R.id.framelayout, orderAll, "0");
                    } else {
                        transaction.show(orderAll);
                    }
                    break;
                case 1:
                    if (orderPay == null) {
                        orderPay = OrderAllFrament.newInstance(TypeState.OrderType.Pay.getKey());
                        transaction.add(R.id.framelayout, orderPay, "1");
                    } else {
                        transaction.show(orderPay);
                    }
                    break;
                case 2:
                    if (orderDeliver == null){
                        orderDeliver = OrderAllFrament.newInstance(TypeState.OrderType.Deliver.getKey());
                        transaction.add(R.id.framelayout, orderDeliver, "2");
                    }else{
                        transaction.show(orderDeliver);
                    }
                    break;
                case 3:
                    if (orderReciept == null){
                        orderReciept = OrderAllFrament.newInstance(TypeState.OrderType.Reciept.getKey());
                        transaction.add(R.id.framelayout, orderReciept, "3");
                    }else{
                        transaction.show(orderReciept);
                    }
                    break;
                case 4:
                    if (orderComment == null){
                        orderComment = OrderAllFrament.newInstance(TypeState.OrderType.Comment.getKey());
                        transaction.add(R.id.framelayout, orderComment, "4");
                    }else{
                        transaction.show(orderComment);
                    }
                    break;
                case 5:
                    if (orderReturns == null){
                        orderReturns = OrderAllFrament.newInstance(TypeState.OrderType.Returns.getKey());
                        transaction.add(R.id.framelayout, orderReturns, "5");
                    }else{
                        transaction.show(orderReturns);
                    }
                    break;
            }
            transaction.commit();
        } catch (Exception e) {}
    }

    /**
     * Hides each fragment that exists, in a transaction committed at once. A null field is one
     * never created, so it is skipped.
     */
    private void hideFragment() {
        FragmentTransaction transaction = fManager.beginTransaction();
        if (orderAll != null) {
            transaction.hide(orderAll);
        }
        if (orderPay != null) {
            transaction.hide(orderPay);
        }
        if (orderDeliver != null) {
            transaction.hide(orderDeliver);
        }
        if (orderReciept != null) {
            transaction.hide(orderReciept);
        }
        if (orderComment != null) {
            transaction.hide(orderComment);
        }
        if (orderReturns != null) {
            transaction.hide(orderReturns);
        }
        transaction.commit();
    }
}
