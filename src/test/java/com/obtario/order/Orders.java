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
    private Orders() {
    }

    /** An order the buyer placed and paid (待发货): two at 59.00. */
    static OrderPaths.Order paid(ShopServer.Seller seller, String deliveryType) {
        OrderPaths.Order o = OrderPaths.placeOrder(seller, deliveryType, "纯棉T恤", 59, 2);
        OrderPaths.pay(o);
        return o;
    }

    /** Builds the activity that the last click on from started, from the intent it started. */
    static <T extends Activity> T opened(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Hands the result the opened screen set back to the screen that started it. */
    static void returnResult(Activity from, Activity opened) {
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
        return sb.toString().trim();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof Button) {
            sb.append(((Button) view).getText()).append(' ');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }
}
