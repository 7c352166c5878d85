/*
 * Drives the seller application screens under Robolectric against ShopServer. applicant(step)
 * makes a new logged-in seller and moves the server's application to that step by posting to the
 * apply paths directly and calling ApplyPaths decisions. Each test then opens a screen and acts on
 * it through clicks, typing, album picks and wheel drags. It checks the toasts, the fields the
 * server recorded on the seller, and which screen was started next.
 */
package com.obtario.apply;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.obtario.Stand;
import com.obtario.seller.R;
import com.obtario.seller.apply.ApplyDepositActivity;
import com.obtario.seller.apply.ApplyRefuseActivity;
import com.obtario.seller.apply.ApplyStep1Activity;
import com.obtario.seller.apply.ApplyStep2Activity;
import com.obtario.seller.apply.ApplyTipsActivity;
import com.obtario.seller.apply.ApplyTipsCheckActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stub.server.ApplyPaths;
import stub.server.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class ApplyFlowTest {
    /**
     * Counts the sellers made by applicant; each one's phone number is built from the count.
     */
    private static int phones;

    @Test
    public void step1ChecksThenAppliesAndOpensStep2() {
        ShopServer.Seller s = applicant(1);
        ApplyStep1Activity a = Robolectric.buildActivity(ApplyStep1Activity.class).setup().get();
        RecyclerView chips = a.findViewById(R.id.recyclerView);
        // The scope chips load from the server; waiting for more than one bound row ensures that
        // both chips clicked below exist.
        Stand.until(() -> chips.getChildCount() > 1);
        // Next with no scope picked is refused with the scope toast before any dialog opens.
        click(a, R.id.btnNext);
        assertToast("请选择经营范围");
        chips.getChildAt(0).performClick();// 服装 5000
        shadowOf(getMainLooper()).idle();
        chips.getChildAt(1).performClick();// 鞋靴 3000
        shadowOf(getMainLooper()).idle();
        // With both scopes picked, the confirmation dialog shows ￥5000.00, the larger of the two
        // amounts (5000 and 3000), not their sum of 8000.
        click(a, R.id.btnNext);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("￥5000.00", ((TextView) d.findViewById(R.id.txtRefuseContent)).getText().toString());
        d.findViewById(R.id.txtDialogPositive).performClick();
        assertToast("请选择商户类型");// no type

        click(a, R.id.txtBusiness_scope);
        // The type list opens in a popup window, found as the application's latest one.
        RecyclerView types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.recyclerView);
        // Three types come back; child 1 is shown as 专卖店 and is sent as tid 2 below.
        Stand.until(() -> types.getChildCount() == 3);
        types.getChildAt(1).performClick();
        assertEquals("专卖店", ((TextView) a.findViewById(R.id.txtBusiness_scope)).getText().toString());
        click(a, R.id.btnNext);
        ShadowDialog.getLatestDialog().findViewById(R.id.txtDialogPositive).performClick();
        assertToast("请选择商户类型");// no company/personal

        // Company is the last missing input; the server then records attribute 1.
        click(a, R.id.radCompany);
        click(a, R.id.btnNext);
        ShadowDialog.getLatestDialog().findViewById(R.id.txtDialogPositive).performClick();
        // The screen finishes only after the server has taken the step, recording apply_step 2,
        // type 2, attribute 1 and both scopes.
        Stand.until(a::isFinishing);
        assertEquals(2, s.apply_step);
        assertEquals(2, s.apply.get("tid"));
        assertEquals(1, s.apply.get("attribute"));
        assertEquals(2, ((List<?>) s.apply.get("arrtab")).size());
        assertStarted(a, ApplyStep2Activity.class);
    }

    @Test
    public void step2ChecksThenSubmitsMaterialsAndWaits() throws Exception {
        ShopServer.Seller s = applicant(2);// a company: the licence is asked for
        ApplyStep2Activity a = Robolectric.buildActivity(ApplyStep2Activity.class).setup().get();
        View submit = a.findViewById(R.id.txtEnterApply);
        Dialog progress = ShadowDialog.getLatestDialog();// the detail has loaded once it closes
        Stand.until(() -> !progress.isShowing());
        // For a company the licence block is shown.
        assertEquals(View.VISIBLE, a.findViewById(R.id.layLicense).getVisibility());
        // Submit stays disabled until the agreement box is ticked.
        assertFalse(submit.isEnabled());
        click(a, R.id.cBoxAgreement);
        assertTrue(submit.isEnabled());
        submit.performClick();
        assertToast("请输入申请人姓名");
        // The short ID and phone typed here fail only later. The toasts show the checks run in
        // this order: empty name, missing front ID picture, ID format, then phone format.
        type(a, R.id.etxtUserName, "张三");
        type(a, R.id.etxtInitID, "12345");
        type(a, R.id.etxtContactNum, "138");
        type(a, R.id.etxtSellerTitle, "张三小店");
        submit.performClick();
        assertToast("请选择身份证正面图片");

        pick(a, R.id.ivIdOne, R.id.ivIdTwo, R.id.ivLicense);
        submit.performClick();
        assertToast("身份证格式不正确");
        // An 18-character number ending in X passes the ID check.
        type(a, R.id.etxtInitID, "11010119900101123X");
        submit.performClick();
        assertToast("联系手机号码格式不正确");
        type(a, R.id.etxtContactNum, "13800001111");

        // 广东省 / 深圳市 / 南山区: each wheel dragged one row on
        click(a, R.id.txtArea);
        WheelPicker left = a.findViewById(R.id.wheelLeft);
        // drag always returns true, and && calls it only once txtSubmit is enabled. So the left
        // wheel is dragged exactly once, after the region data has loaded, and the loop then ends.
        Stand.until(() -> a.findViewById(R.id.txtSubmit).isEnabled() && drag(left));
        drag(a.findViewById(R.id.wheelCenter));
        drag(a.findViewById(R.id.wheelRight));
        click(a, R.id.txtSubmit);
        // Each wheel moved one row from its first entry gives this province/city/district text.
        assertEquals("广东省/深圳市/南山区", ((TextView) a.findViewById(R.id.txtArea)).getText().toString());
        type(a, R.id.etxtAddress, "科技园1号");
        type(a, R.id.etxtPostCode, "518000");
        submit.performClick();
        Stand.until(a::isFinishing);
        assertEquals(3, s.apply_step);
        // The district name is stored as area_name, and the server holds an image under the
        // licence id it received.
        assertEquals("南山区", s.apply.get("area_name"));
        assertEquals("张三小店", s.business_title);
        assertTrue(Stand.server().hasImage((String) s.apply.get("business_license")));
        assertStarted(a, ApplyTipsActivity.class);
    }

    @Test
    public void stepsOpenedOfflineWorkOnceTheNetworkIsBack() throws Exception {
        ShopServer.Seller s = applicant(4);// refused: the region is on file
        // The reset returns the refused application to the apply step, so step 1 can be sent
        // again.
        post(s, "seller_apply/reset", "step", "apply");
        // No network from here on; the previous network is kept so it can be restored.
        NetworkInfo net = Stand.network(null);
        ApplyStep1Activity one = Robolectric.buildActivity(ApplyStep1Activity.class).setup().get();
        // Opening a screen without a network shows the netNotAvailable toast instead of loading.
        assertToast(one.getString(R.string.netNotAvailable));
        click(one, R.id.btnNext);
        // Nothing has loaded, so no scope is selected and Next is refused.
        assertToast("请选择经营范围");

        // Step 1 is sent directly, as a personal applicant, so step 2 can open.
        post(s, "seller_apply/apply", "type_id", "2", "attribute_id", "2", "tab_ids", "[1]");// personal
        ApplyStep2Activity a = Robolectric.buildActivity(ApplyStep2Activity.class).setup().get();
        assertToast(a.getString(R.string.netNotAvailable));
        // The network returns before anything is submitted, and submitting then works even though
        // the screen loaded nothing at start.
        Stand.network(net);
        type(a, R.id.etxtUserName, "李四");
        type(a, R.id.etxtInitID, "11010119900101123X");
        type(a, R.id.etxtContactNum, "13800002222");
        type(a, R.id.etxtSellerTitle, "李四小店");
        type(a, R.id.etxtAddress, "人民路2号");
        type(a, R.id.etxtPostCode, "100000");
        // A personal applicant picks only the two ID pictures, and no area is chosen here; the
        // region on file from applicant(4) is used.
        pick(a, R.id.ivIdOne, R.id.ivIdTwo);
        click(a, R.id.cBoxAgreement);
        click(a, R.id.txtEnterApply);
        Stand.until(a::isFinishing);
        assertEquals(3, s.apply_step);
        assertEquals("李四小店", s.business_title);
    }

    @Test
    @Config(qualifiers = "land")// no room for the scope list: no row is bound
    public void reapplicationKeepsScopesOfRowsNotShown() {
        ShopServer.Seller s = applicant(4);
        post(s, "seller_apply/reset", "step", "apply");
        ApplyStep1Activity a = Robolectric.buildActivity(ApplyStep1Activity.class).setup().get();
        // The company button being checked shows that the on-file application has reached the
        // screen.
        Stand.until(() -> ((android.widget.RadioButton) a.findViewById(R.id.radCompany)).isChecked());
        click(a, R.id.btnNext);
        Dialog d = ShadowDialog.getLatestDialog();
        // No chip row is bound in landscape, yet the deposit still follows the two scopes on file.
        assertEquals("￥5000.00", ((TextView) d.findViewById(R.id.txtRefuseContent)).getText().toString());
        d.findViewById(R.id.txtDialogPositive).performClick();
        Stand.until(a::isFinishing);
        // Both scopes reach the server even though no row was shown.
        assertEquals(2, ((List<?>) s.apply.get("arrtab")).size());
    }

    @Test
    public void waitingScreenMovesOnByApplyStep() {
        // Pairs each apply step with the screen the waiting screen forwards to; step 3 is checked
        // separately because the waiting screen stays open.
        int[] steps = {1, 2, 4, 5};
        Class<?>[] screens = {ApplyStep1Activity.class, ApplyStep2Activity.class, ApplyRefuseActivity.class,
                ApplyDepositActivity.class};
        for (int i = 0; i < steps.length; i++) {
            // Each round logs in a new seller, replacing the previous one's login.
            applicant(steps[i]);
            ApplyTipsActivity a = Robolectric.buildActivity(ApplyTipsActivity.class).setup().get();
            Stand.until(a::isFinishing);
            assertStarted(a, screens[i]);
        }
        applicant(3);
        ApplyTipsActivity a = Robolectric.buildActivity(ApplyTipsActivity.class).setup().get();
        // At step 3 the screen only waits: once its progress dialog closes, the activity is still
        // open.
        Dialog progress = ShadowDialog.getLatestDialog();
        Stand.until(() -> !progress.isShowing());
        assertFalse(a.isFinishing());
    }

    @Test
    public void refusedShowsReasonAndReapplicationIsPrefilled() {
        ShopServer.Seller s = applicant(4);
        ApplyRefuseActivity a = Robolectric.buildActivity(ApplyRefuseActivity.class).setup().get();
        TextView reason = a.findViewById(R.id.txtRefuseContent);
        // The reason loads from the server, so the test waits for non-empty text.
        Stand.until(() -> reason.getText().length() > 0);
        assertEquals("证件照片不清晰", reason.getText().toString());
        // btnSubmit moves the server back to step 1 and starts step 1, whose intent is reused
        // below to open it.
        click(a, R.id.btnSubmit);
        Stand.until(a::isFinishing);
        assertEquals(1, s.apply_step);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ApplyStep1Activity.class.getName(), next.getComponent().getClassName());

        ApplyStep1Activity step1 = Robolectric.buildActivity(ApplyStep1Activity.class, next).setup().get();
        Stand.until(() -> ((android.widget.RadioButton) step1.findViewById(R.id.radCompany)).isChecked());
        RecyclerView chips = step1.findViewById(R.id.recyclerView);
        int accent = step1.getResources().getColor(R.color.colorAccent);
        // Chips 0 and 1, the scopes on file ([1, 2]), use the accent color; chip 2 does not.
        assertEquals(accent, ((TextView) chips.getChildAt(0)).getCurrentTextColor());
        assertEquals(accent, ((TextView) chips.getChildAt(1)).getCurrentTextColor());
        assertFalse(accent == ((TextView) chips.getChildAt(2)).getCurrentTextColor());
        TextView type = step1.findViewById(R.id.txtBusiness_scope);
        // The type on file, type_id 2, is shown as 专卖店.
        Stand.until(() -> type.getText().toString().equals("专卖店"));
        click(step1, R.id.btnNext);
        ShadowDialog.getLatestDialog().findViewById(R.id.txtDialogPositive).performClick();
        Stand.until(step1::isFinishing);
        assertStarted(step1, ApplyStep2Activity.class);
    }

    @Test
    public void depositShowsAccountAndAmountThenSubmitsSerial() {
        ShopServer.Seller s = applicant(5);
        ApplyDepositActivity a = Robolectric.buildActivity(ApplyDepositActivity.class).setup().get();
        TextView money = a.findViewById(R.id.txtMoney);
        TextView bank = a.findViewById(R.id.txtBankAccount);
        Stand.until(() -> money.getText().length() > 0 && bank.getText().length() > 0);
        // The same ￥5000.00 as in step 1 for these two scopes.
        assertEquals("￥5000.00", money.getText().toString());
        click(a, R.id.btnSubmit);
        // An empty serial is refused with a toast before any request is sent.
        assertToast("请输入转账流水号");
        type(a, R.id.etxtSerialNum, "LS0001");
        click(a, R.id.btnSubmit);
        Stand.until(a::isFinishing);
        assertEquals(6, s.apply_step);
        assertEquals("LS0001", s.apply.get("bank_number"));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ApplyTipsCheckActivity.class.getName(), next.getComponent().getClassName());
        // getBooleanExtra defaults to true here, so this passes only if the screen put isFail as
        // false.
        assertFalse(next.getBooleanExtra("isFail", true));
    }

    @Test
    public void depositCheckWaitsOrFailsAndResubmits() {
        // At step 6 the serial is on file and the deposit is waiting to be checked.
        applicant(6);
        ApplyTipsCheckActivity w = Robolectric.buildActivity(ApplyTipsCheckActivity.class).setup().get();
        Stand.until(() -> ((TextView) w.findViewById(R.id.txtSerialNum)).getText().length() > 0);
        // While waiting, the tip shows and resubmitting is hidden.
        assertEquals(View.VISIBLE, w.findViewById(R.id.txtCheckTip).getVisibility());
        assertEquals(View.GONE, w.findViewById(R.id.btnSubmit).getVisibility());

        ShopServer.Seller s = applicant(7);
        Intent fail = new Intent(RuntimeEnvironment.getApplication(), ApplyTipsCheckActivity.class)
                .putExtra("isFail", true);
        ApplyTipsCheckActivity a = Robolectric.buildActivity(ApplyTipsCheckActivity.class, fail).setup().get();
        TextView why = a.findViewById(R.id.txtCheckFail);
        Stand.until(() -> why.getText().length() > 0);
        assertEquals("未查到该笔转账", why.getText().toString());
        // The serial shown is the one applicant posted with the payment.
        assertEquals("LS20260001", ((TextView) a.findViewById(R.id.txtSerialNum)).getText().toString());
        click(a, R.id.btnService);
        // The service button dials the app's phoneNum resource as a tel: URI.
        assertEquals("tel:" + a.getString(R.string.phoneNum), shadowOf(a).getNextStartedActivity().getDataString());
        click(a, R.id.btnSubmit);
        Stand.until(a::isFinishing);
        // Resubmitting sends the seller back to step 5 and opens the deposit screen.
        assertEquals(5, s.apply_step);
        assertStarted(a, ApplyDepositActivity.class);
    }

    /**
     * A new seller, logged in on the app, brought to the apply step through the stand-in's paths
     * and the platform's decisions.
     */
    static ShopServer.Seller applicant(int step) {
        ShopServer server = Stand.server();
        // "135" plus the count padded to eight digits, so a count of 7 gives "13500000007".
        ShopServer.Seller s = server.addSeller("135" + String.format("%08d", ++phones), "abc123");
        server.login(s);
        Stand.loginAs(s);
        // Step 1 is a logged-in seller with nothing sent yet.
        if (step == 1) {
            return s;
        }
        // A company (attribute 1) of type 2 with scopes 1 and 2.
        post(s, "seller_apply/apply", "type_id", "2", "attribute_id", "1", "tab_ids", "[1, 2]");
        if (step == 2) {
            return s;
        }
        // One stored image id serves as both ID pictures and as the licence.
        String img = server.storeImage(new byte[]{1, 2, 3});
        post(s, "seller_apply/material", "apply_name", "张三", "idcard_code", "110101199001011234", "mobile",
                "13800001111", "business_title", "张三小店", "province_id", "110000", "city_id", "110100",
                "area_id", "110101", "detail", "长安街1号", "zipcode", "100000", "idcard_front", img, "idcard_back",
                img, "business_license", img);
        // Step 3 stops after the materials and step 4 is refused with a reason; any other step is
        // accepted first.
        if (step == 4) {
            ApplyPaths.refuse(s, "证件照片不清晰");
        } else if (step != 3) {
            ApplyPaths.accept(s);
            // Every accepted step except 5 gets its deposit serial posted. Step 7 then fails that
            // deposit and step 0 passes it, so step 0 means a fully passed application.
            if (step != 5) {
                post(s, "seller_apply/payment", "bank_number", "LS20260001");
            }
            if (step == 7) {
                ApplyPaths.failDeposit(s, "未查到该笔转账");
            } else if (step == 0) {
                ApplyPaths.passDeposit(s);
            }
        }
        return s;
    }

    private static void post(ShopServer.Seller s, String path, String... kv) {
        // The token always goes first. kv must alternate keys and values; an odd count leaves the
        // last key without a value, and indexing fails.
        FormBody.Builder form = new FormBody.Builder().add("token", s.token);
        for (int i = 0; i < kv.length; i += 2) {
            form.add(kv[i], kv[i + 1]);
        }
        try {
            String reply = new OkHttpClient().newCall(new Request.Builder().url(ShopServer.HOST + path)
                    .post(form.build()).build()).execute().body().string();
            // Any reply that does not start with code 0 fails the test, with the reply as the
            // message.
            assertTrue(reply, reply.startsWith("{\"code\":0"));
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Drags the wheel up by one row, as a finger does to show the next item. */
    private static boolean drag(WheelPicker wheel) {
        // A row counts as 36 dp, so at density 1.5 the finger moves 54 px, from y 500 up to 446.
        float row = 36 * wheel.getResources().getDisplayMetrics().density;
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 500, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 500 - row, 0));
        // Always true, so it can end an until condition.
        return true;
    }

    /** Picks a photo from the album into each of those image views. */
    private static void pick(Activity a, int... ids) throws java.io.IOException {
        // The storage permission is granted, so the click goes straight to the album intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File png = File.createTempFile("idcard", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A 64 by 40 PNG in a temp file is the picture picked for every view.
            out.write(Stand.png(64, 40));
        }
        for (int id : ids) {
            click(a, id);
            // Each click must start an activity for result; its intent is answered with RESULT_OK
            // and the file's URI.
            Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
            shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
            ImageView shown = a.findViewById(id);
            // The picture loads through Glide after the result, so the test waits until the view
            // holds a Glide bitmap.
            Stand.until(() -> shown.getDrawable() instanceof GlideBitmapDrawable);
        }
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void assertToast(String text) {
        assertEquals(text, ShadowToast.getTextOfLatestToast());
        // Resetting means a later assertToast cannot pass on a toast shown earlier.
        ShadowToast.reset();
    }

    private static void assertStarted(Activity a, Class<?> screen) {
        // getNextStartedActivity removes the intent from the queue, so each call sees the next
        // started screen.
        assertEquals(screen.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
