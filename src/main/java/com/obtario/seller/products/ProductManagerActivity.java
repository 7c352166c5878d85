/*
 * Hosts four product lists, one per ProductState tab, in one frame container. Each list is a
 * ProductTypeFrament created on its first selection and tagged with its tab index. Later
 * selections hide the other lists and show the chosen one. onCreate recovers tagged fragments,
 * adds the tabs, then selects the first tab by hand.
 */
package com.obtario.seller.products;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.design.widget.TabLayout.OnTabSelectedListener;
import android.support.design.widget.TabLayout.Tab;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obtario.constants.TypeState.ProductState;
import com.obtario.fragment.ProductTypeFrament;
import com.obtario.seller.BaseActivity;
import com.obtario.seller.R;

public class ProductManagerActivity extends BaseActivity implements OnClickListener, OnTabSelectedListener {
	@BindView(R.id.txtTitle)
	TextView txtTitle;
	@BindView(R.id.tabLyout)
	TabLayout tabLyout;
	
	private FragmentManager fManager;
	/**
	 * Fragments for tabs 0 to 3; each stays null until first shown, unless it was recovered by
	 * tag.
	 */
	private ProductTypeFrament sellIn,sellOut,checking,refused;
	
	public static final void launcher(Activity activity) {
		Intent intent = new Intent(activity, ProductManagerActivity.class);
		activity.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_manager);
		ButterKnife.bind(this);

		txtTitle.setText("商品管理");
		fManager = getSupportFragmentManager();
		// After a recreation the fragment manager has restored the tabs' fragments: they are taken
		// back by tag, so none is added twice.
		sellIn = (ProductTypeFrament) fManager.findFragmentByTag("0");
		sellOut = (ProductTypeFrament) fManager.findFragmentByTag("1");
		checking = (ProductTypeFrament) fManager.findFragmentByTag("2");
		refused = (ProductTypeFrament) fManager.findFragmentByTag("3");
		
		// addTab with true selects the first tab before the listener exists, so no callback fires
		// for it; the explicit onTabSelected call below shows tab 0.
		tabLyout.addTab(tabLyout.newTab().setText(ProductState.Sell.getValue()), true);
		tabLyout.addTab(tabLyout.newTab().setText(ProductState.SoldOut.getValue()));
		tabLyout.addTab(tabLyout.newTab().setText(ProductState.Check.getValue()));
		tabLyout.addTab(tabLyout.newTab().setText(ProductState.Refuse.getValue()));
		tabLyout.setOnTabSelectedListener(this);
		onTabSelected(tabLyout.getTabAt(0));
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ivBack:
			onBackPressed();
			break;
		}
	}

	@Override
	public void onTabSelected(Tab tab) {
		try {
			// hideFragment begins and commits its own transaction before this one is filled, so
			// the hides and the show go out as two commits, in that order.
			FragmentTransaction transaction = fManager.beginTransaction();
			hideFragment();
			switch (tab.getPosition()) {
			case 0:
				// A null field means this tab's fragment was never added. It is created for its
				// state with false and added under a tag equal to the position, which onCreate
				// uses for recovery.
				if (sellIn == null) {
					sellIn = ProductTypeFrament.newInstance(ProductState.Sell, false);
					transaction.add(R.id.framelayout, sellIn, "0");
				} else {
					transaction.show(sellIn);
				}

				break;
			case 1:
				if (sellOut == null) {
					sellOut = ProductTypeFrament.newInstance(ProductState.SoldOut, false);
					transaction.add(R.id.framelayout, sellOut, "1");
				} else {
					transaction.show(sellOut);
				}
				break;
			case 2:
				if (checking == null) {
					checking = ProductTypeFrament.newInstance(ProductState.Check, false);
					transaction.add(R.id.framelayout, checking, "2");
				} else {
					transaction.show(checking);
				}
				break;
			case 3:
				if (refused == null) {
					refused = ProductTypeFrament.newInstance(ProductState.Refuse, false);
					transaction.add(R.id.framelayout, refused, "3");
				} else {
					transaction.show(refused);
				}
				break;
			default:
				break;
			}
			
			transaction.commit();
		} catch (Exception e) {
		}
	}

	@Override
	public void onTabUnselected(Tab tab) {
	}

	@Override
	public void onTabReselected(Tab tab) {
	}
	
	/**
	 * Hides every fragment that exists, visible or not, in a transaction of its own.
	 */
	private void hideFragment() {
		FragmentTransaction transaction = fManager.beginTransaction();
		if (sellIn != null)
			transaction.hide(sellIn);
		if (sellOut != null)
			transaction.hide(sellOut);
		if (checking != null)
			transaction.hide(checking);
		if (refused != null)
			transaction.hide(refused);
		transaction.commit();
	}
}
