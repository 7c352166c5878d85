/*
 * Covers the seller's product screens against the stub shop server: the manager's four tabs and
 * their row buttons, paging, the product detail, per-SKU sales, and the stock and price editor.
 * Products are created through ProductPaths and then approved, refused or left in review. Tests
 * read both the rendered rows and the server's product rows, which the screens' actions change.
 * The public static helpers find the visible fragment's list, force a RecyclerView layout so a row
 * view exists, read texts and visibility, and confirm the latest dialog; they are called once the
 * list has loaded.
 */
package com.obtario.products;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obtario.Stand;
import com.obtario.adapter.ProductsAdapter;
import com.obtario.seller.R;
import com.obtario.seller.products.ProductDetialActivity;
import com.obtario.seller.products.ProductManagerActivity;
import com.obtario.seller.products.ProductModifyActivity;
import com.obtario.seller.products.ProductRefusedActivity;
import com.obtario.seller.products.ProductSellActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stub.server.ProductPaths;
import stub.server.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class ProductsTest {
    /**
     * The seller logged in before each test; every product helper submits and approves under this
     * seller.
     */
    private ShopServer.Seller seller;

    @Before
    public void login() {
        seller = Stand.login();
    }

    /** A product on sale: 大红/S 99.5 x3 (2 sold), 天蓝/M 120 x4 (1 sold). */
    private ShopServer.Row onSale(String name) {
        // Submits the product, approves it and returns the server's product row. With the two
        // SKUs, the list expects stock 3 + 4 = 7, sales 2 + 1 = 3 and the lower price, 99.50.
        return ProductPaths.COMMODITY.approve(seller, reviewing(name).str("id"));
    }

    private ShopServer.Row reviewing(String name) {
        // Each SKU array holds two value ids, then price, stock and sold count. The 400 x 300
        // image is the one the detail later draws at 4:3.
        return ProductPaths.submitProduct(seller, name, Stand.png(400, 300), new Object[]{"v11", "v31", 99.5, 3, 2},
                new Object[]{"v21", "v32", 120, 4, 1});
    }

    /**
     * Returns the RecyclerView of the first visible fragment, which is the tab currently shown,
     * and fails the test when no fragment is visible.
     */
    public static RecyclerView shownList(FragmentActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return (RecyclerView) f.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError("no list shown");
    }

    /** Lays the list out and returns the row view at that adapter position. */
    public static View row(RecyclerView rv, int pos) {
        // Scrolling, then measuring at a fixed 1080 x 1920 and laying out, binds the row at pos so
        // that findViewHolderForAdapterPosition can return it. An unbound position gives null, and
        // reading itemView then throws.
        rv.scrollToPosition(pos);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    public static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    public static boolean shown(View v, int id) {
        return v.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Recreates the screen, as a rotation does, and counts the fragments it shows then. */
    public static int shownAfterRecreate(ActivityController<? extends FragmentActivity> c) {
        // Recreation rebuilds the activity from saved state. Idling the main looper lets pending
        // fragment work run before the count, so a screen that added its tab fragments a second
        // time would count more than one.
        c.recreate();
        shadowOf(getMainLooper()).idle();
        int n = 0;
        for (Fragment f : c.get().getSupportFragmentManager().getFragments()) {
            n += f.isVisible() ? 1 : 0;
        }
        return n;
    }

    public static void confirm() {
        // Clicks the positive button of the newest dialog. The delist, put-on-sale, withdraw and
        // batch-stock actions each wait on this confirmation.
        ShadowDialog.getLatestDialog().findViewById(R.id.txtDialogPositive).performClick();
    }

    private ProductManagerActivity manager(int tab) {
        // Selects the tab, then waits until its list has rows or the empty layout shows, so
        // callers never read a tab that is still loading.
        ProductManagerActivity a = Robolectric.buildActivity(ProductManagerActivity.class).setup().get();
        ((TabLayout) a.findViewById(R.id.tabLyout)).getTabAt(tab).select();
        Stand.until(() -> shownList(a).getAdapter().getItemCount() > 0
                || a.findViewById(R.id.rlayEmpty).isShown());
        return a;
    }

    private static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void listsShowRowsAndStateButtonsAndLoadMore() {
        // Twenty-one on-sale products overflow the first page. The test expects that page to hold
        // 20 rows, with a footer at position 20.
        for (int i = 0; i < 20; i++) {
            onSale("衬衫" + i);
        }
        onSale("连衣裙");
        // 夹克 is approved and then marked unpublished, so it lands on tab 1. T恤 stays in review for
        // tab 2, and the refused 运动鞋 goes to tab 3.
        onSale("夹克").with("is_publish", 0);
        reviewing("T恤");
        ProductPaths.COMMODITY.refuse(seller, reviewing("运动鞋").str("id"), "图片不清晰");

        ProductManagerActivity a = manager(0);
        RecyclerView rv = shownList(a);
        // 连衣裙, the last product put on sale, is the first row.
        View r = row(rv, 0);
        assertEquals("连衣裙", text(r, R.id.txtItemName));
        assertEquals("品牌：品牌连衣裙", text(r, R.id.txtItemAttr));
        assertEquals("销量：3", text(r, R.id.txtItemCount));
        assertEquals("￥99.50", text(r, R.id.txtItemPrice));
        assertEquals("库存：7", text(r, R.id.txtItemStock));
        assertTrue(shown(r, R.id.txtItemStockTip));
        assertTrue(shown(r, R.id.rlaySellout) && shown(r, R.id.rlayModifyStock) && !shown(r, R.id.rlaySellIn));
        // the footer's bind asks for the second page, which is appended
        row(rv, 20);
        // The wait ends when the loaded data holds 20 rows from the first page plus 1 from the
        // second.
        Stand.until(() -> ((ProductsAdapter) rv.getAdapter()).getData().size() == 21);

        // Indexed by tab, with slot 0 unused because tab 0 was checked above. The loop counts
        // every visible action button and compares the count with the expected length, so an extra
        // button fails the check even when all expected buttons are shown.
        int[][] buttons = {{}, {R.id.rlaySellIn, R.id.rlayModifyStock}, {R.id.rlayCancelCheck}, {R.id.rlayRefuse}};
        String[] names = {"", "夹克", "T恤", "运动鞋"};
        for (int tab = 1; tab < 4; tab++) {
            ((TabLayout) a.findViewById(R.id.tabLyout)).getTabAt(tab).select();
            Stand.until(() -> shownList(a).getAdapter().getItemCount() > 0);
            r = row(shownList(a), 0);
            assertEquals(names[tab], text(r, R.id.txtItemName));
            int visible = 0;
            for (int id : new int[]{R.id.rlaySellout, R.id.rlaySellIn, R.id.rlayCancelCheck, R.id.rlayModifyStock,
                    R.id.rlayRefuse, R.id.rlayEdit}) {
                visible += shown(r, id) ? 1 : 0;
            }
            assertEquals(buttons[tab].length, visible);
            for (int id : buttons[tab]) {
                assertTrue(shown(r, id));
            }
        }
        // 失败原因 of a refused row opens the reason screen with the server's remark
        r.findViewById(R.id.rlayRefuse).performClick();
        // The reason screen is built from the intent the click started and reads the remark from
        // that intent.
        Intent reason = next(a);
        ProductRefusedActivity refused = Robolectric.buildActivity(ProductRefusedActivity.class, reason).setup().get();
        assertEquals("图片不清晰", text(refused.getWindow().getDecorView(), R.id.txtRefuseReason));
    }

    @Test
    public void recreatedManagerShowsOneList() {
        // Exactly one visible fragment after recreation; more would mean overlapping tab lists.
        assertEquals(1, shownAfterRecreate(Robolectric.buildActivity(ProductManagerActivity.class).setup()));
    }

    @Test
    public void delistAndPutOnSaleFromRows() {
        ShopServer.Row p = onSale("连衣裙");
        ProductManagerActivity a = manager(0);
        row(shownList(a), 0).findViewById(R.id.rlaySellout).performClick();
        confirm();
        // After delisting, the on-sale tab is empty and the server row's is_publish is 0.
        Stand.until(() -> a.findViewById(R.id.rlayEmpty).isShown());
        assertEquals(0, p.get("is_publish"));
        assertEquals("商品下架成功", ShadowToast.getTextOfLatestToast());

        ((TabLayout) a.findViewById(R.id.tabLyout)).getTabAt(1).select();
        Stand.until(() -> shownList(a).getAdapter().getItemCount() > 0);
        row(shownList(a), 0).findViewById(R.id.rlaySellIn).performClick();
        confirm();
        // Waits on both the server row and the delisted tab becoming empty, since the list reloads
        // only after the server answers.
        Stand.until(() -> p.get("is_publish").equals(1) && shownList(a).getAdapter().getItemCount() == 0);
        assertEquals("商品上架成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withdrawFromReview() {
        reviewing("T恤");
        ProductManagerActivity a = manager(2);
        row(shownList(a), 0).findViewById(R.id.rlayCancelCheck).performClick();
        confirm();
        // Withdrawing removes the product from the server's review queue and leaves tab 2 empty.
        Stand.until(() -> ProductPaths.COMMODITY.audits(seller).isEmpty() && shownList(a).getAdapter().getItemCount() == 0);
        // The empty layout is looked up from the list's grandparent, so it is the one belonging to
        // the shown fragment.
        View empty = ((View) shownList(a).getParent().getParent()).findViewById(R.id.rlayEmpty);
        assertTrue(empty.getVisibility() == View.VISIBLE);
        assertEquals("暂无此类商品", text(empty, R.id.txtNoDataText));
        assertEquals("取消审核成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Opens the first row's detail from the given tab, using the intent the row click started, and
     * waits until the product name has loaded.
     */
    private ProductDetialActivity detailFromRow(int tab) {
        ProductManagerActivity a = manager(tab);
        row(shownList(a), 0).findViewById(R.id.rlayItemView).performClick();
        ProductDetialActivity d = Robolectric.buildActivity(ProductDetialActivity.class, next(a)).setup().get();
        Stand.until(() -> text(d.getWindow().getDecorView(), R.id.txtProName).length() > 0);
        return d;
    }

    @Test
    public void detailShowsProductAndDelists() {
        ShopServer.Row p = onSale("连衣裙");
        ProductDetialActivity d = detailFromRow(0);
        View v = d.getWindow().getDecorView();
        assertEquals("￥99.50", text(v, R.id.txtPrice));
        assertEquals("7", text(v, R.id.txtProStock));
        assertEquals("销量:3", text(v, R.id.txtSellCount));
        assertEquals("品牌:品牌连衣裙", text(v, R.id.txtBrond));
        // header + one detail image, drawn in the stored image's 4:3 shape
        RecyclerView images = d.findViewById(R.id.recyclerView);
        // Two items: a header and one detail image.
        assertEquals(2, images.getAdapter().getItemCount());
        ViewGroup.LayoutParams image = row(images, 1).findViewById(R.id.ivItemImg).getLayoutParams();
        // For the 400 x 300 image, the height must be width x 3 / 4; for example, a width of 1080
        // gives 810.
        assertEquals(image.width * 3 / 4, image.height);
        // An on-sale product shows the delist and sales-detail buttons but not the publish button;
        // delisting below swaps them.
        assertTrue(shown(v, R.id.btnProSoldout) && shown(v, R.id.btnSalesDetial) && !shown(v, R.id.btnProPublic));

        d.findViewById(R.id.btnProSoldout).performClick();
        confirm();
        Stand.until(() -> shown(v, R.id.btnProPublic));
        assertEquals(0, p.get("is_publish"));
        assertTrue(!shown(v, R.id.btnProSoldout));
    }

    @Test
    public void reloadWithoutImagesDropsTheirRows() {
        // A single SKU with a tall 100 x 400 image.
        ShopServer.Row p = ProductPaths.COMMODITY.approve(seller, ProductPaths.submitProduct(seller, "长裙",
                Stand.png(100, 400), new Object[]{"v11", "v31", 99.5, 3, 2}).str("id"));
        ProductDetialActivity d = detailFromRow(0);
        RecyclerView images = d.findViewById(R.id.recyclerView);
        shadowOf(getMainLooper()).idle();
        // scrolled down to the detail image, the header row off screen
        images.scrollBy(0, 1000);
        // Clearing content_list on the server row makes the reload after delisting return no
        // detail images. The assertion then checks that the scrolled-to image row is gone from the
        // recycler.
        p.with("content_list", new ArrayList<>());
        d.findViewById(R.id.btnProSoldout).performClick();
        confirm();
        Stand.until(() -> shown(d.getWindow().getDecorView(), R.id.btnProPublic));
        shadowOf(getMainLooper()).idle();
        assertNull(images.findViewById(R.id.ivItemImg));
    }

    @Test
    public void refusedDetailShowsTheRemark() {
        ProductPaths.COMMODITY.refuse(seller, reviewing("运动鞋").str("id"), "品牌授权缺失");
        // Tab 3 is the refused tab.
        ProductDetialActivity d = detailFromRow(3);
        assertTrue(shown(d.getWindow().getDecorView(), R.id.btnReason));
        d.findViewById(R.id.btnReason).performClick();
        Intent reason = next(d);
        assertEquals(ProductRefusedActivity.class.getName(), reason.getComponent().getClassName());
        // The remark travels in the intent's remark extra.
        assertEquals("品牌授权缺失", reason.getStringExtra("remark"));
    }

    @Test
    public void salesBySpecification() {
        onSale("连衣裙");
        ProductDetialActivity d = detailFromRow(0);
        d.findViewById(R.id.btnSalesDetial).performClick();
        ProductSellActivity s = Robolectric.buildActivity(ProductSellActivity.class, next(d)).setup().get();
        RecyclerView rv = (RecyclerView) s.findViewById(R.id.recyclerView);
        // One row per SKU, labelled by its value names. The stock column shows each SKU's sold
        // count, 2 and 1, from the onSale data.
        Stand.until(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("大红/S", text(row(rv, 0), R.id.txtStandard));
        assertEquals("2", text(row(rv, 0), R.id.txtStock));
        assertEquals("天蓝/M", text(row(rv, 1), R.id.txtStandard));
        assertEquals("1", text(row(rv, 1), R.id.txtStock));
    }

    /**
     * Opens the editor from the first on-sale row and waits until there is one row per SKU.
     */
    private ProductModifyActivity modifyFromRow(int skus) {
        ProductManagerActivity a = manager(0);
        row(shownList(a), 0).findViewById(R.id.rlayModifyStock).performClick();
        ProductModifyActivity m = Robolectric.buildActivity(ProductModifyActivity.class, next(a)).setup().get();
        Stand.until(() -> ((RecyclerView) m.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == skus);
        return m;
    }

    @Test
    public void changeStockAndPrice() {
        ShopServer.Row p = onSale("连衣裙");
        ProductModifyActivity m = modifyFromRow(2);
        RecyclerView rv = (RecyclerView) m.findViewById(R.id.recyclerView);
        ((TextView) row(rv, 0).findViewById(R.id.txtPrice)).setText("88");
        // 批量修改: stock only, prices kept
        m.findViewById(R.id.txtRight).performClick();
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.edtDialogStock)).setText("50");
        // The batch dialog sets stock 50 on every SKU, and the price 88 typed on row 0 beforehand
        // survives it.
        confirm();
        m.findViewById(R.id.btnSubmit).performClick();
        Stand.until(m::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(m).getResultCode());
        List<?> skus = (List<?>) p.get("sku_list");
        ShopServer.Row first = (ShopServer.Row) skus.get(0);
        ShopServer.Row second = (ShopServer.Row) skus.get(1);
        assertEquals(88.0, (Double) first.get("price"), 0.001);
        assertEquals(120.0, (Double) second.get("price"), 0.001);
        assertEquals(50, first.get("stock_now"));
        assertEquals(50, second.get("stock_now"));
        // The product's stock is the sum of its SKUs, 50 + 50 = 100, and the second SKU keeps its
        // price of 120.
        assertEquals(100, p.get("stock_now"));

        // a price the server refuses: its message reaches the screen
        ProductModifyActivity again = modifyFromRow(2);
        ((TextView) row((RecyclerView) again.findViewById(R.id.recyclerView), 1).findViewById(R.id.txtPrice)).setText("0");
        again.findViewById(R.id.btnSubmit).performClick();
        // The server refuses price 0. The editor stays open, and the stored price is unchanged.
        Stand.until(() -> "价格必须大于0".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!again.isFinishing());
        assertEquals(120.0, (Double) second.get("price"), 0.001);
    }

    @Test
    public void scrolledRowsKeepEachSkusValues() {
        Object[][] skus = new Object[12][];
        for (int i = 0; i < skus.length; i++) {
            // SKU i has price 10 + i and stock i. Twelve rows are more than fit in the layout, so
            // scrolling rebinds holders to other SKUs.
            skus[i] = new Object[]{"v11", "v31", 10 + i, i, 0};
        }
        ShopServer.Row p = ProductPaths.COMMODITY.approve(seller, ProductPaths.submitProduct(seller, "袜子", Stand.png(40, 40), skus).str("id"));
        ProductModifyActivity m = modifyFromRow(12);
        RecyclerView rv = (RecyclerView) m.findViewById(R.id.recyclerView);
        shadowOf(getMainLooper()).idle();
        // rows scrolled off are bound again to other SKUs
        rv.scrollBy(0, 2000);
        rv.scrollBy(0, -2000);
        // Submitting unchanged values must send each SKU its own price and stock, even after its
        // holder was rebound to other rows.
        m.findViewById(R.id.btnSubmit).performClick();
        Stand.until(m::isFinishing);
        for (int i = 0; i < skus.length; i++) {
            ShopServer.Row k = (ShopServer.Row) ((List<?>) p.get("sku_list")).get(i);
            // For i = 5, the expected string is 15.0/5, because 10.0 + i is added as a double
            // before the string join.
            assertEquals(10.0 + i + "/" + i, k.get("price") + "/" + k.get("stock_now"));
        }
    }
}
