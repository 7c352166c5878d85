package com.obtario.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.robolectric.Robolectric;

import stub.server.OrderPaths;
import stub.server.ShopServer;

/** Test support for the order screens: buyers' orders, opening the screen a click started. */
final class Orders {
    /**
     * Holds static helpers only; never instantiated.
     */
    private Orders() {
    }

    /** The buyer 李买家 in 广州, with that remark and invoice title. */
    static ShopServer.Row buyer(String remark, String invoiceTitle) {
        // The fixed name and address are what the order screens assert, e.g. "广东省 广州市 天河区 体育西路1号"
        // on the deliver screen.
        return OrderPaths.buyer("李买家", "13800138000", "广东省", "广州市", "天河区", "体育西路1号", remark, invoiceTitle);
    }

    /** count of 纯棉T恤 大红 / M at 59.00. */
    static ShopServer.Row tee(int count) {
        // The price is per item. tee(2) adds 2 x 59 = 118.00 to the goods total.
        return OrderPaths.item("纯棉T恤", "颜色", "大红", "尺码", "M", 59, count);
    }

    /** An order the buyer placed and paid (待发货): two T恤 at 59.00, no freight or coupon. */
    static OrderPaths.Order paid(ShopServer.Seller seller, String deliveryType) {
        // Freight and discount are 0, and the remark and invoice title are empty.
        OrderPaths.Order o = OrderPaths.placeOrder(seller, deliveryType, buyer("", ""), 0, 0, tee(2));
        OrderPaths.pay(o);
        return o;
    }

    /** Builds the activity that the last click on from started, from the intent it started. */
    static <T extends Activity> T opened(Activity from, Class<T> type) {
        // The started intent is taken off the shadow's queue, so each click's screen can be opened
        // once. If nothing was started, the next line fails on null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // This fails if the click started a different screen than the test expects.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Hands the result the opened screen set back to the screen that started it. */
    static void returnResult(Activity from, Activity opened) {
        // The opened screen's own intent is the request key. Robolectric matches it to the
        // startActivityForResult call that launched it, so the screen must have been started for a
        // result from that screen.
        shadowOf(from).receiveResult(opened.getIntent(), shadowOf(opened).getResultCode(),
                shadowOf(opened).getResultIntent());
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts of the visible buttons in a view tree, space separated. */
    static String buttons(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        // Trim drops the separator left after the last button text.
        return sb.toString().trim();
    }

    private static void collect(View view, StringBuilder sb) {
        // A hidden view hides its whole subtree, so buttons inside a GONE layout are not counted.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof Button) {
            // Children of a Button are not walked. Each button adds its own text once.
            sb.append(((Button) view).getText()).append(' ');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }
}
