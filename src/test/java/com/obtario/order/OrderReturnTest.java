/*
 * Tests the seller's answer to a return request in OrderReturnActivity, reached from the list's
 * btnApply or the detail's btnAffirmApply. Each test seeds a paid order with a return request,
 * opens the answer screen through Orders.opened and submits a choice. Once the screen finishes,
 * Orders.returnResult hands its result back to the caller. The test then checks the caller's
 * buttons and the stub's return record in order.ret. agree holds the consent path shared by both
 * callers.
 */
package com.obtario.order;

import static com.obtario.order.Orders.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.app.view.ExpListView;
import com.obtario.Stand;
import com.obtario.constants.TypeState;
import com.obtario.seller.R;
import com.obtario.seller.order.OrderAllActivity;
import com.obtario.seller.order.OrderDetialActivity;
import com.obtario.seller.order.OrderReturnActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.OrderPaths;
import stub.server.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class OrderReturnTest {

    /** Job 5 from the list's 处理申请: refusing needs a reason; once refused, the order can ship again. */
    @Test
    public void refusingNeedsAReason() {
        ShopServer.Seller seller = Stand.login();
        OrderPaths.Order order = Orders.paid(seller, "1");
        OrderPaths.askReturn(order, "尺码不合适");
        OrderAllActivity activity = Robolectric.buildActivity(OrderAllActivity.class).setup().get();
        ExpListView all = OrderListTest.list(activity, TypeState.OrderType.All);
        Stand.until(() -> all.getExpandableListAdapter().getGroupCount() == 1);
        // btnApply on the order's row opens the answer screen, which shows the buyer's reason.
        OrderListTest.row(all, order).findViewById(R.id.btnApply).performClick();
        OrderReturnActivity answer = Orders.opened(activity, OrderReturnActivity.class);
        assertEquals("尺码不合适", text(answer, R.id.txtReason));

        // nothing chosen: asked on the screen, nothing is sent
        answer.findViewById(R.id.btnSubmit).performClick();
        // Submitting with no choice, and then refusing without a reason, each stop at a toast.
        assertEquals("请选择同意或拒绝", ShadowToast.getTextOfLatestToast());
        answer.findViewById(R.id.radRefuse).performClick();
        answer.findViewById(R.id.btnSubmit).performClick();
        assertEquals("请填写拒绝申请原因", ShadowToast.getTextOfLatestToast());
        ((EditText) answer.findViewById(R.id.etxtRefuseReason)).setText("商品已拆封");
        answer.findViewById(R.id.btnSubmit).performClick();
        Stand.until(answer::isFinishing);
        // check_id and seller_content are joined so that one assertion checks both; a refusal is
        // expected to record 2.
        assertEquals("2|商品已拆封", order.ret.str("check_id") + "|" + order.ret.str("seller_content"));
        // The list sees the answer only after its result is handed back, and then the row can ship
        // again.
        Orders.returnResult(activity, answer);
        Stand.until(() -> "查看详情 确定发货".equals(Orders.buttons(OrderListTest.row(all, order).findViewById(R.id.layToolBar))));
    }

    /**
     * Jobs 5 and 6: agreeing from the detail's 确认申请, then 完成退货 in the detail; and from the
     * list, agreeing and 完成退货 through its confirm dialog.
     */
    @Test
    public void agreedReturnsAreFinished() {
        ShopServer.Seller seller = Stand.login();
        OrderPaths.Order first = Orders.paid(seller, "1");
        OrderPaths.askReturn(first, "颜色不喜欢");
        // The detail screen finds its order through the orderId extra, here the first order's id.
        OrderDetialActivity detail = Robolectric.buildActivity(OrderDetialActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), OrderDetialActivity.class).putExtra("orderId", first.id)).setup().get();
        Stand.until(() -> "确认申请".equals(Orders.buttons(detail.findViewById(R.id.layOrderBottom))));
        detail.findViewById(R.id.btnAffirmApply).performClick();
        agree(Orders.opened(detail, OrderReturnActivity.class), detail);
        Stand.until(() -> "完成退货".equals(Orders.buttons(detail.findViewById(R.id.layOrderBottom))));
        // In the detail, 完成退货 acts at once and leaves no bottom buttons; from the list below it
        // asks in a dialog first.
        detail.findViewById(R.id.btnCompleteReturn).performClick();
        Stand.until(() -> "".equals(Orders.buttons(detail.findViewById(R.id.layOrderBottom))));
        // Both finished returns are expected to record status_id 7.
        assertEquals("7", first.ret.str("status_id"));

        OrderPaths.Order second = Orders.paid(seller, "1");
        OrderPaths.askReturn(second, "发错货了");
        OrderAllActivity activity = Robolectric.buildActivity(OrderAllActivity.class).setup().get();
        ExpListView all = OrderListTest.list(activity, TypeState.OrderType.All);
        // Two groups, because the first order, already finished, is still listed next to the
        // second.
        Stand.until(() -> all.getExpandableListAdapter().getGroupCount() == 2);
        OrderListTest.row(all, second).findViewById(R.id.btnApply).performClick();
        agree(Orders.opened(activity, OrderReturnActivity.class), activity);
        Stand.until(() -> "查看详情 完成退货".equals(Orders.buttons(OrderListTest.row(all, second).findViewById(R.id.layToolBar))));
        OrderListTest.row(all, second).findViewById(R.id.btnCompleteReturn).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确认完成退货吗？", ((TextView) confirm.findViewById(R.id.txtDialogMsg)).getText().toString());
        confirm.findViewById(R.id.txtDialogPositive).performClick();
        Stand.until(() -> "查看详情".equals(Orders.buttons(OrderListTest.row(all, second).findViewById(R.id.layToolBar))));
        assertEquals("7", second.ret.str("status_id"));
    }

    /**
     * Chooses radConsent, submits and waits for the screen to finish, then hands its result to
     * caller. Both the detail and the list use it, so each can refresh its buttons.
     */
    private static void agree(OrderReturnActivity answer, Activity caller) {
        answer.findViewById(R.id.radConsent).performClick();
        answer.findViewById(R.id.btnSubmit).performClick();
        Stand.until(answer::isFinishing);
        Orders.returnResult(caller, answer);
    }
}
