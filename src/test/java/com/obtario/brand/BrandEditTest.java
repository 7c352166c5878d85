/*
 * Drives BrandEditActivity against the stub shop server after a login. Adding a brand walks the
 * form's checks in order: Chinese name, logo, then the album permission. It then submits and reads
 * the new audit record back through ProductPaths. Editing is covered for two cases. A refused
 * audit record keeps its logo when no new one is picked. A live brand given a new logo produces a
 * separate change audit. type and pickLogo are package-visible and are reused by BrandManagerTest.
 */
package com.obtario.brand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import com.obtario.Stand;
import com.obtario.seller.R;
import com.obtario.seller.brand.BrandEditActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import stub.server.ProductPaths;
import stub.server.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class BrandEditTest {
    /**
     * Set before each test by Stand.login; every server query in the tests is scoped to this
     * seller.
     */
    private ShopServer.Seller seller;

    @Before
    public void login() {
        seller = Stand.login();
    }

    /**
     * Casts to TextView so the same helper serves EditText and ClearEditTextView fields.
     */
    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Taps the logo, picks a picture in the album and crops it, as the album and crop apps would. */
    static void pickLogo(Activity a) throws Exception {
        // Granted first: without it, tapping the logo only shows the permission toast, as the add
        // test checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        a.findViewById(R.id.ivBrandLogo).performClick();
        // The logo tap starts the album request; answering it with a picked file makes the screen
        // start a crop request next.
        Intent album = shadowOf(a).getNextStartedActivity();
        File picked = File.createTempFile("album", ".jpg");
        shadowOf(a).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(a).getNextStartedActivity();
        // The crop intent names its output file in EXTRA_OUTPUT, and the bytes written there are
        // what the screen later uploads.
        Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream o = new FileOutputStream(out.getPath())) {
            o.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent());
    }

    /**
     * Only checks the latest toast text after tapping submit.
     */
    private void submitShows(Activity a, String toast) {
        a.findViewById(R.id.btnSubmit).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addBrandWithLogoAfterTheFormChecks() throws Exception {
        BrandEditActivity a = Robolectric.buildActivity(BrandEditActivity.class).setup().get();
        // On an empty form the Chinese name is checked first; once it is typed, the logo is
        // checked next.
        submitShows(a, "请输入品牌中文名称");
        type(a, R.id.etxtBrnadName, "山茶");
        submitShows(a, "请选择品牌LOGO");
        // The permission is not granted yet, so this tap gives the permission toast instead of
        // opening the album.
        a.findViewById(R.id.ivBrandLogo).performClick();
        assertEquals("请先打开相册读取权限", ShadowToast.getTextOfLatestToast());
        pickLogo(a);
        type(a, R.id.etxtBrnadNameEn, "Camellia");
        type(a, R.id.etxtBrandDesc, "女装品牌");
        a.findViewById(R.id.btnSubmit).performClick();
        // Submission goes through the server, so the test waits for the screen to finish before
        // reading its result code.
        Stand.until(a::isFinishing);
        // RESULT_OK is the code BrandManagerTest feeds back to the manager after an add.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        List<ShopServer.Row> audits = ProductPaths.brandAudits(seller);
        assertEquals(1, audits.size());
        ShopServer.Row b = audits.get(0);
        // Four fields are joined with '|' so one assert covers them; a new submission is stored
        // with status 0.
        assertEquals("山茶|Camellia|女装品牌|0", b.str("name") + "|" + b.str("name_en") + "|" + b.str("content") + "|" + b.str("status"));
        // logo_id must name an image the server holds, which shows the picked logo was uploaded.
        assertTrue(Stand.server().hasImage(b.str("logo_id")));
    }

    /**
     * Opens with the brandId and isAudit extras, then waits for the name field to fill, since the
     * record loads from the server after setup.
     */
    private BrandEditActivity edit(String id, boolean isAudit) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrandEditActivity.class)
                .putExtra("brandId", id).putExtra("isAudit", isAudit);
        BrandEditActivity a = Robolectric.buildActivity(BrandEditActivity.class, intent).setup().get();
        Stand.until(() -> ((TextView) a.findViewById(R.id.etxtBrnadName)).length() > 0);
        return a;
    }

    @Test
    public void editRefusedRecordKeepsLogoAndEditLiveBrandUploadsNewLogo() throws Exception {
        // A refused audit record with a 120x120 logo; its logo_id is kept so the edit can be
        // checked against it.
        ShopServer.Row refused = ProductPaths.submitBrand(seller, "山茶", "Camellia", "女装品牌", Stand.png(120, 120));
        ProductPaths.refuseBrand(seller, refused.str("id"), "商标证书不清晰");
        String logo = refused.str("logo_id");
        BrandEditActivity a = edit(refused.str("id"), true);
        assertEquals("Camellia", ((TextView) a.findViewById(R.id.etxtBrnadNameEn)).getText().toString());
        // Clearing the description makes the edit path stop at the description check.
        type(a, R.id.etxtBrandDesc, "");
        submitShows(a, "请输入品牌描述");
        type(a, R.id.etxtBrandDesc, "高端女装");
        a.findViewById(R.id.btnSubmit).performClick();
        Stand.until(a::isFinishing);
        // refused is read again after the submit: content changed, status back to 0, remark
        // emptied, and logo_id unchanged because no new logo was picked.
        assertEquals("高端女装|0||" + logo, refused.str("content") + "|" + refused.str("status") + "|"
                + refused.str("remark") + "|" + refused.str("logo_id"));

        // Submitting and then approving gives a live brand to edit with isAudit false.
        ShopServer.Row live = ProductPaths.approveBrand(seller, ProductPaths.submitBrand(seller, "远山", "", "户外", Stand.png(120, 120)).str("id"));
        BrandEditActivity b = edit(live.str("id"), false);
        pickLogo(b);
        type(b, R.id.etxtBrnadName, "远山户外");
        b.findViewById(R.id.btnSubmit).performClick();
        Stand.until(b::isFinishing);
        // Editing a live brand creates an audit row that points back through brand_id instead of
        // changing the brand row.
        ShopServer.Row change = ProductPaths.brandAudits(seller).get(0);
        assertEquals(live.str("id"), change.str("brand_id"));
        assertEquals("远山户外", change.str("name"));
        // The new logo got a new image id, different from the live brand's.
        assertNotEquals(live.str("logo_id"), change.str("logo_id"));
        assertTrue(Stand.server().hasImage(change.str("logo_id")));
    }
}
