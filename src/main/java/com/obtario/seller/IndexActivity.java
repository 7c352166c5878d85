/*
 * Seller home screen: onCreate fetches the home figures through UserAction when the network is up,
 * and onNext writes them into the counters. onResume either clears the counters when no token is
 * stored or shows the cached business title. Every menu click first needs a token; without one it
 * opens LoginActivity for request 64, and a RESULT_OK for that code fetches the figures again with
 * the newly stored token.
 */
package com.obtario.seller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.dialog.MProgressDialog;
import com.app.utils.ArithUtil;
import com.app.utils.GsonTools;
import com.app.utils.NetUtils;
import com.app.view.CircleImageView;
import com.obtario.action.UserAction;
import com.obtario.api.ApiRequstListener;
import com.obtario.entity.HomeInfo;
import com.obtario.entity.UserLoginInfo;
import com.obtario.progress.ProgressSubscriber;
import com.obtario.seller.brand.BrandManagerActivity;
import com.obtario.seller.lies.LieGoManagerActivity;
import com.obtario.seller.order.OrderAllActivity;
import com.obtario.seller.products.ProductManagerActivity;
import com.obtario.seller.products.SellManagerActivity;

/**
 * @Title: IndexActivity
 * @package com.obtario.seller
 */
public class IndexActivity extends BaseActivity implements View.OnClickListener, ApiRequstListener<HomeInfo> {

    @BindView(R.id.ivCenterIcon)
    CircleImageView ivCenterIcon;
    @BindView(R.id.txtUserName)
    TextView txtUserName;
    @BindView(R.id.txtDaySell)
    TextView txtDaySell;
    @BindView(R.id.txtOPList)
    TextView txtOPList;
    @BindView(R.id.txtDayList)
    TextView txtDayList;
    @BindView(R.id.txtServiceList)
    TextView txtServiceList;
    @BindView(R.id.txtPManager)
    TextView txtPManager;
    @BindView(R.id.txtOrderManager)
    TextView txtOrderManager;
    @BindView(R.id.txtLieShang)
    TextView txtLieShang;
    @BindView(R.id.txtDistribution)
    TextView txtDistribution;
    @BindView(R.id.txtSellerInfo)
    TextView txtSellerInfo;
    @BindView(R.id.txtSetting)
    TextView txtSetting;

    private UserAction userAction;
    /**
     * Hides BaseActivity's mProDialog; the progress subscribers in this class are given this
     * separate dialog.
     */
    private MProgressDialog mProDialog;

    /**
     * Starts the home screen and finishes the caller, so back from here does not return to it.
     */
    public static void launcher(Activity activity) {
        Intent intent = new Intent(activity, IndexActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // token was just reread from storage by BaseActivity.onResume, so an emptied token resets
        // the counters whenever this screen comes back.
        if (TextUtils.isEmpty(token))
            clearState();
        else {
            // The name comes from the JSON cached under user_cache; if that yields null the name
            // is left as it was.
            UserLoginInfo info = GsonTools.getObject(mShareUtils.getStringValues("user_cache"), UserLoginInfo.class);
            if (info != null) {
                txtUserName.setText(info.getBusiness_title());
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Ends the whole process after the normal back handling, not just this activity.
        System.exit(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 登录
        if (resultCode == RESULT_OK && requestCode == 64) {
            // Code 64 is the request code LoginActivity.launcher uses. userAction may still be
            // null here if onCreate found no network.
            if (userAction == null) {
                userAction = UserAction.getInstance();
            }
            // The token is read from storage directly because the field is only refreshed in
            // onResume, which runs after this callback.
            userAction.getUserHome(new ProgressSubscriber<HomeInfo>(this, mProDialog), mShareUtils.getStringValues("user_token"));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        ButterKnife.bind(this);
        mProDialog = new MProgressDialog(this);
        if (NetUtils.isNetworkAvailable(this)) {
            userAction = UserAction.getInstance();
            // This activity is the ProgressSubscriber's listener, so the result comes back through
            // onNext or onError.
            userAction.getUserHome(new ProgressSubscriber<HomeInfo>(this, mProDialog), token);
        } else {
            showToast(R.string.netNotAvailable);
        }
    }


    @Override
    public void onClick(View v) {
        // Any click while logged out goes to login with isFinish true, so login returns here and
        // onActivityResult refreshes the figures.
        if (TextUtils.isEmpty(token)) {
            LoginActivity.launcher(this, true);
            return;
        }
        switch (v.getId()) {
            case R.id.txtPManager: // 商品管理
                ProductManagerActivity.launcher(IndexActivity.this);
                break;
            case R.id.txtOrderManager: // 订单管理
                OrderAllActivity.launcher(this);
                break;
            case R.id.txtLieShang: // liegou
                LieGoManagerActivity.launcher(this);
                break;
            case R.id.txtDistribution: // 管理商代
                SellManagerActivity.launcher(this);
                break;
            case R.id.txtSellerInfo: // 官方店管理
                SellerInfoActivity.launcher(this);
                break;
            case R.id.txtBrandManage: // 品牌管理
                BrandManagerActivity.launcher(this, false);
                break;
            case R.id.txtSetting: // 设置
                SettingsActivity.launcher(this, 1);
                break;
            case R.id.layDayList:
            case R.id.layDeliver:
            case R.id.layServList:
                OrderAllActivity.launcher(this);
                break;
            default:
                break;
        }
    }

    private void clearState() {
        txtUserName.setText("");
        // Placeholders in the same format onNext writes.
        txtDaySell.setText("￥0.00");
        txtOPList.setText("0");
        txtDayList.setText("0");
        txtServiceList.setText("0");
    }


    @Override
    public void onNext(HomeInfo info) {
        txtDaySell.setText("￥" + ArithUtil.getDecimal(info.getOrder_today_total()));
        // The "" prefix turns each count into a String before it reaches setText.
        txtOPList.setText("" + info.getOrder_payment());
        txtDayList.setText("" + info.getOrder_today_count());
        txtServiceList.setText("" + info.getOrder_return_count());
    }

    @Override
    public void onError(int code, String msg) {
        showToast(msg);
    }
}
