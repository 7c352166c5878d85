/*
 * Drives the seller's order screens under Robolectric against a stubbed shop server, checking both
 * what each screen shows and what the server's order records after each step. Each test logs in a
 * seller and places and pays an order through OrderPaths. It then builds activities the way clicks
 * start them: Orders.opened builds the next started activity from its intent, and
 * Orders.returnResult hands a finished screen's result back to the screen that started it.
 * Server-side changes such as receipt, review or a return request are made directly through
 * OrderPaths between screen steps, and Stand.until waits for the asynchronous reload that each
 * change causes.
 */
package com.obtario.order;

import static com.obtario.order.Orders.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.view.ExpListView;
import com.google.gson.Gson;
import com.obtario.Stand;
import com.obtario.constants.TypeState;
import com.obtario.entity.WBCompany;
import com.obtario.seller.R;
import com.obtario.seller.order.OrderAllActivity;
import com.obtario.seller.order.OrderDeliverActivity;
import com.obtario.seller.order.OrderDeliverOffLineActivity;
import com.obtario.seller.order.OrderDetialActivity;
import com.obtario.seller.order.WBCompanyActivity;
import com.obtario.seller.order.WaybillInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.server.OrderPaths;
import stub.server.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class OrderShipTest {

    /**
     * Jobs 2, 3 and 7: the detail shows the order, 发货 ships it with the courier picked, the
     * reloaded detail shows the delivery time and tracking line (the mend), and 物流信息 lists the
     * tracking newest first. Once the buyer reviews it, the detail shows it finished.
     */
    @Test
    public void detailShipsByCourierAndTracks() {
        ShopServer.Seller seller = Stand.login();
        // Freight 10 and discount 5 on two tees and one pair of jeans: 2 x 59.00 + 129.50 = 247.50
        // for the goods, then minus 5.00 and plus 10.00 gives the 252.50 to pay that the price
        // line below expects.
        OrderPaths.Order order = OrderPaths.placeOrder(seller, "1", Orders.buyer("请周末送货", "广州某某公司"), 10, 5,
                Orders.tee(2), OrderPaths.item("牛仔裤", "颜色", "深蓝", "尺码", "L", 129.5, 1));
        // Paying moves the order to 待发货, the state in which this test expects the ship button and
        // the hidden delivery time.
        OrderPaths.pay(order);
        OrderDetialActivity detail = detail(order);
        // The detail loads over the stub network, so the test waits for the state text before it
        // reads any other field.
        Stand.until(() -> "待发货".equals(text(detail, R.id.txtOrderState)));
        assertEquals("李买家", text(detail, R.id.txtRecipient));
        assertEquals("请周末送货", text(detail, R.id.txtMessage));
        assertEquals("广州某某公司", text(detail, R.id.txtInvoice));
        assertEquals("￥247.50 -￥5.00 +￥10.00 ￥252.50", text(detail, R.id.txtPriceTotle) + " " + text(detail, R.id.txtDiscount)
                + " " + text(detail, R.id.txtTranPrice) + " " + text(detail, R.id.txtPayAmount));
        ListView items = detail.findViewById(R.id.listView);
        assertEquals(2, items.getAdapter().getCount());
        // Rows are built straight from the adapter in the order the items were placed, so the tees
        // come first and the jeans second.
        View item = items.getAdapter().getView(0, null, items);
        assertEquals("颜色:大红  尺码:M", ((TextView) item.findViewById(R.id.txtItemAttr)).getText().toString());
        item = items.getAdapter().getView(1, null, items);
        assertEquals("牛仔裤 颜色:深蓝  尺码:L x1", ((TextView) item.findViewById(R.id.txtItemName)).getText() + " "
                + ((TextView) item.findViewById(R.id.txtItemAttr)).getText() + " "
                + ((TextView) item.findViewById(R.id.txtItemCount)).getText());
        // Before shipping, the delivery time is hidden and 发货 is the only visible button in the
        // bottom bar; both change after the reload further down.
        assertEquals(View.GONE, detail.findViewById(R.id.txtDeliverTime).getVisibility());
        assertEquals("发货", Orders.buttons(detail.findViewById(R.id.layOrderBottom)));

        detail.findViewById(R.id.btnProPublic).performClick();
        OrderDeliverActivity deliver = Orders.opened(detail, OrderDeliverActivity.class);
        Stand.until(() -> "广东省 广州市 天河区 体育西路1号".equals(text(deliver, R.id.txtAddress)));
        // Submitting before a courier is chosen must stop at a toast on the screen.
        deliver.findViewById(R.id.btnSubmit).performClick();
        assertEquals("请选择物流公司", ShadowToast.getTextOfLatestToast());
        deliver.findViewById(R.id.layExpressCompany).performClick();
        WBCompanyActivity companies = Orders.opened(deliver, WBCompanyActivity.class);
        RecyclerView rows = companies.findViewById(R.id.recyclerView);
        // The stub lists three couriers, and the first row is the one the test expects back as
        // 顺丰速运 with the key SF.
        Stand.until(() -> rows.getChildCount() == 3);
        rows.getChildAt(0).performClick();
        // In the test, the picker's result reaches the deliver screen's onActivityResult only
        // through returnResult.
        Orders.returnResult(deliver, companies);
        assertEquals("顺丰速运", text(deliver, R.id.txtECName));
        ((EditText) deliver.findViewById(R.id.etxtExpressNum)).setText("SF1001");
        deliver.findViewById(R.id.btnSubmit).performClick();
        // The deliver screen finishes once the server accepts the shipment. The server's order
        // then holds the courier key, the waybill number and status 2.
        Stand.until(deliver::isFinishing);
        assertEquals("SF|SF1001|2", order.company + "|" + order.number + "|" + order.status);

        // Handing the deliver screen's result to the detail triggers the detail's reload, and the
        // waits that follow depend on that reload.
        Orders.returnResult(detail, deliver);
        Stand.until(() -> "待收货".equals(text(detail, R.id.txtOrderState)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.txtDeliverTime).getVisibility());
        assertTrue(text(detail, R.id.txtLogistics).contains("SF1001"));
        assertEquals("查看物流", Orders.buttons(detail.findViewById(R.id.layOrderBottom)));

        // Marking receipt on the server adds a second tracking line. The list then has two rows:
        // the receipt, which is newest, on top, and the shipping line with the waybill number
        // below it.
        OrderPaths.receive(order);
        detail.findViewById(R.id.txtLogistics).performClick();
        WaybillInfoActivity tracking = Orders.opened(detail, WaybillInfoActivity.class);
        RecyclerView lines = tracking.findViewById(R.id.recyclerView);
        Stand.until(() -> lines.getChildCount() == 2);
        assertEquals("买家已签收", ((TextView) lines.getChildAt(0).findViewById(R.id.txtItemName)).getText().toString());
        assertTrue(((TextView) lines.getChildAt(1).findViewById(R.id.txtItemName)).getText().toString().contains("SF1001"));

        // After the review, a fresh detail is built, so the finished state and the finish time
        // come from a new load and not from the old screen.
        OrderPaths.review(order);
        OrderDetialActivity done = detail(order);
        Stand.until(() -> "已完成".equals(text(done, R.id.txtOrderState)));
        assertTrue(text(done, R.id.txtFinishTime).startsWith("完成时间:20"));
        assertEquals("查看物流", Orders.buttons(done.findViewById(R.id.layOrderBottom)));
    }

    /**
     * Builds the detail the way the list opens it, with the order's id under the orderId extra,
     * and runs it through create, start and resume.
     */
    private static OrderDetialActivity detail(OrderPaths.Order order) {
        return Robolectric.buildActivity(OrderDetialActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                OrderDetialActivity.class).putExtra("orderId", order.id)).setup().get();
    }

    /** Job 4 from the list's 确定发货: a wrong pickup code is refused, the order's own code ships it. */
    @Test
    public void pickupNeedsTheOrdersCode() {
        ShopServer.Seller seller = Stand.login();
        // With delivery type 4, the list row's ship button opens the offline pickup screen instead
        // of the courier screen.
        OrderPaths.Order order = Orders.paid(seller, "4");
        OrderAllActivity activity = Robolectric.buildActivity(OrderAllActivity.class).setup().get();
        ExpListView all = OrderListTest.list(activity, TypeState.OrderType.All);
        // The All tab holds only this seller's single order.
        Stand.until(() -> all.getExpandableListAdapter().getGroupCount() == 1);
        OrderListTest.row(all, order).findViewById(R.id.btnDeliver).performClick();
        OrderDeliverOffLineActivity pickup = Orders.opened(activity, OrderDeliverOffLineActivity.class);
        Stand.until(() -> "李买家".equals(text(pickup, R.id.txtConsignee)));

        EditText code = pickup.findViewById(R.id.etxtExpressNum);
        // Prefixing a 0 gives a code that cannot equal the order's own, so the server refuses it
        // and the status stays 1.
        code.setText("0" + order.pickupCode);
        pickup.findViewById(R.id.btnSubmit).performClick();
        Stand.until(() -> "取货码不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, order.status);
        code.setText(order.pickupCode);
        pickup.findViewById(R.id.btnSubmit).performClick();
        // The correct code ships the order, taking it to status 3. Once the result is returned,
        // the list row's toolbar shows 物流信息.
        Stand.until(pickup::isFinishing);
        assertEquals(3, order.status);
        Orders.returnResult(activity, pickup);
        Stand.until(() -> "物流信息".equals(Orders.buttons(OrderListTest.row(all, order).findViewById(R.id.layToolBar))));
    }

    /** The server refuses shipping while the buyer's return is pending, and the screen shows why. */
    @Test
    public void shippingRefusedWhileReturnPending() {
        ShopServer.Seller seller = Stand.login();
        OrderPaths.Order order = Orders.paid(seller, "1");
        // A pending return request on the order makes the server refuse the shipment.
        OrderPaths.askReturn(order, "不想要了");
        OrderDeliverActivity deliver = Robolectric.buildActivity(OrderDeliverActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), OrderDeliverActivity.class).putExtra("orderId", order.id)).setup().get();
        // Skips the courier picker by calling onActivityResult directly, with request code 1 and a
        // company parsed from JSON under the wbCompany extra.
        deliver.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("wbCompany",
                new Gson().fromJson("{company_key:'YTO',company_name:'圆通速递'}", WBCompany.class)));
        ((EditText) deliver.findViewById(R.id.etxtExpressNum)).setText("YT2002");
        deliver.findViewById(R.id.btnSubmit).performClick();
        // The server's refusal message reaches the toast, and the order's status stays 1.
        Stand.until(() -> "该订单有退货申请，不能发货".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, order.status);
    }
}
