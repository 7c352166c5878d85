/*
 * Drives the 猎尚 creation flow. LieCreateActivity's next button checks each field in a fixed order
 * and shows a toast for the first one missing. The category, brand, colour and size pickers are
 * started by a tap, built from the started intent, and their results are fed back through the
 * shared request field. Photos go through an album step and then a crop step. LAddProductActivity
 * then builds one SKU row per colour and size pair, and after batch price and stock edits its
 * submit creates one audit on the server. Two tests empty Seed's static tables and restore them in
 * finally, so other tests see the full seed.
 */
package com.obtario.lies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obtario.Stand;
import com.obtario.entity.ProductSKUInfo;
import com.obtario.seller.R;
import com.obtario.seller.lies.LAddProductActivity;
import com.obtario.seller.lies.LBrandSelectActivity;
import com.obtario.seller.lies.LCategoryActivity;
import com.obtario.seller.lies.LColorListActivity;
import com.obtario.seller.lies.LSizeListActivity;
import com.obtario.seller.lies.LieCreateActivity;
import com.obtario.seller.lies.LieGoManagerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stub.server.LiePaths;
import stub.server.ProductPaths;
import stub.server.Seed;
import stub.server.ShopServer;

/** Jobs 2 and 3: 新增猎尚 with its pickers and checks, then 库存信息 and 提交审核. */
@RunWith(RobolectricTestRunner.class)
public class LieCreateTest {
    private ShopServer.Seller seller;
    /**
     * The intent of the screen last opened by open; back answers it, so each open must be paired
     * with its back before the next open.
     */
    private Intent request;

    @Before
    public void setUp() {
        seller = Stand.login();
    }

    /** A live brand of the seller, approved by the platform; its id. */
    static String brand(ShopServer.Seller seller) {
        // Returns the id of a live brand named 猎尚牌, the single brand the brand picker is expected
        // to list.
        return ProductPaths.approveBrand(seller, ProductPaths.submitBrand(seller, "猎尚牌", "", "", Stand.png(120, 120)).str("id")).str("id");
    }

    /** Taps the view and starts the screen it asked for. */
    private <T extends Activity> T open(Activity from, View v, Class<T> type) {
        // Taps the view, asserts which screen it started, and builds that screen from the same
        // intent.
        v.performClick();
        request = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), request.getComponent().getClassName());
        return Robolectric.buildActivity(type, request).setup().get();
    }

    /** The picker finished: its result goes back to the screen that opened it. */
    private void back(Activity from, Activity picker) {
        // The picker must already have finished; its result code and intent go back as the answer
        // to request.
        assertTrue(picker.isFinishing());
        shadowOf(from).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /**
     * Measures and lays the list out at 480x4000, so that holders are bound; without a layout,
     * findViewHolderForAdapterPosition finds no holder.
     */
    private static View row(Activity a, int listId, int pos) {
        RecyclerView rv = (RecyclerView) a.findViewById(listId);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static int size(Activity a, int listId) {
        // Counts the adapter's data and not the bound views, so rows outside the layout count as
        // well.
        return ((BaseQuickAdapter<?>) ((RecyclerView) a.findViewById(listId)).getAdapter()).getData().size();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void next(Activity a, String toast) {
        a.findViewById(R.id.txtNext).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** Album then crop (800x800): the crop writes a PNG of that size where it was told to. */
    private void photo(LieCreateActivity a, View v, int width, int height) throws Exception {
        // The album is answered with a content uri, and the crop must ask for an 800-wide output.
        // Stand.png of the given size is written to the crop's output, and those are the
        // dimensions the server later reports.
        v.performClick();
        Intent album = shadowOf(a).getNextStartedActivity();
        shadowOf(a).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        Intent crop = shadowOf(a).getNextStartedActivity();
        assertEquals(800, crop.getIntExtra("outputX", 0));
        Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream f = new FileOutputStream(new File(out.getPath()))) {
            f.write(Stand.png(width, height));
        }
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent());
    }

    /** Name, category and brand through their checks and pickers, then 货号. */
    private void fillBasics(LieCreateActivity a, String brand) {
        // Checks come in this order: name, category, brand, then 货号.
        next(a, "请输入商品名称");
        ((EditText) a.findViewById(R.id.etxtProductName)).setText("羊绒大衣");
        next(a, "请选商品分类");
        LCategoryActivity category = open(a, a.findViewById(R.id.txtCategory), LCategoryActivity.class);
        // Three top-level categories are loaded; each row holds a grid of subcategories, with row
        // 0 being women's and row 1 men's.
        Stand.until(() -> size(category, R.id.recyclerView) == 3);
        View women = row(category, R.id.recyclerView, 0);
        View men = row(category, R.id.recyclerView, 1);
        GridView menGrid = (GridView) men.findViewById(R.id.itemGridView);
        assertEquals("男装", text(men, R.id.txtItemName));
        assertEquals("连衣裙", text(((GridView) women.findViewById(R.id.itemGridView)).getChildAt(0), R.id.txtItemName));
        assertEquals("衬衫", text(menGrid.getChildAt(0), R.id.txtItemName));
        // Tapping a subcategory finishes the picker, and the form then shows the subcategory's
        // name.
        menGrid.getChildAt(0).findViewById(R.id.txtItemName).performClick();
        back(a, category);
        assertEquals("衬衫", text(a.getWindow().getDecorView(), R.id.txtCategory));

        next(a, "请选品牌");
        LBrandSelectActivity brands = open(a, a.findViewById(R.id.txtProBrand), LBrandSelectActivity.class);
        // Only one brand was seeded, so the picker lists one row.
        Stand.until(() -> size(brands, R.id.recyclerView) == 1);
        row(brands, R.id.recyclerView, 0).findViewById(R.id.txtItemName).performClick();
        back(a, brands);
        assertEquals(brand, text(a.getWindow().getDecorView(), R.id.txtProBrand));
        // fillBasics ends with 货号 filled, so the next check is about standards.
        next(a, "请输入货号");
        ((EditText) a.findViewById(R.id.etxtProNum)).setText("LS-01");
    }

    /** The whole form: two colours across two groups, two sizes, a header and two detail images (300 then 200 wide). */
    private void fill(LieCreateActivity a) throws Exception {
        // The size row appears only once the standards have loaded, so the form is filled after
        // that.
        Stand.until(() -> a.findViewById(R.id.rlaySize).getVisibility() == View.VISIBLE);
        fillBasics(a, "猎尚牌");
        next(a, "请选择颜色");
        LColorListActivity colors = open(a, a.findViewById(R.id.txtColor), LColorListActivity.class);
        // Colour groups are on the left and the selected group's values are on the right; the
        // first group holds two values.
        Stand.until(() -> size(colors, R.id.rclRightView) == 2);
        colors.findViewById(R.id.txtRight).performClick();
        assertEquals("请先选择内容", ShadowToast.getTextOfLatestToast());
        // Selects the first value of group 0, switches to group 1, and selects its first value,
        // 天蓝; both choices are kept across groups, so the form shows 已选2.
        row(colors, R.id.rclRightView, 0).performClick();
        row(colors, R.id.rclLeftView, 1).performClick();
        assertEquals("天蓝", text(row(colors, R.id.rclRightView, 0), R.id.txtItemName));
        row(colors, R.id.rclRightView, 0).performClick();
        colors.findViewById(R.id.txtRight).performClick();
        back(a, colors);
        assertEquals("已选2", text(a.getWindow().getDecorView(), R.id.txtColor));
        // The size check's toast uses the label shown in txtSizeName, and tapping next starts no
        // screen.
        next(a, "请选择" + text(a.getWindow().getDecorView(), R.id.txtSizeName));
        assertNull(shadowOf(a).getNextStartedActivity());

        LSizeListActivity sizes = open(a, a.findViewById(R.id.txtSize), LSizeListActivity.class);
        Stand.until(() -> size(sizes, R.id.rclRightView) == 3);
        // Picks two of the three sizes.
        row(sizes, R.id.rclRightView, 0).performClick();
        row(sizes, R.id.rclRightView, 1).performClick();
        sizes.findViewById(R.id.txtRight).performClick();
        back(a, sizes);
        assertEquals("已选2", text(a.getWindow().getDecorView(), R.id.txtSize));

        next(a, "请选择商品头图");
        photo(a, a.findViewById(R.id.ivProTop), 800, 800);
        next(a, "请选择详情图");
        GridView grid = (GridView) a.findViewById(R.id.appGridView);
        // Detail images are filled through the grid's cell views; after two images, the grid holds
        // three cells.
        photo(a, grid.getAdapter().getView(0, null, grid).findViewById(R.id.ivItemImg), 300, 600);
        photo(a, grid.getAdapter().getView(1, null, grid).findViewById(R.id.ivItemImg), 200, 500);
        assertEquals(3, grid.getAdapter().getCount());
    }

    @Test
    public void createFormChecksEachFieldAndOpensStockScreen() throws Exception {
        brand(seller);
        LieCreateActivity a = Robolectric.buildActivity(LieCreateActivity.class, new Intent()).setup().get();
        fill(a);
        a.findViewById(R.id.txtNext).performClick();
        Intent stock = shadowOf(a).getNextStartedActivity();
        assertEquals(LAddProductActivity.class.getName(), stock.getComponent().getClassName());
        // The form's values travel as a map in param, and the three images travel in mapFile: the
        // header plus two details.
        assertEquals("羊绒大衣", ((java.util.Map<?, ?>) stock.getSerializableExtra("param")).get("name"));
        assertEquals(3, ((java.util.Map<?, ?>) stock.getSerializableExtra("mapFile")).size());

        // Back from 库存信息, 大红 taken off again: the next tap sends 天蓝 alone.
        LColorListActivity colors = open(a, a.findViewById(R.id.txtColor), LColorListActivity.class);
        Stand.until(() -> size(colors, R.id.rclRightView) == 2);
        // Tapping the selected row again deselects it.
        row(colors, R.id.rclRightView, 0).performClick();
        colors.findViewById(R.id.txtRight).performClick();
        back(a, colors);
        assertEquals("已选1", text(a.getWindow().getDecorView(), R.id.txtColor));
        a.findViewById(R.id.txtNext).performClick();
        // colorAllMap carries the chosen colours, now only one.
        assertEquals(1, ((Map<?, ?>) shadowOf(a).getNextStartedActivity().getSerializableExtra("colorAllMap")).size());
    }

    /** Standards with no values: each picker opens empty, and its save asks for a choice. */
    @Test
    public void pickersOfStandardsWithNoValuesAskForAChoice() {
        // Copies the shared map before replaceAll empties each standard's values; the ids stay in
        // place, so finally can restore them with putAll.
        Map<String, List<ShopServer.Row>> values = new LinkedHashMap<>(Seed.STANDARD_VALUES);
        Seed.STANDARD_VALUES.replaceAll((id, groups) -> new ArrayList<>());
        try {
            LieCreateActivity a = Robolectric.buildActivity(LieCreateActivity.class, new Intent()).setup().get();
            Stand.until(() -> a.findViewById(R.id.rlaySize).getVisibility() == View.VISIBLE);
            LColorListActivity colors = open(a, a.findViewById(R.id.txtColor), LColorListActivity.class);
            // Waits for the loading dialog to close, then checks that opening the picker raised no
            // toast.
            Stand.until(() -> !ShadowDialog.getLatestDialog().isShowing());
            assertNull(ShadowToast.getTextOfLatestToast());
            colors.findViewById(R.id.txtRight).performClick();
            assertEquals("请先选择内容", ShadowToast.getTextOfLatestToast());
            // Resets the toasts so the size picker's check starts from none.
            ShadowToast.reset();
            LSizeListActivity sizes = open(a, a.findViewById(R.id.txtSize), LSizeListActivity.class);
            Stand.until(() -> !ShadowDialog.getLatestDialog().isShowing());
            assertNull(ShadowToast.getTextOfLatestToast());
            sizes.findViewById(R.id.txtRight).performClick();
            assertEquals("请先选择内容", ShadowToast.getTextOfLatestToast());
        } finally {
            Seed.STANDARD_VALUES.putAll(values);
        }
    }

    /** No standards at all: neither row shows, and the images lead on to 库存信息. */
    @Test
    public void formWithoutStandardsOpensStockScreen() throws Exception {
        brand(seller);
        // The standards list is copied before it is cleared and is added back in finally.
        List<ShopServer.Row> standards = new ArrayList<>(Seed.STANDARDS);
        Seed.STANDARDS.clear();
        try {
            LieCreateActivity a = Robolectric.buildActivity(LieCreateActivity.class, new Intent()).setup().get();
            fillBasics(a, "猎尚牌");
            next(a, "请选择商品头图");
            photo(a, a.findViewById(R.id.ivProTop), 800, 800);
            GridView grid = (GridView) a.findViewById(R.id.appGridView);
            photo(a, grid.getAdapter().getView(0, null, grid).findViewById(R.id.ivItemImg), 300, 600);
            // With no standards the colour row stays gone, and the stock screen opens with zero
            // SKU rows.
            assertEquals(View.GONE, a.findViewById(R.id.rlayColor).getVisibility());
            LAddProductActivity add = open(a, a.findViewById(R.id.txtNext), LAddProductActivity.class);
            assertEquals(0, size(add, R.id.recyclerView));
        } finally {
            Seed.STANDARDS.addAll(standards);
        }
    }

    @Test
    public void stockScreenSubmitsOneSkuPerColourAndSizeForReview() throws Exception {
        brand(seller);
        LieGoManagerActivity manager = Robolectric.buildActivity(LieGoManagerActivity.class, new Intent()).setup().get();
        // Opened from the manager's add button, and createRequest is saved because later open
        // calls overwrite request.
        LieCreateActivity a = open(manager, manager.findViewById(R.id.txtRight), LieCreateActivity.class);
        Intent createRequest = request;
        fill(a);
        LAddProductActivity add = open(a, a.findViewById(R.id.txtNext), LAddProductActivity.class);
        // 2 colours x 2 sizes give 4 SKU rows.
        Stand.until(() -> size(add, R.id.recyclerView) == 4);
        Set<String> pairs = new HashSet<>();
        for (Object o : ((BaseQuickAdapter<?>) ((RecyclerView) add.findViewById(R.id.recyclerView)).getAdapter()).getData()) {
            pairs.add(((ProductSKUInfo) o).getStandard_value_first_name() + "/" + ((ProductSKUInfo) o).getStandard_value_second_name());
        }
        assertEquals(new HashSet<>(java.util.Arrays.asList("大红/S", "大红/M", "天蓝/S", "天蓝/M")), pairs);

        add.findViewById(R.id.btnSubmit).performClick();
        // Price is checked before stock.
        assertEquals("请先编辑价格", ShadowToast.getTextOfLatestToast());
        batch(add, "25.5", "");
        add.findViewById(R.id.btnSubmit).performClick();
        assertEquals("请先编辑库存", ShadowToast.getTextOfLatestToast());
        // This batch leaves price blank, and the submit still passes, so the 25.5 from the first
        // batch is kept.
        batch(add, "", "6");
        add.findViewById(R.id.btnSubmit).performClick();
        Stand.until(add::isFinishing);
        List<ShopServer.Row> audits = LiePaths.SPEED.audits(seller);
        assertEquals(1, audits.size());
        assertEquals(4, ((List<?>) audits.get(0).get("sku_list")).size());
        // 4 SKUs x 6 in stock = 24.
        assertEquals(24, audits.get(0).get("stock_now"));
        List<?> details = (List<?>) audits.get(0).get("content_list");
        // Detail images keep their order and the sizes that photo wrote.
        assertEquals("300x600 200x500", size(details.get(0)) + " " + size(details.get(1)));

        // Back on the create screen, the category is blank, and refilling the basics leads to the
        // colour check, so the form was reset.
        back(a, add);
        assertEquals("", text(a.getWindow().getDecorView(), R.id.txtCategory));
        fillBasics(a, "猎尚牌");
        next(a, "请选择颜色");

        // The create screen's result goes to the manager as the answer to createRequest, and the
        // manager then shows the new item in tab 2.
        shadowOf(manager).receiveResult(createRequest, shadowOf(a).getResultCode(), null);
        Stand.until(() -> LieGoManagerTest.rows(manager) == 1);
        assertEquals(2, ((android.support.design.widget.TabLayout) manager.findViewById(R.id.tabLyout)).getSelectedTabPosition());
        assertEquals("羊绒大衣", LieGoManagerTest.text(manager, 0, R.id.txtItemName));
    }

    private static String size(Object image) {
        // Gives an image row's size as "WxH".
        return ((ShopServer.Row) image).get("width") + "x" + ((ShopServer.Row) image).get("height");
    }

    /** 批量修改: the dialog's price and stock, applied to every row. */
    static void batch(Activity add, String price, String stock) {
        // The right button opens the batch dialog, whose fields and confirm button are found
        // through its decor view.
        add.findViewById(R.id.txtRight).performClick();
        View d = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) d.findViewById(R.id.edtDialogPrice)).setText(price);
        ((EditText) d.findViewById(R.id.edtDialogStock)).setText(stock);
        d.findViewById(R.id.txtDialogPositive).performClick();
    }
}
