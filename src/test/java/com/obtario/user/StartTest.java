/*
 * Robolectric tests that drive the seller app's entry screens (guide, login, home, seller info and
 * the 管理商代 screen) against the ShopServer object that Stand supplies. They check which activity
 * each action starts and what the screens show. The static helpers read the next Intent an
 * activity started from its shadow, or a TextView's text, and login fills in and submits the login
 * form. Server results can appear after the click returns, so tests wait for them with Stand.until
 * polling. The login cache in MApplication's ShareUtils outlives each test, so a test that needs
 * no token clears it first, and one that needs a seller logs in through Stand.
 */
package com.obtario.user;

import static com.obtario.user.AccountTest.clickUntilToast;
import static com.obtario.user.AccountTest.newPhone;
import static com.obtario.user.AccountTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.app.utils.CacheUtils;
import com.obtario.Stand;
import com.obtario.app.MApplication;
import com.obtario.seller.GuidePageActivity;
import com.obtario.seller.IndexActivity;
import com.obtario.seller.LoginActivity;
import com.obtario.seller.R;
import com.obtario.seller.SellerInfoActivity;
import com.obtario.seller.SettingsActivity;
import com.obtario.seller.apply.ApplyDepositActivity;
import com.obtario.seller.apply.ApplyRefuseActivity;
import com.obtario.seller.apply.ApplyStep1Activity;
import com.obtario.seller.apply.ApplyStep2Activity;
import com.obtario.seller.apply.ApplySuccessActivity;
import com.obtario.seller.apply.ApplyTipsActivity;
import com.obtario.seller.apply.ApplyTipsCheckActivity;
import com.obtario.seller.brand.BrandManagerActivity;
import com.obtario.seller.lies.LieGoManagerActivity;
import com.obtario.seller.order.OrderAllActivity;
import com.obtario.seller.products.ProductManagerActivity;
import com.obtario.seller.products.SellManagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import rx.schedulers.Schedulers;

import stub.server.OrderPaths;
import stub.server.ShopServer;

/** The guide, login, home, seller info and 管理商代 screens (they import every area). */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** MApplication keeps its ShareUtils in a static, so a previous test's login may still be cached. */
    private static void loggedOut() {
        CacheUtils.clearAll(MApplication.getShareUtils());
    }

    /**
     * Returns the class name of the next activity this one started, or null if none is queued.
     * Robolectric's getNextStartedActivity removes the Intent it returns, so each call sees a
     * newer start and a click that starts nothing gives null.
     */
    private static String started(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Casts without a check, so an id that is not a TextView fails with a ClassCastException
     * rather than an assertion message.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void guideEntersLoginWithoutTokenAndHomeWithOne() {
        // First pass: with the cache cleared there is no token, so the guide must route to login.
        loggedOut();
        GuidePageActivity g = Robolectric.buildActivity(GuidePageActivity.class).setup().get();
        g.findViewById(R.id.btnEnter).performClick();
        Intent login = shadowOf(g).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The default passed here is true, so this passes only if the guide put isFinish
        // explicitly as false.
        assertFalse(login.getBooleanExtra("isFinish", true));
        assertTrue(g.isFinishing());

        // Second pass with a cached login. A fresh guide is built because the first one is already
        // finishing.
        Stand.login();
        g = Robolectric.buildActivity(GuidePageActivity.class).setup().get();
        g.findViewById(R.id.btnEnter).performClick();
        assertEquals(IndexActivity.class.getName(), started(g));
        assertTrue(g.isFinishing());
    }

    /** Logs in through the screen and returns it once the reply was handled. */
    private static LoginActivity login(Intent intent, ShopServer.Seller s, String pwd) {
        // The intent may be null, as callers below pass it. The click only sends the request;
        // callers wait for the outcome with waitStarted or Stand.until.
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        type(a, R.id.cUserName, s.phone);
        type(a, R.id.cUserPwd, pwd);
        a.findViewById(R.id.btnLogin).performClick();
        return a;
    }

    @Test
    public void loginRoutesByApplyStep() {
        ShopServer server = Stand.server();
        ShopServer.Seller s = server.addSeller(newPhone(), "abc123");
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The checks fire in this order: empty name, empty password, a 5-character password
        // ("abc12") below the 6-character minimum, then a 6-character but wrong password ("abc999"
        // against "abc123").
        clickUntilToast(a, R.id.btnLogin, "请输入用户名");
        type(a, R.id.cUserName, s.phone);
        clickUntilToast(a, R.id.btnLogin, "请输入密码");
        type(a, R.id.cUserPwd, "abc12");
        clickUntilToast(a, R.id.btnLogin, "密码不能少于6位");
        type(a, R.id.cUserPwd, "abc999");
        clickUntilToast(a, R.id.btnLogin, "用户名或密码错误");
        // the credentials went over TLS
        assertFalse(server.plainPaths.contains("user/login"));

        // The list index is the apply_step value: step 0 expects ApplySuccessActivity, step 5
        // ApplyDepositActivity, and steps 6 and 7 both expect ApplyTipsCheckActivity. Adding a
        // step means adding its screen at that index.
        ArrayList<Class<?>> screens = new ArrayList<>(Arrays.asList(ApplySuccessActivity.class, ApplyStep1Activity.class,
                ApplyStep2Activity.class, ApplyTipsActivity.class, ApplyRefuseActivity.class, ApplyDepositActivity.class,
                ApplyTipsCheckActivity.class, ApplyTipsCheckActivity.class));
        for (int step = 0; step < screens.size(); step++) {
            s.apply_step = step;
            // apply_complete is kept at 0 so the route depends on apply_step alone; setting it to
            // 1 further down sends the seller home instead.
            s.apply_complete = 0;
            LoginActivity l = login(null, s, "abc123");
            Intent next = waitStarted(l);
            assertEquals(screens.get(step).getName(), next.getComponent().getClassName());
            // Steps 6 and 7 share a screen and differ only by isFail: for example, step 7 must
            // carry true and step 6 false (or no extra, since the default is false).
            if (step >= 6) {
                assertEquals(step == 7, next.getBooleanExtra("isFail", false));
            }
            // Each successful login must store the seller's token under user_token, whatever
            // screen follows.
            assertEquals(s.token, MApplication.getShareUtils().getStringValues("user_token"));
        }

        s.apply_complete = 1;
        LoginActivity home = login(null, s, "abc123");
        assertEquals(IndexActivity.class.getName(), waitStarted(home).getComponent().getClassName());
        // With isFinish true the login screen must finish with RESULT_OK for its caller instead of
        // starting another screen.
        Intent forResult = new Intent().putExtra("isFinish", true);
        LoginActivity back = login(forResult, s, "abc123");
        Stand.until(back::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(back).getResultCode());
    }

    /** The io scheduler's worker threads alive now. */
    private static Set<Thread> ioThreads() {
        // Collects live threads whose names match RxIoScheduler- followed by digits. The set is
        // new on each call, so callers may remove from it.
        Set<Thread> threads = new HashSet<>();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().matches("RxIoScheduler-\\d+")) {
                threads.add(t);
            }
        }
        return threads;
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // An interrupt becomes an AssertionError so the test fails instead of going on after a
            // shortened wait.
            throw new AssertionError(e);
        }
    }

    private static Intent waitStarted(Activity a) {
        // The one-element array lets the lambda store the Intent it found. Each poll removes an
        // Intent from the shadow's queue, and polling stops at the first non-null one, which is
        // returned.
        Intent[] next = new Intent[1];
        Stand.until(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void homeAsksLoginThenShowsTheFigures() {
        // Two orders for this seller: one paid and then under a return request, one left unpaid.
        // The home figures asserted below come from these.
        ShopServer.Seller s = Stand.server().newSeller();
        ShopServer.Row buyer = OrderPaths.buyer("李买家", "13800138000", "广东省", "广州市", "天河区", "体育西路1号", "", "");
        OrderPaths.Order paid = OrderPaths.placeOrder(s, "1", buyer, 0, 0, OrderPaths.item("连衣裙", "颜色", "大红", "尺码", "M", 50, 2));
        OrderPaths.pay(paid);
        OrderPaths.placeOrder(s, "1", buyer, 0, 0, OrderPaths.item("T恤", "颜色", "白色", "尺码", "L", 30, 1));
        OrderPaths.askReturn(paid, "尺码不合适");

        loggedOut();
        ActivityController<IndexActivity> c = Robolectric.buildActivity(IndexActivity.class).setup();
        IndexActivity index = c.get();
        // Without a token the home screen still opens and shows zero sales rather than sending the
        // user to login.
        assertEquals("￥0.00", text(index, R.id.txtDaySell));
        index.findViewById(R.id.txtSetting).performClick();
        Intent login = shadowOf(index).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // From home the login is asked with isFinish true, so the login screen reports back here
        // rather than opening a second home.
        assertTrue(login.getBooleanExtra("isFinish", false));

        // The login is cached first, then the OK result is delivered and the screen is cycled
        // through pause and resume before polling for the figures.
        Stand.loginAs(s);
        shadowOf(index).receiveResult(login, Activity.RESULT_OK, null);
        c.pause().resume();
        // Polls on the day's order count because the figures arrive asynchronously; the other
        // fields are read only after this one has changed.
        Stand.until(() -> "2".equals(text(index, R.id.txtDayList)));
        assertTrue(text(index, R.id.txtDaySell).startsWith("￥100"));
        assertEquals("1", text(index, R.id.txtOPList));
        assertEquals("1", text(index, R.id.txtServiceList));
        assertEquals(s.business_title, text(index, R.id.txtUserName));
    }

    @Test
    public void homeTilesOpenTheirScreensAndLogOutClears() {
        Stand.login();
        ActivityController<IndexActivity> c = Robolectric.buildActivity(IndexActivity.class).setup();
        IndexActivity index = c.get();
        // tiles and screens are parallel arrays matched by index: the order tile and the three
        // lay* tiles all open OrderAllActivity. A new tile needs an entry at the same index in
        // both.
        int[] tiles = {R.id.txtPManager, R.id.txtOrderManager, R.id.txtLieShang, R.id.txtDistribution,
                R.id.txtSellerInfo, R.id.txtBrandManage, R.id.txtSetting, R.id.layDayList, R.id.layDeliver,
                R.id.layServList};
        Class<?>[] screens = {ProductManagerActivity.class, OrderAllActivity.class, LieGoManagerActivity.class,
                SellManagerActivity.class, SellerInfoActivity.class, BrandManagerActivity.class,
                SettingsActivity.class, OrderAllActivity.class, OrderAllActivity.class, OrderAllActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            index.findViewById(tiles[i]).performClick();
            // started removes the Intent it reads, so each assertion sees only the screen started
            // by this click.
            assertEquals(screens[i].getName(), started(index));
        }

        ActivityController<SellManagerActivity> sell = Robolectric.buildActivity(SellManagerActivity.class).setup();
        assertEquals("管理商代", text(sell.get(), R.id.txtTitle));
        // each resume's analytics worker goes back to the io pool: later resumes reuse its thread
        Schedulers.reset();
        // The snapshot is taken after the reset, so any io thread that appears during the four
        // resumes counts as new. If each resume had a thread of its own, made would hold 4 and the
        // assertion would fail. The 200 ms sleeps give each worker time to finish and return to
        // the pool.
        Set<Thread> before = ioThreads();
        for (int i = 0; i < 4; i++) {
            sell.pause().resume();
            sleep(200);
        }
        Set<Thread> made = ioThreads();
        made.removeAll(before);
        assertTrue(made.size() < 4);

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Logging out from Settings must clear the cached login: after home resumes, the name is
        // empty and a tile sends the user to login again.
        settings.findViewById(R.id.txtLogout).performClick();
        c.pause().resume();
        assertEquals("", text(index, R.id.txtUserName));
        index.findViewById(R.id.txtPManager).performClick();
        assertEquals(LoginActivity.class.getName(), started(index));
    }

    @Test
    public void sellerInfoShowsTheApplicationAndDials() {
        ShopServer.Seller s = Stand.login();
        // Two scopes are stored, so a list count of 2 shows that the application detail was
        // fetched and bound before the fields are read.
        ArrayList<ShopServer.Row> tabs = new ArrayList<>();
        tabs.add(new ShopServer.Row().with("id", "1").with("title", "服装"));
        tabs.add(new ShopServer.Row().with("id", "2").with("title", "鞋靴"));
        s.apply.put("apply_name", "张三");
        s.apply.put("mobile", s.phone);
        s.apply.put("business_title", s.business_title);
        s.apply.put("type_name", "个人");
        s.apply.put("arrtab", tabs);
        SellerInfoActivity a = Robolectric.buildActivity(SellerInfoActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        Stand.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals("张三", text(a, R.id.txtSellerName));
        assertEquals(s.phone, text(a, R.id.txtPhone));
        // No address fields were stored in the application, so the screen must show its
        // placeholder.
        assertEquals("暂无", text(a, R.id.txtAddress));
        assertEquals("个人", text(a, R.id.txtStoreType));
        a.findViewById(R.id.txtRight).performClick();
        Intent dial = shadowOf(a).getNextStartedActivity();
        // Only the end of the dial data is compared with the phoneNum string resource, so any
        // scheme prefix in front of it does not matter.
        assertTrue(dial.getData().toString().endsWith(a.getString(R.string.phoneNum)));
        assertFalse(TextUtils.isEmpty(text(a, R.id.txtStoreName)));
    }
}
