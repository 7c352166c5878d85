/*
 * Shows one product's details to a seller and lets the seller change its listing state. The
 * launchers pass a product ID, a ProductState and an isLieshang flag. onCreate reads them, works
 * out isAudit, sets which bottom buttons show and starts a refresh. Each refresh asks
 * ProToolController for the details, which come back through onNext or onError. State buttons set
 * cType and open one shared confirm dialog; on confirm the dialog sends that action to the
 * controller, and onOpreate reports the outcome and reloads on success.
 */
package com.obtario.seller.products;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.dialog.AlterDialog;
import com.app.dialog.BaseDialog;
import com.app.dialog.BaseDialog.PositiveListener;
import com.app.utils.ArithUtil;
import com.app.utils.GlideUtils;
import com.app.utils.NetUtils;
import com.app.view.AutoSwipeRefreshLayout;
import com.app.view.DividerGridItemDecoration;
import com.obtario.adapter.ProductsDetialAdapter;
import com.obtario.constants.TypeState.ClickProType;
import com.obtario.constants.TypeState.ProductState;
import com.obtario.controller.ProToolController;
import com.obtario.entity.ProductDetial;
import com.obtario.entity.ProductDetial.ImageListInfo;
import com.obtario.seller.BaseActivity;
import com.obtario.seller.R;
import com.obtario.subscribers.OnProSubListener;

import java.util.ArrayList;

public class ProductDetialActivity extends BaseActivity implements OnClickListener, OnProSubListener<ProductDetial>, OnRefreshListener {

	@BindView(R.id.txtTitle)
	TextView txtTitle;
	@BindView(R.id.btnSalesDetial)
	Button btnSalesDetial;
	@BindView(R.id.btnCheckStock)
	Button btnCheckStock;
	@BindView(R.id.btnEditPro)
	Button btnEditPro;
	@BindView(R.id.btnReason)
	Button btnReason;
	@BindView(R.id.btnCancelCheck)
	Button btnCancelCheck;
	@BindView(R.id.btnProPublic)
	Button btnProPublic;
	@BindView(R.id.btnProSoldout)
	Button btnProSoldout;
	@BindView(R.id.layProBottom)
	LinearLayout layProBottom;
	@BindView(R.id.txtNoDataText)
	TextView txtNoDataText;
	@BindView(R.id.rlayEmpty)
	RelativeLayout rlayEmpty;
	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;
	@BindView(R.id.refreshLayout)
	AutoSwipeRefreshLayout refreshLayout;
	
	/**
	 * One confirm dialog serves the cancel-review, put-on-sale and take-off-sale actions. Its
	 * message is set before each show, and cType tells its listener which action to send.
	 */
	private AlterDialog delDialog;
	private ProductsDetialAdapter adapter;
	/**
	 * isAudit is true for any launch state other than Sell or SoldOut. It picks the audit variant
	 * in getProductDetial and hides the sales count. isLieshang is passed unchanged to every
	 * controller call.
	 */
	private boolean isAudit,isLieshang;
	private String productId;
	/**
	 * Inflated once in onCreate and added to the adapter as its first row; the header text views
	 * below are found in it, not in the activity layout.
	 */
	private View header;
	private ImageView ivHeader;
	private TextView txtProName,txtProStock,txtPrice,txtBrond,txtSellCount;
	/**
	 * The action picked by the last tapped state button, read only when the dialog is confirmed.
	 */
	private ClickProType cType;
	/**
	 * Refusal remark from the latest successful load, handed to ProductRefusedActivity; null until
	 * onNext has run once.
	 */
	private String remark;
	private ProToolController<ProductDetial> toolController;
	
	/**
	 * 启动商品详情
	 * @param fragment 当前的fragment
	 * @param productId 商品ID
	 * @param pType 商品状态
	 * @param isLieshang 是否是猎商
	 */
	public static void launcher(Fragment fragment,String productId,ProductState pType,boolean isLieshang,int requestCode) {
		// These extra keys must match the ones onCreate reads; pType travels as a Serializable.
		Intent intent = new Intent(fragment.getActivity(), ProductDetialActivity.class);
		intent.putExtra("productId", productId);
		intent.putExtra("isLieshang", isLieshang);
		intent.putExtra("pType",pType);
		fragment.startActivityForResult(intent, requestCode);
	}

	/** 在 Activity 中启动商品详情 */
	public static void launcher(Activity activity,String productId,ProductState pType,boolean isLieshang,int requestCode) {
		// Same extras as the fragment variant, but the result returns to the activity's
		// onActivityResult.
		Intent intent = new Intent(activity, ProductDetialActivity.class);
		intent.putExtra("productId", productId);
		intent.putExtra("isLieshang", isLieshang);
		intent.putExtra("pType",pType);
		activity.startActivityForResult(intent, requestCode);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any RESULT_OK from a child screen reloads the details. Request code 1 is used only by
		// the modify launch in onClick, and it also sets RESULT_OK as this screen's own result.
		if(resultCode==RESULT_OK){
			if(requestCode == 1){
				setResult(RESULT_OK);
			}
			refreshLayout.autoRefresh();
		}
	}
	
	@SuppressLint("InflateParams") @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_detial);
		ButterKnife.bind(this);

		txtTitle.setText("商品详情");
		productId = getIntent().getStringExtra("productId");
		isLieshang = getIntent().getBooleanExtra("isLieshang", false);
		ProductState pType = (ProductState) getIntent().getSerializableExtra("pType");
		// Example: Sell or SoldOut gives isAudit false; Check, Refuse or any other state gives
		// true.
		isAudit = pType==ProductState.Sell || pType == ProductState.SoldOut?false:true;
		// Buttons are first set from the launch state, so the bar fits before any data arrives;
		// onNext sets them again from the loaded status.
		hideView(pType);

		delDialog = new AlterDialog(this);
		// The listener dismisses the dialog first, then sends the action that matches cType with
		// no extra payload; other cType values do nothing.
		delDialog.setPositiveListener(new PositiveListener() {
			@Override
			public void onClick(BaseDialog dialog) {
				dialog.dismiss();
				switch (cType) {
				case SellIn:
					toolController.opreateByType(ClickProType.SellIn, isLieshang, productId, null);
					break;
				case SellOut:
					toolController.opreateByType(ClickProType.SellOut, isLieshang, productId, null);
					break;
				case Cancel:
					toolController.opreateByType(ClickProType.Cancel, isLieshang, productId, null);
					break;
				default:
					break;
				}
			}
		});
		
		header = LayoutInflater.from(this).inflate(R.layout.layout_product_header, null);
		ivHeader = (ImageView) header.findViewById(R.id.ivHeader);
		txtProName = (TextView) header.findViewById(R.id.txtProName);
		txtProStock = (TextView) header.findViewById(R.id.txtProStock);
		txtPrice = (TextView) header.findViewById(R.id.txtPrice);
		txtBrond = (TextView) header.findViewById(R.id.txtBrond);
		txtSellCount = (TextView) header.findViewById(R.id.txtSellCount);
		// The header image becomes a square as wide as the screen: a 1080 px wide display gives
		// 1080 x 1080. The cast needs its parent in the header layout to be a LinearLayout.
		LayoutParams lp = (LayoutParams) ivHeader.getLayoutParams();
		int width = getResources().getDisplayMetrics().widthPixels;
		lp.width = width;
		lp.height = width;
		ivHeader.setLayoutParams(lp);

		int margin = (int) getResources().getDimension(R.dimen.margin);
		LinearLayoutManager layManager = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(layManager);
		recyclerView.addItemDecoration(new DividerGridItemDecoration(1, margin, false));
		recyclerView.setHasFixedSize(true);
		adapter = new ProductsDetialAdapter(this);
		// The header goes in at position 0, so the content images list below it.
		adapter.addHeaderView(header, 0);
		recyclerView.setAdapter(adapter);
		
		// The controller uses the inherited mProDialog and reports back to this activity through
		// OnProSubListener.
		toolController = new ProToolController<>(this, mProDialog);
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.autoRefresh();
	}
	
	@Override
	public void onRefresh() {
		// With no network the spinner is stopped here, because no onNext or onError will arrive to
		// stop it.
		if(NetUtils.isNetworkAvailable(this)){
			toolController.getProductDetial(isLieshang, isAudit, productId);
		}else{
			showToast(R.string.netNotAvailable);
			refreshLayout.setRefreshing(false);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ivBack:
			onBackPressed();
			break;

		case R.id.btnReason:	//失败原因
			// remark is null if no load has finished yet.
			ProductRefusedActivity.launcher(this, remark);
			break;
			
		case R.id.btnCancelCheck://取消审核
			// The three state changes only record cType and ask for confirmation here; the request
			// itself is sent from the dialog listener.
			cType = ClickProType.Cancel;
			delDialog.setDialogMsg("确定取消审核该商品吗?");
			delDialog.show();
			break;
			
		case R.id.btnCheckStock: //修改商品
			// Request code 1 is the value onActivityResult checks before passing RESULT_OK up.
			ProductModifyActivity.launcher(this, isLieshang, productId, 1);
			break;

		case R.id.btnSalesDetial://销售情况
			ProductSellActivity.launcher(this, productId);
			break;

		case R.id.btnProPublic:  //商品上架
			cType = ClickProType.SellIn;
			delDialog.setDialogMsg("确定上架该商品吗?");
			delDialog.show();
			break;

		case R.id.btnProSoldout: //商品下架
			cType = ClickProType.SellOut;
			delDialog.setDialogMsg("确定下架该商品吗?");
			delDialog.show();
			break;
			
		default:
			break;
		}
	}
	
	/**
	 * Hides all seven buttons, then shows the set for the state. Sell shows stock, take-off-sale
	 * and sales; SoldOut shows stock, put-on-sale and sales; Check shows cancel-review; Refuse
	 * shows reason. btnEditPro stays hidden in every case, and any other state leaves all seven
	 * hidden.
	 */
	private void hideView(ProductState pType){
		btnSalesDetial.setVisibility(View.GONE);
		btnCheckStock.setVisibility(View.GONE);
		btnEditPro.setVisibility(View.GONE);
		btnReason.setVisibility(View.GONE);
		btnCancelCheck.setVisibility(View.GONE);
		btnProPublic.setVisibility(View.GONE);
		btnProSoldout.setVisibility(View.GONE);
		
		switch (pType) {
		case Sell:
			btnCheckStock.setVisibility(View.VISIBLE);
			btnProSoldout.setVisibility(View.VISIBLE);
			btnSalesDetial.setVisibility(View.VISIBLE);
			break;
		case SoldOut:
			btnCheckStock.setVisibility(View.VISIBLE);
			btnProPublic.setVisibility(View.VISIBLE);
			btnSalesDetial.setVisibility(View.VISIBLE);
			break;
		case Check:
			btnCheckStock.setVisibility(View.GONE);
			btnCancelCheck.setVisibility(View.VISIBLE);
			break;
		case Refuse:
			btnCheckStock.setVisibility(View.GONE);
			btnReason.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
	}
	
	@Override
	public void onOpreate(ClickProType cType, boolean isSuccess, String msg) {
		// On failure only the message is shown and nothing reloads. On success each of the three
		// actions reloads the details, so the buttons follow the new state.
		if(!isSuccess){
			showToast(msg);
		}else{
			switch (cType) {
			case SellIn:
				refreshLayout.autoRefresh();
				showToast("商品上架成功");
				break;
			case SellOut:
				refreshLayout.autoRefresh();
				showToast("商品下架成功");
				break;
			case Cancel:
				refreshLayout.autoRefresh();
				showToast("取消审核成功");
				break;
			default:
				break;
			}
		}
	}
	
	@SuppressLint("SetTextI18n") @Override
	public void onNext(ProductDetial info, boolean isMore) {
		txtProName.setText(info.getName());
		remark = info.getRemark();
		txtPrice.setText("\uffe5"+ArithUtil.getDecimal(info.getPrice()));
		txtProStock.setText(String.valueOf(info.getStock_now()));
		txtSellCount.setText("销量:"+info.getStock_sell());
		txtBrond.setText("品牌:"+info.getBrand_info().getName());
		// The sales count is shown only for products launched as Sell or SoldOut.
		txtSellCount.setVisibility(isAudit?View.GONE:View.VISIBLE);
		
		// Old images are cleared on every load, and the adapter is told even when the new list is
		// null or empty, so no old row stays drawn.
		adapter.getData().clear();
		ArrayList<ImageListInfo> imageList = info.getContent_list();
		if(imageList!=null && imageList.size()>0){
			adapter.addData(imageList);
		}
		adapter.notifyDataSetChanged();
		
		// Without an image URL the header keeps whatever image it already had.
		if(!TextUtils.isEmpty(info.getImage_url())){
			GlideUtils.load(this, ivHeader, info.getImage_url());
		}
		
		// The loaded status overrides the launch state. In audit mode status_id 0 shows the Check
		// buttons and any other value shows Refuse. Otherwise is_publish 0 shows SoldOut and any
		// other value shows Sell. isAudit itself never changes, so later reloads keep the same
		// mode.
		if(isAudit){
			hideView(info.getStatus_id()==0?ProductState.Check:ProductState.Refuse);
		}else{
			hideView(info.getIs_publish()==0?ProductState.SoldOut:ProductState.Sell);
		}
		
		refreshLayout.setRefreshing(false);
	}

	@Override
	public void onError(int code, String msg) {
		// Only the spinner and message change; the details from the last successful load stay on
		// screen.
		refreshLayout.setRefreshing(false);
		showToast(msg);
	}

	@Override
	public String getToken() {
		return token;
	}
}
