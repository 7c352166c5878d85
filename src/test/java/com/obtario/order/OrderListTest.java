/*
 * Checks the order list of OrderAllActivity against the OrderPaths stub. Orders are seeded for a
 * logged-in seller, then the activity is set up. Each tab's ExpListView is reached through
 * fragment and list, which match a fragment by its orderType argument. row renders one order's
 * last item row straight from the adapter so its text and buttons can be read. Paging is driven by
 * moving to the last row and reporting an idle scroll state by hand.
 */
package com.obtario.order;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.TextView;

import com.app.view.AutoSwipeRefreshLayout;
import com.app.view.ExpListView;
import com.obtario.Stand;
import com.obtario.constants.TypeState;
import com.obtario.entity.OrderInfo;
import com.obtario.products.ProductsTest;
import com.obtario.seller.R;
import com.obtario.seller.order.OrderAllActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.OrderPaths;
import stub.server.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class OrderListTest {

    /** Job 1: tabs by status, 20 a page, the empty tab, and each row's items, amount and state buttons. */
    @Test
    public void listsOrdersByTabAndPage() {
        ShopServer.Seller seller = Stand.login();
        // 23 orders in all: one unpaid, two paid of which one asks for a return, and 20 more
        // unpaid, so a first page of 20 leaves three.
        OrderPaths.Order unpaid = OrderPaths.placeOrder(seller, "1", Orders.buyer("", ""), 0, 0,
                OrderPaths.item("帆布鞋", "颜色", "白色", "尺码", "40", 99, 1));
        OrderPaths.Order toShip = Orders.paid(seller, "1");
        OrderPaths.Order returning = Orders.paid(seller, "1");
        OrderPaths.askReturn(returning, "尺码不合适");
        for (int i = 0; i < 20; i++) {
            OrderPaths.placeOrder(seller, "1", Orders.buyer("", ""), 0, 0, OrderPaths.item("袜子" + i, "颜色", "黑色", "", "", 9.9, 1));
        }
        OrderAllActivity activity = Robolectric.buildActivity(OrderAllActivity.class).setup().get();

        ExpListView all = list(activity, TypeState.OrderType.All);
        Stand.until(() -> all.getExpandableListAdapter().getGroupCount() == 20);
        // Selecting the last row, running the main looper and reporting an idle scroll by hand
        // stands in for a user scroll to the end, which asks for the next page.
        all.setSelection(all.getCount() - 1);
        shadowOf(getMainLooper()).idle();
        all.onScrollStateChanged(all, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        Stand.until(() -> all.getExpandableListAdapter().getGroupCount() == 23);
        View row = row(all, toShip);
        // 纯棉T恤 and ￥118.00 come from the order Orders.paid builds, not from anything seeded in
        // this test.
        assertEquals("纯棉T恤", ((TextView) row.findViewById(R.id.txtItemName)).getText().toString());
        assertEquals("￥118.00", ((TextView) row.findViewById(R.id.txtTotalAccount)).getText().toString());
        // Orders.buttons joins the toolbar's button labels with spaces: a paid order can ship,
        // while an unpaid one only shows details.
        assertEquals("确定发货", Orders.buttons(row.findViewById(R.id.layToolBar)));
        assertEquals("查看详情", Orders.buttons(row(all, unpaid).findViewById(R.id.layToolBar)));
        assertEquals("查看详情 处理申请", Orders.buttons(row(all, returning).findViewById(R.id.layToolBar)));

        TabLayout tabs = activity.findViewById(R.id.tabLyout);
        tabs.getTabAt(2).select();
        ExpListView deliver = list(activity, TypeState.OrderType.Deliver);
        // The adapter is null until the tab's first load, hence the null check. Both paid orders,
        // the returning one included, count as to ship.
        Stand.until(() -> deliver.getExpandableListAdapter() != null && deliver.getExpandableListAdapter().getGroupCount() == 2);
        tabs.getTabAt(5).select();
        ExpListView returns = list(activity, TypeState.OrderType.Returns);
        Stand.until(() -> returns.getExpandableListAdapter() != null && returns.getExpandableListAdapter().getGroupCount() == 1);
        assertEquals(returning.id, ((OrderInfo) returns.getExpandableListAdapter().getGroup(0)).getId());
        tabs.getTabAt(4).select();
        View commentTab = fragment(activity, TypeState.OrderType.Comment).getView();
        View empty = commentTab.findViewById(R.id.rlayEmpty);
        // No seeded order belongs to the comment tab, so it shows its empty view.
        Stand.until(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("暂无此类订单", ((TextView) empty.findViewById(R.id.txtNoDataText)).getText().toString());
        // once the empty tab gets an order, a refresh shows it with the paging footer
        toShip.status = 3;
        ((AutoSwipeRefreshLayout) commentTab.findViewById(R.id.refreshLayout)).autoRefresh();
        ExpListView comment = commentTab.findViewById(R.id.expListView);
        Stand.until(() -> comment.getExpandableListAdapter().getGroupCount() == 1);
        assertEquals(1, comment.getFooterViewsCount());
    }

    static Fragment fragment(OrderAllActivity activity, TypeState.OrderType type) {
        // Pending main-looper work runs first, so fragments added by a tab switch exist before the
        // search.
        shadowOf(getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Tabs are told apart only by matching the orderType argument against the type key.
            if (type.getKey().equals(f.getArguments().getString("orderType"))) {
                return f;
            }
        }
        throw new AssertionError("no tab " + type);
    }

    static ExpListView list(OrderAllActivity activity, TypeState.OrderType type) {
        return fragment(activity, type).getView().findViewById(R.id.expListView);
    }

    /** The order's last item row, with the amount and the buttons, as the list draws it. */
    static View row(ExpListView list, OrderPaths.Order order) {
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            if (((OrderInfo) adapter.getGroup(g)).getId().equals(order.id)) {
                // Builds a fresh child view with no view to reuse and isLastChild true. It
                // therefore reflects the adapter's current data whether or not the row is on
                // screen.
                return adapter.getChildView(g, adapter.getChildrenCount(g) - 1, true, null, list);
            }
        }
        throw new AssertionError("no row for " + order.id);
    }

    /** A next page that fails (the server refuses it) is asked for again by the next scroll to the end. */
    @Test
    public void failedPageIsLoadedOnRetry() {
        ShopServer.Seller seller = Stand.login();
        for (int i = 0; i < 21; i++) {
            Orders.paid(seller, "1");
        }
        ExpListView all = list(Robolectric.buildActivity(OrderAllActivity.class).setup().get(), TypeState.OrderType.All);
        Stand.until(() -> all.getExpandableListAdapter().getGroupCount() == 20);
        // An empty token makes the next page request fail with the 请先登录 toast; the saved token is
        // put back afterwards.
        String token = seller.token;
        seller.token = "";
        all.setSelection(all.getCount() - 1);
        shadowOf(getMainLooper()).idle();
        all.onScrollStateChanged(all, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        Stand.until(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        seller.token = token;
        // The list still sits at its end, so reporting the idle scroll state again is enough to
        // retry the failed page.
        all.onScrollStateChanged(all, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        Stand.until(() -> all.getExpandableListAdapter().getGroupCount() == 21);
    }

    @Test
    public void recreatedListShowsOneTab() {
        Stand.login();
        // After recreation a single tab is expected to be shown.
        assertEquals(1, ProductsTest.shownAfterRecreate(Robolectric.buildActivity(OrderAllActivity.class).setup()));
    }
}
