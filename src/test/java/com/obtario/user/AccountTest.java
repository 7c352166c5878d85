/*
 * Exercises registration, password reset, password change and settings through their activities
 * against the stub shop server. Validation rules are checked as tables of field values, where each
 * row ends with the toast that submit must show. Flows that need an SMS code read it from
 * UserPaths, try a wrong code first and check that the server's seller record is unchanged, then
 * succeed with the right code. Phone numbers come from a shared counter, so within a run each call
 * yields a number not handed out before.
 */
package com.obtario.user;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.app.view.ClearEditTextView;
import com.obtario.Stand;
import com.obtario.api.ApiConfig;
import com.obtario.app.MApplication;
import com.obtario.seller.H5WebTxtActivity;
import com.obtario.seller.ModifyPwdActivity;
import com.obtario.seller.R;
import com.obtario.seller.RegistActivity;
import com.obtario.seller.ResetPwdActivity;
import com.obtario.seller.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import stub.server.ShopServer;
import stub.server.UserPaths;

/** Register, reset password, settings and change password, through their screens. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Seeded from the clock so that separate runs start at different numbers; the counter is
     * shared by all tests and updated atomically.
     */
    private static final AtomicInteger phones = new AtomicInteger((int) (System.nanoTime() % 1000000));

    static String newPhone() {
        // Builds an 11-digit number, 135 followed by eight zero-padded digits; for example, a
        // counter value of 42 gives 13500000042. Within one run, numbers repeat only after
        // 100000000 calls.
        return "135" + String.format("%08d", phones.incrementAndGet() % 100000000);
    }

    /**
     * The fields are ClearEditTextView, so any other view id fails the cast.
     */
    static void type(Activity a, int id, String text) {
        ((ClearEditTextView) a.findViewById(id)).setText(text);
    }

    /** Clicks, then waits until that toast shows. */
    static void clickUntilToast(Activity a, int id, String toast) {
        a.findViewById(id).performClick();
        // Toasts from server replies arrive after the click returns, so the check polls until the
        // expected text appears.
        Stand.until(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    static String wrong(String code) {
        // Returns a six-digit code that always differs from the real one: 111111, or 222222 when
        // the real code is 111111.
        return code.equals("111111") ? "222222" : "111111";
    }

    /** Fills the fields with each row's values and checks that submit shows the row's last value. */
    static void checks(Activity a, int submit, int[] ids, String[][] rows) {
        // Each row holds one value per id, followed by the expected toast; with three ids, row[3]
        // is the toast.
        for (String[] row : rows) {
            for (int i = 0; i < ids.length; i++) {
                type(a, ids[i], row[i]);
            }
            clickUntilToast(a, submit, row[ids.length]);
        }
    }

    @Test
    public void registerWithTheSmsCode() {
        ShopServer server = Stand.server();
        String phone = newPhone();
        ActivityController<RegistActivity> screen = Robolectric.buildActivity(RegistActivity.class).setup();
        RegistActivity a = screen.get();
        // Submit stays disabled until the agreement radio is ticked.
        assertFalse(a.findViewById(R.id.btnSubmit).isEnabled());
        a.findViewById(R.id.radioProtocol).performClick();
        assertTrue(a.findViewById(R.id.btnSubmit).isEnabled());
        type(a, R.id.etxtPhoneNum, phone);
        a.findViewById(R.id.btnValCode).performClick();
        // Waits until the server has issued a code for this phone under type 1 and the code button
        // has locked for its countdown.
        Stand.until(() -> UserPaths.smsCode(phone, 1) != null && !a.findViewById(R.id.btnValCode).isEnabled());
        screen.pause().stop().restart().start().resume();// off to read the SMS and back
        // After the screen returns from the background, advancing the main looper 60 seconds must
        // end the countdown and re-enable the button.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(a.findViewById(R.id.btnValCode).isEnabled());
        type(a, R.id.etxtUserPwd, "abc123");
        type(a, R.id.etxtValCode, wrong(UserPaths.smsCode(phone, 1)));
        clickUntilToast(a, R.id.btnSubmit, "验证码错误");
        // A wrong code creates no seller for the phone.
        assertNull(server.sellerByPhone(phone));
        type(a, R.id.etxtValCode, UserPaths.smsCode(phone, 1));
        a.findViewById(R.id.btnSubmit).performClick();
        Stand.until(a::isFinishing);
        assertEquals("abc123", server.sellerByPhone(phone).password);
    }

    @Test
    public void registerChecksAndAgreement() {
        // A seller already on the server, so its phone triggers the 该手机号已注册 refusal.
        ShopServer.Seller known = Stand.server().newSeller();
        RegistActivity a = Robolectric.buildActivity(RegistActivity.class).setup().get();
        // The phone checks run on the code button before the agreement is ticked; the submit table
        // needs the agreement ticked first.
        clickUntilToast(a, R.id.btnValCode, "请输入手机号码");
        type(a, R.id.etxtPhoneNum, "1234");
        clickUntilToast(a, R.id.btnValCode, "电话号码格式不正确");
        type(a, R.id.etxtPhoneNum, known.phone);
        clickUntilToast(a, R.id.btnValCode, "该手机号已注册");
        a.findViewById(R.id.radioProtocol).performClick();
        // The six rows are tried in order, and each row overwrites all three fields.
        checks(a, R.id.btnSubmit, new int[]{R.id.etxtPhoneNum, R.id.etxtUserPwd, R.id.etxtValCode}, new String[][]{
                {"", "abc123", "123456", "请输入手机号码"},
                {newPhone(), "", "123456", "请输入密码"},
                {newPhone(), "abc123", "", "请输入验证码"},
                {"1234", "abc123", "123456", "电话号码格式不正确"},
                {newPhone(), "abc12", "123456", "登录密码不能少于6位"},
                {newPhone(), "123456", "123456", "密码必须是字母和数字组合"}});
        a.findViewById(R.id.txtProtocol).performClick();
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(H5WebTxtActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("用户注册协议", web.getStringExtra("titleName"));
    }

    @Test
    public void resetPasswordWithTheSmsCode() {
        ShopServer.Seller seller = Stand.server().newSeller();
        ResetPwdActivity a = Robolectric.buildActivity(ResetPwdActivity.class).setup().get();
        type(a, R.id.etxtPhoneNum, newPhone());
        // Reset checks the opposite case: a new phone is refused as not registered.
        clickUntilToast(a, R.id.btnValCode, "该手机号未注册");
        type(a, R.id.etxtPhoneNum, seller.phone);
        a.findViewById(R.id.btnValCode).performClick();
        // Reset codes are issued under type 3, where registration used type 1.
        Stand.until(() -> UserPaths.smsCode(seller.phone, 3) != null && !a.findViewById(R.id.btnValCode).isEnabled());
        type(a, R.id.etxtUserPwd, "xyz789");
        type(a, R.id.etxtResetPwd, "xyz789");
        type(a, R.id.etxtValCode, wrong(UserPaths.smsCode(seller.phone, 3)));
        clickUntilToast(a, R.id.btnSubmit, "验证码错误");
        // The wrong code leaves the seller's password at its starting value, abc123.
        assertEquals("abc123", seller.password);
        type(a, R.id.etxtValCode, UserPaths.smsCode(seller.phone, 3));
        a.findViewById(R.id.btnSubmit).performClick();
        Stand.until(a::isFinishing);
        assertEquals("xyz789", seller.password);
        // A successful reset finishes the screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void resetPasswordChecks() {
        ResetPwdActivity a = Robolectric.buildActivity(ResetPwdActivity.class).setup().get();
        String p = newPhone();
        checks(a, R.id.btnSubmit, new int[]{R.id.etxtPhoneNum, R.id.etxtValCode, R.id.etxtUserPwd, R.id.etxtResetPwd},
                new String[][]{
                        {"", "123456", "abc123", "abc123", "请输入注册手机号码"},
                        {p, "", "abc123", "abc123", "请输入验证码"},
                        {p, "123456", "", "abc123", "请输入新密码"},
                        {p, "123456", "abc123", "", "请再次输入新密码"},
                        {"1234", "123456", "abc123", "abc123", "电话号码格式不正确"},
                        {p, "123456", "abc12", "abc12", "登录密码不能少于6位"},
                        {p, "123456", "abc123", "abc124", "新密码输入不一致"},
                        {p, "123456", "123456", "123456", "密码必须是字母和数字组合"}});
    }

    @Test
    public void screensOpenedOfflineWorkOnceTheNetworkIsBack() {
        ShopServer.Seller seller = Stand.login();
        // Turns the network off and keeps the previous NetworkInfo so it can be restored. All
        // three screens are built while offline, and the unavailable toast is checked after the
        // last of them.
        NetworkInfo net = Stand.network(null);
        RegistActivity r = Robolectric.buildActivity(RegistActivity.class).setup().get();
        ResetPwdActivity p = Robolectric.buildActivity(ResetPwdActivity.class).setup().get();
        ModifyPwdActivity m = Robolectric.buildActivity(ModifyPwdActivity.class).setup().get();
        assertEquals(m.getString(R.string.netNotAvailable), ShadowToast.getTextOfLatestToast());
        // The network comes back without the screens being rebuilt, so each must reach the server
        // on its next action.
        Stand.network(net);
        String phone = newPhone();
        type(r, R.id.etxtPhoneNum, phone);
        r.findViewById(R.id.btnValCode).performClick();
        Stand.until(() -> UserPaths.smsCode(phone, 1) != null);
        r.findViewById(R.id.radioProtocol).performClick();
        type(r, R.id.etxtUserPwd, "abc123");
        type(r, R.id.etxtValCode, wrong(UserPaths.smsCode(phone, 1)));
        clickUntilToast(r, R.id.btnSubmit, "验证码错误");
        type(p, R.id.etxtPhoneNum, seller.phone);
        p.findViewById(R.id.btnValCode).performClick();
        Stand.until(() -> UserPaths.smsCode(seller.phone, 3) != null);
        checks(m, R.id.btnSubmit, new int[]{R.id.etxtOldPwd, R.id.etxtUserPwd, R.id.etxtResetPwd},
                new String[][]{{"abc123", "new123", "new123", "密码修改成功"}});
        assertEquals("new123", seller.password);
    }

    @Test
    public void settingsOpenChangePasswordAboutAndLogOut() {
        ShopServer.Seller seller = Stand.login();
        SettingsActivity s = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        s.findViewById(R.id.txtAbout).performClick();
        Intent about = shadowOf(s).getNextStartedActivity();
        assertEquals(H5WebTxtActivity.class.getName(), about.getComponent().getClassName());
        // About opens the web screen with ApiConfig.ABOUT under the strUrl extra.
        assertEquals(ApiConfig.ABOUT, about.getStringExtra("strUrl"));
        s.findViewById(R.id.txtModifyPwd).performClick();
        Intent modify = shadowOf(s).getNextStartedActivity();
        assertEquals(ModifyPwdActivity.class.getName(), modify.getComponent().getClassName());

        ModifyPwdActivity m = Robolectric.buildActivity(ModifyPwdActivity.class, modify).setup().get();
        // Seven rows; the last one passes every local check, so its 旧密码不正确 toast comes from the
        // server comparing the old password.
        checks(m, R.id.btnSubmit, new int[]{R.id.etxtOldPwd, R.id.etxtUserPwd, R.id.etxtResetPwd}, new String[][]{
                {"", "new123", "new123", "请输入旧密码"},
                {"abc123", "", "new123", "请输入新密码"},
                {"abc123", "new123", "", "请再次输入新密码"},
                {"abc123", "new12", "new12", "登录密码不能少于6位"},
                {"abc123", "new123", "new456", "新密码输入不一致"},
                {"abc123", "123456", "123456", "密码必须是字母和数字组合"},
                {"bad123", "new123", "new123", "旧密码不正确"}});
        assertEquals("abc123", seller.password);
        type(m, R.id.etxtOldPwd, "abc123");
        clickUntilToast(m, R.id.btnSubmit, "密码修改成功");
        assertEquals("new123", seller.password);
        // The screen is already finishing by the time the success toast shows.
        assertTrue(m.isFinishing());

        s.findViewById(R.id.txtLogout).performClick();
        assertTrue(s.isFinishing());
        // Logging out finishes settings and clears the stored user_token.
        assertTrue(TextUtils.isEmpty(MApplication.getShareUtils().getStringValues("user_token")));
    }
}
