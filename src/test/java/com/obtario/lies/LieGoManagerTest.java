/*
 * Drives LieGoManagerActivity under Robolectric against the ShopServer stub. Each test seeds
 * quick-ship items through LiePaths for the seller logged in by setUp, then opens the manager. It
 * switches tabs and presses row controls and confirm dialogs, then checks both the toast and the
 * server rows. The helpers chain as open, select, then rows, row or text, and all of them reach
 * the visible tab's RecyclerView through list. Robolectric does not run the screens a click
 * starts, so tests build them from the intent the manager fired.
 */
package com.obtario.lies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obtario.Stand;
import com.obtario.products.ProductsTest;
import com.obtario.seller.R;
import com.obtario.seller.lies.LieGoManagerActivity;
import com.obtario.seller.products.ProductDetialActivity;
import com.obtario.seller.products.ProductModifyActivity;
import com.obtario.seller.products.ProductRefusedActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stub.server.LiePaths;
import stub.server.ProductPaths;
import stub.server.ShopServer;

/** Job 1: the quick-ship tabs of 猎尚管理 and their row actions on commodity_speed/*. */
@RunWith(RobolectricTestRunner.class)
public class LieGoManagerTest {
    private ShopServer.Seller seller;

    @Before
    public void setUp() {
        seller = Stand.login();
    }

    /** A quick-ship item of the seller, under review. */
    static ShopServer.Row item(ShopServer.Seller seller, String name) {
        // Submits a product named name with a 400 by 300 PNG through LiePaths.SPEED and returns
        // the server row. Tests pass its str("id") on to approve, refuse or transform it; an item
        // left as returned stays on the review tab.
        return LiePaths.SPEED.submit(seller, ProductPaths.product(name, "品牌", Stand.png(400, 300), new Object[]{"v11", "v31", 9.5, 5, 0}));
    }

    static LieGoManagerActivity open() {
        return Robolectric.buildActivity(LieGoManagerActivity.class, new Intent()).setup().get();
    }

    /** The list of the tab shown now. */
    static RecyclerView list(LieGoManagerActivity a) {
        // The first visible fragment is taken as the selected tab. If none is visible yet the
        // result is null, and rows turns that into -1 so a polled count stays false instead of
        // throwing.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return (RecyclerView) f.getView().findViewById(R.id.recyclerView);
            }
        }
        return null;
    }

    static int rows(LieGoManagerActivity a) {
        RecyclerView rv = list(a);
        // Counts the adapter's data list rather than laid-out children, so rows below the screen
        // are included.
        return rv == null ? -1 : ((BaseQuickAdapter<?>) rv.getAdapter()).getData().size();
    }

    static View row(LieGoManagerActivity a, int pos, int id) {
        RecyclerView rv = list(a);
        // A fixed 480 by 4000 layout makes holders exist for the asked position. A position
        // outside that area gives a null holder, and the next line throws.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        return rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(id);
    }

    static String text(LieGoManagerActivity a, int pos, int id) {
        return ((TextView) row(a, pos, id)).getText().toString();
    }

    /** Presses the button labelled text in the dialog shown last. */
    static void confirm(String text) {
        // find matches only a shown TextView with exactly this text, so a hidden or missing button
        // gives null and performClick throws.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick();
    }

    /**
     * In these tests tab 0 lists items on sale, 1 items taken off, 2 items under review, 3 refused
     * items and 4 conversions.
     */
    static void select(LieGoManagerActivity a, int tab) {
        ((android.support.design.widget.TabLayout) a.findViewById(R.id.tabLyout)).getTabAt(tab).select();
    }

    @Test
    public void sellAndSoldOutTabsTakeItemsOffAndBackOnSale() {
        // Approved at once so the item starts on sale. it is read again after each action, so
        // is_publish shows what the app sent.
        ShopServer.Row it = LiePaths.SPEED.approve(seller, item(seller, "风衣").str("id"));
        LieGoManagerActivity a = open();
        Stand.until(() -> rows(a) == 1);
        assertEquals("风衣", text(a, 0, R.id.txtItemName));
        row(a, 0, R.id.rlaySellout).performClick();
        confirm("确定");
        // Both the toast and the emptied list must hold before the server row is checked.
        Stand.until(() -> "商品下架成功".equals(ShadowToast.getTextOfLatestToast()) && rows(a) == 0);
        assertEquals(0, it.get("is_publish"));

        select(a, 1);
        Stand.until(() -> rows(a) == 1);
        row(a, 0, R.id.rlaySellIn).performClick();
        confirm("确定");
        Stand.until(() -> "商品上架成功".equals(ShadowToast.getTextOfLatestToast()) && rows(a) == 0);
        assertEquals(1, it.get("is_publish"));
    }

    @Test
    public void rowOpensDetailAndChangesStockOnCommoditySpeed() {
        ShopServer.Row it = LiePaths.SPEED.approve(seller, item(seller, "风衣").str("id"));
        LieGoManagerActivity a = open();
        Stand.until(() -> rows(a) == 1);
        // The detail screen is built from the intent the row click recorded, because Robolectric
        // does not launch it.
        row(a, 0, R.id.rlayItemView).performClick();
        Activity detail = Robolectric.buildActivity(ProductDetialActivity.class, shadowOf(a).getNextStartedActivity())
                .setup().get();
        Stand.until(() -> shows(detail.getWindow().getDecorView(), "风衣"));

        row(a, 0, R.id.rlayModifyStock).performClick();
        Activity modify = Robolectric.buildActivity(ProductModifyActivity.class, shadowOf(a).getNextStartedActivity())
                .setup().get();
        RecyclerView skus = (RecyclerView) modify.findViewById(R.id.recyclerView);
        Stand.until(() -> ((BaseQuickAdapter<?>) skus.getAdapter()).getData().size() == 1);
        // LieCreateTest.batch fills the single SKU row; the assertions below expect 30 to land in
        // price and 8 in stock_now.
        LieCreateTest.batch(modify, "30", "8");
        modify.findViewById(R.id.btnSubmit).performClick();
        Stand.until(modify::isFinishing);
        ShopServer.Row sku = (ShopServer.Row) ((List<?>) it.get("sku_list")).get(0);
        assertEquals(30.0, sku.get("price"));
        assertEquals(8, sku.get("stock_now"));
    }

    static boolean shows(View v, String text) {
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 4000);
        return find(v, text) != null;
    }

    static View find(View v, String text) {
        // Depth-first search from v for the first TextView, buttons included, whose text equals
        // text character for character and which isShown; anything under a hidden parent never
        // matches.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) {
            return v;
        }
        // The ViewGroup check sits in the loop test, so a leaf view that did not match returns
        // null at once.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void reviewRefusedAndConversionTabs() {
        // One item per tab: 卫衣 stays under review, 夹克 is refused with a reason, and 毛衣 is approved
        // and then turned into a conversion titled 待转化.
        item(seller, "卫衣");
        LiePaths.SPEED.refuse(seller, item(seller, "夹克").str("id"), "图片不清晰");
        LiePaths.transform(seller, LiePaths.SPEED.approve(seller, item(seller, "毛衣").str("id")).str("id"), 0, "待转化");
        LieGoManagerActivity a = open();

        select(a, 2);
        Stand.until(() -> rows(a) == 1);
        assertEquals("卫衣", text(a, 0, R.id.txtItemName));
        row(a, 0, R.id.rlayCancelCheck).performClick();
        confirm("确定");
        Stand.until(() -> "取消审核成功".equals(ShadowToast.getTextOfLatestToast()) && rows(a) == 0);
        assertEquals(1, LiePaths.SPEED.audits(seller).size());

        select(a, 3);
        Stand.until(() -> rows(a) == 1);
        row(a, 0, R.id.rlayRefuse).performClick();
        Activity refusal = Robolectric.buildActivity(ProductRefusedActivity.class, shadowOf(a).getNextStartedActivity())
                .setup().get();
        assertEquals("图片不清晰", ((TextView) refusal.findViewById(R.id.txtRefuseReason)).getText().toString());

        select(a, 4);
        Stand.until(() -> rows(a) == 1);
        assertEquals("待转化", text(a, 0, R.id.txtTranTitle));
        // The first cancel left a toast with the same text; without this reset the wait below
        // would end before the second cancel is done.
        ShadowToast.reset();
        row(a, 0, R.id.rlayCancelCheck).performClick();
        confirm("确定");
        Stand.until(() -> "取消审核成功".equals(ShadowToast.getTextOfLatestToast()) && rows(a) == 0);
        assertTrue(LiePaths.transforms(seller).isEmpty());
    }

    @Test
    public void recreatedManagerTakesUpItsRestoredTabs() {
        ActivityController<LieGoManagerActivity> c = Robolectric.buildActivity(LieGoManagerActivity.class, new Intent()).setup();
        select(c.get(), 2);
        // After recreation with tab 2 selected, one fragment is shown and the manager holds two,
        // so restored tabs are taken up rather than added again.
        assertEquals(1, ProductsTest.shownAfterRecreate(c));
        assertEquals(2, c.get().getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void secondPageOfATabComesFromCommoditySpeed() {
        for (int i = 0; i < 21; i++) {
            item(seller, "款" + i);
        }
        LieGoManagerActivity a = open();
        select(a, 2);
        Stand.until(() -> rows(a) == 20);
        // Position 20 lies past the 20 loaded rows, and scrolling there makes the list load the
        // next page.
        list(a).scrollToPosition(20);
        Stand.until(() -> rows(a) == 21);
        // Position 20 holds 款0, the first one submitted, so the list is expected newest first.
        assertEquals("款0", text(a, 20, R.id.txtItemName));
    }
}
