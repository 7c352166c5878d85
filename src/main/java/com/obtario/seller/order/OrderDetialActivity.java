/*
 * Shows one seller order, fetched by its id through OrderToolController, and lets the seller act
 * on it. onCreate reads the id from the launching intent and asks the controller for the detail.
 * The controller answers through onNext, which caches the order, fills the views and decides which
 * action buttons are visible from the order status and the return record. A button tap either
 * opens another screen with request code 1, whose OK result causes a refetch, or asks the
 * controller for an operation whose outcome comes back through onOpreate. cType and cacheInfo
 * carry the chosen action and the last loaded order between these callbacks.
 */
package com.obtario.seller.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.dialog.AlterDialog;
import com.app.dialog.BaseDialog;
import com.app.dialog.MProgressDialog;
import com.app.utils.ArithUtil;
import com.app.utils.DataUtils;
import com.app.utils.NetUtils;
import com.app.view.UIScrollViewNestListView;
import com.obtario.adapter.OrderDetialAdapter;
import com.obtario.constants.TypeState;
import com.obtario.controller.OrderToolController;
import com.obtario.entity.OReturnInfo;
import com.obtario.entity.OrderDetialInfo;
import com.obtario.seller.BaseActivity;
import com.obtario.seller.R;
import com.obtario.subscribers.OnOrderSubListener;

public class OrderDetialActivity extends BaseActivity implements View.OnClickListener,
        OnOrderSubListener<OrderDetialInfo> {

    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.txtOrderNo)
    TextView txtOrderNo;
    @BindView(R.id.btnLogistics)
    Button btnLogistics;
    @BindView(R.id.txtOrderState)
    TextView txtOrderState;
    @BindView(R.id.txtLogistics)
    TextView txtLogistics;
    @BindView(R.id.btnCancelOrder)
    Button btnCancelOrder;
    @BindView(R.id.txtRecipient)
    TextView txtRecipient;//收件人
    @BindView(R.id.txtPhoneNum)
    TextView txtPhoneNum;
    @BindView(R.id.txtAddress)
    TextView txtAddress;
    @BindView(R.id.listView)
    UIScrollViewNestListView listView;
    @BindView(R.id.txtCashBack)
    TextView txtCashBack;//退款商品
    @BindView(R.id.txtInvoice)
    TextView txtInvoice;//发票信息
    @BindView(R.id.txtMessage)
    TextView txtMessage;//买家留言
    @BindView(R.id.txtPriceTotle)
    TextView txtPriceTotle;
    @BindView(R.id.txtDiscount)
    TextView txtDiscount;//折扣优惠
    @BindView(R.id.txtTranPrice)
    TextView txtTranPrice;//运费
    @BindView(R.id.txtPayAmount)
    TextView txtPayAmount;//支付金额
    @BindView(R.id.txtCreateTime)
    TextView txtCreateTime;//下单时间
    @BindView(R.id.txtPayTime)
    TextView txtPayTime;//支付时间
    @BindView(R.id.txtDeliverTime)
    TextView txtDeliverTime;//发货时间
    @BindView(R.id.txtFinishTime)
    TextView txtFinishTime;//完成时间

    @BindView(R.id.btnAffirmApply)
    Button btnAffirmApply;
    @BindView(R.id.btnCompleteReturn)
    Button btnCompleteReturn;
    @BindView(R.id.btnProPublic)
    Button btnProPublic;
    @BindView(R.id.layOrderBottom)
    LinearLayout layOrderBottom;

    /**
     * Feeds the nested list with the order's commodity list on each onNext call.
     */
    private OrderDetialAdapter adapter;
    /**
     * Order id taken from the intent extra. It is used for the fetch, the order number label, the
     * logistics and delivery screens, the cancel call and every refetch.
     */
    private String orderId;
    private MProgressDialog mProDialog;
    private AlterDialog alterDialog;
    /**
     * Last order handed to onNext, and null until the first load arrives. onNext only shows the
     * complete-return button when this order has a return record.
     */
    private OrderDetialInfo cacheInfo;
    /**
     * Action recorded by the last cancel tap. The dialog's positive listener reads it to choose
     * which id to send.
     */
    private TypeState.OrderClickType cType;
    private OrderToolController<OrderDetialInfo> toolController;

    /**
     * Starts this screen from a fragment and waits for a result. The fragment gets RESULT_OK when
     * the order was cancelled or changed through a child screen.
     */
    public static void launcher(Fragment fragment, String orderId, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), OrderDetialActivity.class);
        intent.putExtra("orderId", orderId);
        fragment.startActivityForResult(intent, requestCode);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        txtTitle.setText("订单详情");
        orderId = getIntent().getStringExtra("orderId");
        mProDialog = new MProgressDialog(this);
        alterDialog = new AlterDialog(this);
        // After confirmation, a cancel sends the order id and a completed return sends the return
        // record's id, both read from cacheInfo. Other action types do nothing.
        alterDialog.setPositiveListener(new BaseDialog.PositiveListener() {
            @Override
            public void onClick(BaseDialog dialog) {
                dialog.dismiss();
                switch (cType) {
                    case Cancel:
                        toolController.opreateByType(cType, cacheInfo.getId());
                        break;
                    case CompleteReturn:
                        toolController.opreateByType(cType, cacheInfo.getReturn_info().getId());
                        break;
                }
            }
        });

        txtOrderNo.setText("订单号:" + orderId);
        adapter = new OrderDetialAdapter(this);
        listView.setAdapter(adapter);
        toolController = new OrderToolController<>(this, mProDialog);
        // Without a network the detail is never requested, so onNext's view and button logic does
        // not run until a later refetch.
        if (NetUtils.isNetworkAvailable(this)) {
            toolController.getOrderDetial(orderId);
        } else {
            showToast(R.string.netNotAvailable);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled, and the two delivery screens and the return-confirm
        // screen are all started with it. Setting RESULT_OK passes the change on to this screen's
        // own launcher, and the refetch redraws the screen through onNext.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    setResult(RESULT_OK);
                    toolController.getOrderDetial(orderId);
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                this.onBackPressed();
                break;
            case R.id.btnLogistics:
            case R.id.txtLogistics:
                WaybillInfoActivity.launcher(this, orderId);
                break;
            case R.id.btnProPublic://发货
                // Delivery type "4" opens the offline delivery screen. Any other type, or an order
                // not loaded yet, opens the regular delivery screen.
                if (cacheInfo != null && TextUtils.equals("4", cacheInfo.getDelivery_type())) {
                    //统一线下配送
                    OrderDeliverOffLineActivity.launcher(this, orderId, 1);
                } else {
                    OrderDeliverActivity.launcher(this, orderId, 1);
                }
                break;
            case R.id.btnCancelOrder:
                // Cancel goes straight to the controller with the order id. cType is still
                // recorded for the dialog's positive listener.
                cType = TypeState.OrderClickType.Cancel;
                toolController.opreateByType(cType, orderId);
                break;
            case R.id.btnAffirmApply://确认申请
                // The tag holds the return record that onNext stores when that record has a status
                // name.
                OrderReturnActivity.launcher(this, (OReturnInfo) btnAffirmApply.getTag(), 1);
                break;
            case R.id.btnCompleteReturn://完成退货
                toolController.opreateByType(TypeState.OrderClickType.CompleteReturn, cacheInfo.getReturn_info().getId());
                break;
        }
    }

    /**
     * Hides every action button, so each onNext starts from nothing and shows only what the
     * current order allows. layOrderBottom is not reset here.
     */
    private void hideView() {
        btnCancelOrder.setVisibility(View.GONE);
        btnLogistics.setVisibility(View.GONE);
        btnAffirmApply.setVisibility(View.GONE);
        btnCompleteReturn.setVisibility(View.GONE);
        btnProPublic.setVisibility(View.GONE);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onNext(OrderDetialInfo info, boolean isMore) {
        // Cached first, so later clicks and the dialog listener act on this version of the order.
        cacheInfo = info;
        hideView();
        txtOrderState.setText(info.getStatus_name());
        if (TextUtils.isEmpty(info.getWaybill_content())) {
            // Hidden while empty and shown again once a reload brings a value.
            txtLogistics.setVisibility(View.GONE);
        } else {
            txtLogistics.setVisibility(View.VISIBLE);
            txtLogistics.setText(info.getWaybill_content());
        }
        txtRecipient.setText(info.getName());
        txtPhoneNum.setText(info.getMobile());
        txtAddress.setText(info.getAddress());
        OReturnInfo rInfo = info.getReturn_info();
        // A return record counts only when its status name is non-empty. For example, a record
        // with an empty name hides the refund line and gets no return buttons below.
        boolean isShow = rInfo != null && !TextUtils.isEmpty(rInfo.getStatus_name());
        if (isShow) {
            btnAffirmApply.setTag(rInfo);
            txtCashBack.setVisibility(View.VISIBLE);
            txtCashBack.setText(rInfo.getStatus_name());
        } else {
            txtCashBack.setVisibility(View.GONE);
        }
        // Replaces the adapter's items with this order's commodities, so a refetch shows no stale
        // rows.
        adapter.setList(info.getCommodity_list());
        // An empty invoice title or buyer remark shows 无 instead of a blank line.
        txtInvoice.setText(TextUtils.isEmpty(info.getInvoice_title()) ? "无" : info.getInvoice_title());
        txtMessage.setText(TextUtils.isEmpty(info.getBuyer_remark()) ? "无" : info.getBuyer_remark());
        // Each amount goes through ArithUtil.getDecimal and gets a currency sign. The discount is
        // prefixed with a minus and freight with a plus, so the lines read as total, minus
        // discount, plus freight.
        txtPriceTotle.setText("￥" + ArithUtil.getDecimal(info.getPrice_total()));
        txtDiscount.setText("-￥" + ArithUtil.getDecimal(info.getCoupon_money()));
        txtTranPrice.setText("+￥" + ArithUtil.getDecimal(info.getWaybill_money()));
        txtPayAmount.setText("￥" + ArithUtil.getDecimal(info.getPrice_pay()));
        // The creation time is always shown; only the later milestones below can be hidden.
        txtCreateTime.setText("下单时间:" + DataUtils.getDateToString(info.getCreate_time(), DataUtils.dateFormatYMDHMS));
        // A time of zero or below means the step has not happened yet, so its line is hidden;
        // otherwise it is shown again, as a reload after shipping brings the delivery time.
        if (info.getPayment_time() <= 0) {
            txtPayTime.setVisibility(View.GONE);
        } else {
            txtPayTime.setVisibility(View.VISIBLE);
            txtPayTime.setText("支付时间:" + DataUtils.getDateToString(info.getPayment_time(), DataUtils.dateFormatYMDHMS));
        }
        if (info.getDelivery_time() <= 0) {
            txtDeliverTime.setVisibility(View.GONE);
        } else {
            txtDeliverTime.setVisibility(View.VISIBLE);
            txtDeliverTime.setText("发货时间:" + DataUtils.getDateToString(info.getDelivery_time(), DataUtils.dateFormatYMDHMS));
        }
        if (info.getFinish_time() <= 0) {
            txtFinishTime.setVisibility(View.GONE);
        } else {
            txtFinishTime.setVisibility(View.VISIBLE);
            txtFinishTime.setText("完成时间:" + DataUtils.getDateToString(info.getFinish_time(), DataUtils.dateFormatYMDHMS));
        }


        /**
         * 按钮状态显示
         */
        if (rInfo != null) {
            // Reached only when a return record exists. With none, every button stays hidden from
            // hideView, and the bottom bar keeps whatever visibility it had before.
            int oType = info.getStatus_id();
            if (isShow) {
                int rState = rInfo.getStatus_id();
                int rCheck = rInfo.getCheck_id();//check_id 状态    0待确认 1同意 2拒绝
                // check_id 0 offers confirming the application. check_id 1 with a return status
                // other than 7 offers completing the return. check_id 2 shows neither button.
                btnAffirmApply.setVisibility(rCheck == 0 ? View.VISIBLE : View.GONE);
                btnCompleteReturn.setVisibility((rCheck == 1 && rState != 7) ? View.VISIBLE : View.GONE);
            } else {
                btnAffirmApply.setVisibility(View.GONE);
                btnCompleteReturn.setVisibility(View.GONE);
            }
            // Status -1 or 0 reveals the bottom bar. Status 1 shows the ship button unless a named
            // return has a check_id other than 2; a refused return (check 2) still ships. Statuses
            // 2, 3 and 4 show the logistics button, and any other value adds nothing.
            switch (oType) {
                case -1:
                case 0://待付款
                    layOrderBottom.setVisibility(View.VISIBLE);
                    break;
                case 1://待发货
                    if (isShow) {
                        if (rInfo.getCheck_id() == 2) {
                            btnProPublic.setVisibility(View.VISIBLE);
                        } else {
                            btnProPublic.setVisibility(View.GONE);
                        }
                    } else {
                        btnProPublic.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2://待收货
                    btnLogistics.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    btnLogistics.setVisibility(View.VISIBLE);
                    break;
                case 4://已完成
                    btnLogistics.setVisibility(View.VISIBLE);
                    break;
            }
        }

    }

    @Override
    public void onError(int code, String msg) {
        showToast(msg);
    }

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public void onOpreate(TypeState.OrderClickType clickType, boolean isSuccess, String msg) {
        if (isSuccess) {
            switch (clickType) {
                case Cancel:
                    setResult(RESULT_OK);
                    onBackPressed();
                    break;
                case CompleteReturn:
                    toolController.getOrderDetial(orderId);
                    break;
            }
        } else {
            showToast(msg);
        }
    }
}
