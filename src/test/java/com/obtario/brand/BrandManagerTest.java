/*
 * Tests BrandManagerActivity's three tabs against data seeded on the stub server: tab 0 shows live
 * brands, tab 1 shows submissions under review, and tab 2 shows refused ones. The tests check row
 * text and which action buttons each state shows, and loading a second page from the list footer.
 * They also cover opening a refusal reason, adding a brand (which switches to the review tab), and
 * opening an audit record for editing. Deleting, withdrawing a review and recreating the screen
 * are covered too. List and dialog helpers come from ProductsTest, and form helpers come from
 * BrandEditTest.
 */
package com.obtario.brand;

import static com.obtario.products.ProductsTest.confirm;
import static com.obtario.products.ProductsTest.row;
import static com.obtario.products.ProductsTest.shown;
import static com.obtario.products.ProductsTest.shownAfterRecreate;
import static com.obtario.products.ProductsTest.shownList;
import static com.obtario.products.ProductsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obtario.Stand;
import com.obtario.adapter.BrandsAdapter;
import com.obtario.seller.R;
import com.obtario.seller.brand.BrandEditActivity;
import com.obtario.seller.brand.BrandManagerActivity;
import com.obtario.seller.products.ProductRefusedActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.server.ProductPaths;
import stub.server.ShopServer;

/** Needs BrandManagerActivity, which imports IndexActivity: runs once the start issue joins. */
@RunWith(RobolectricTestRunner.class)
public class BrandManagerTest {
    /**
     * Set before each test by Stand.login; ProductPaths seeds and reads records for this seller
     * only.
     */
    private ShopServer.Seller seller;

    @Before
    public void login() {
        seller = Stand.login();
    }

    /**
     * Opens the manager with isIndex false, selects the tab, and returns once that tab has loaded.
     */
    private BrandManagerActivity manager(int tab) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrandManagerActivity.class).putExtra("isIndex", false);
        BrandManagerActivity a = Robolectric.buildActivity(BrandManagerActivity.class, intent).setup().get();
        select(a, tab);
        return a;
    }

    /**
     * Waits until the list has items or until the empty layout, two parents above the list, is
     * shown, so both filled and empty tabs return only after loading.
     */
    private static void select(BrandManagerActivity a, int tab) {
        ((TabLayout) a.findViewById(R.id.tabLyout)).getTabAt(tab).select();
        Stand.until(() -> shownList(a).getAdapter().getItemCount() > 0
                || ((View) shownList(a).getParent().getParent()).findViewById(R.id.rlayEmpty).isShown());
    }

    /**
     * Submits and then approves, giving a live brand whose English name is the name plus "-en";
     * the row's attribute text shows that name.
     */
    private ShopServer.Row live(String name) {
        return ProductPaths.approveBrand(seller, ProductPaths.submitBrand(seller, name, name + "-en", "描述", Stand.png(120, 120)).str("id"));
    }

    @Test
    public void listsShowRowsAndStateButtonsAndLoadMore() {
        // With 20 brands here plus one more, there are 21 live brands: the first page shows 20
        // rows, position 20 is the footer, and loading the next page brings the data to 21.
        for (int i = 0; i < 20; i++) {
            live("品牌" + i);
        }
        // 山茶 is approved last and is expected at row 0 of the live tab.
        live("山茶");
        // 远山 stays under review, and 海风 is refused with a remark, so tabs 1 and 2 each get one
        // row.
        ProductPaths.submitBrand(seller, "远山", "", "户外", Stand.png(120, 120));
        ProductPaths.refuseBrand(seller, ProductPaths.submitBrand(seller, "海风", "", "", Stand.png(120, 120)).str("id"), "商标证书不清晰");

        BrandManagerActivity a = manager(0);
        RecyclerView rv = shownList(a);
        View r = row(rv, 0);
        assertEquals("山茶", text(r, R.id.txtItemName));
        assertEquals("山茶-en", text(r, R.id.txtItemAttr));
        // A live row offers edit and delete, and shows neither cancel nor the refusal reason.
        assertTrue(shown(r, R.id.rlayEdit) && shown(r, R.id.rlayDelete) && !shown(r, R.id.rlayCancel) && !shown(r, R.id.rlayRefuse));
        // the footer's bind asks for the second page of brands, which is appended
        row(rv, 20);
        Stand.until(() -> ((BrandsAdapter) rv.getAdapter()).getData().size() == 21);

        select(a, 1);
        r = row(shownList(a), 0);
        assertEquals("远山", text(r, R.id.txtItemName));
        // A row under review offers only cancel.
        assertTrue(shown(r, R.id.rlayCancel) && !shown(r, R.id.rlayEdit) && !shown(r, R.id.rlayDelete));
        select(a, 2);
        r = row(shownList(a), 0);
        // A refused row offers edit and the reason, but no delete.
        assertTrue(shown(r, R.id.rlayEdit) && shown(r, R.id.rlayRefuse) && !shown(r, R.id.rlayDelete));
        // 查看原因
        r.findViewById(R.id.rlayRefuse).performClick();
        // The reason screen receives the refusal remark as the remark extra.
        Intent reason = shadowOf(a).getNextStartedActivity();
        assertEquals(ProductRefusedActivity.class.getName(), reason.getComponent().getClassName());
        assertEquals("商标证书不清晰", reason.getStringExtra("remark"));
    }

    @Test
    public void addedBrandShowsInTheCheckingTab() throws Exception {
        BrandManagerActivity a = manager(0);
        // The title bar's right button starts the add screen, and the same intent is used to build
        // it.
        a.findViewById(R.id.txtRight).performClick();
        Intent add = shadowOf(a).getNextStartedActivity();
        BrandEditActivity e = Robolectric.buildActivity(BrandEditActivity.class, add).setup().get();
        BrandEditTest.type(e, R.id.etxtBrnadName, "山茶");
        BrandEditTest.pickLogo(e);
        e.findViewById(R.id.btnSubmit).performClick();
        Stand.until(e::isFinishing);
        // Feeds the edit screen's result code back to the manager as the result of that add
        // request, with no data.
        shadowOf(a).receiveResult(add, shadowOf(e).getResultCode(), null);
        // After an OK result the manager switches to tab 1 and reloads it, so the new submission
        // shows there.
        Stand.until(() -> ((TabLayout) a.findViewById(R.id.tabLyout)).getSelectedTabPosition() == 1
                && shownList(a).getAdapter().getItemCount() > 0);
        assertEquals("山茶", text(row(shownList(a), 0), R.id.txtItemName));
    }

    @Test
    public void editFromRowOpensTheAuditRecord() {
        ShopServer.Row refused = ProductPaths.submitBrand(seller, "海风", "", "", Stand.png(120, 120));
        ProductPaths.refuseBrand(seller, refused.str("id"), "不清晰");
        BrandManagerActivity a = manager(2);
        row(shownList(a), 0).findViewById(R.id.rlayEdit).performClick();
        Intent edit = shadowOf(a).getNextStartedActivity();
        assertEquals(refused.str("id"), edit.getStringExtra("brandId"));
        // isAudit true tells the edit screen that the id is an audit record, the same case
        // BrandEditTest's refused edit covers.
        assertTrue(edit.getBooleanExtra("isAudit", false));
    }

    @Test
    public void deleteLiveBrandAndWithdrawReview() {
        // One live brand and one submission under review, so both the delete and the cancel paths
        // have one row each.
        live("山茶");
        ProductPaths.submitBrand(seller, "远山", "", "户外", Stand.png(120, 120));
        BrandManagerActivity a = manager(0);
        row(shownList(a), 0).findViewById(R.id.rlayDelete).performClick();
        // confirm answers the confirmation dialog that the delete tap opened.
        confirm();
        View empty = ((View) shownList(a).getParent().getParent()).findViewById(R.id.rlayEmpty);
        // The wait covers both the server deletion and the list showing its empty layout.
        Stand.until(() -> ProductPaths.brands(seller).isEmpty() && empty.isShown());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("暂无品牌信息", text(empty, R.id.txtNoDataText));

        select(a, 1);
        row(shownList(a), 0).findViewById(R.id.rlayCancel).performClick();
        confirm();
        // Withdrawing removes the audit row on the server and empties the review list.
        Stand.until(() -> ProductPaths.brandAudits(seller).isEmpty() && shownList(a).getAdapter().getItemCount() == 0);
        assertEquals("取消审核成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recreatedManagerShowsOneList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrandManagerActivity.class);
        // Built with no extras; shownAfterRecreate counts the lists showing after a recreate, and
        // exactly one is expected.
        assertEquals(1, shownAfterRecreate(Robolectric.buildActivity(BrandManagerActivity.class, intent).setup()));
    }
}
