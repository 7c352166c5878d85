/*
 * Lists the items in five tabs by product state, each backed by a ProductTypeFrament that is
 * created the first time its tab is chosen and is afterwards hidden or shown in one frame layout.
 * onCreate takes back fragments restored under their tags, adds the tabs and shows the first one;
 * onTabSelected hides every known fragment and then adds or shows the chosen one. The "新增" button
 * opens LieCreateActivity for result, and a successful return moves to the third tab (the Check
 * state), refreshing its list when that fragment already existed.
 */
package com.obtario.seller.lies;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obtario.constants.TypeState;
import com.obtario.fragment.ProductTypeFrament;
import com.obtario.seller.BaseActivity;
import com.obtario.seller.R;

/**
 *  猎尚管理
 */
public class LieGoManagerActivity extends BaseActivity implements View.OnClickListener, TabLayout.OnTabSelectedListener {
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.txtRight)
    TextView txtRight;
    @BindView(R.id.tabLyout)
    TabLayout tabLyout;
    /**
     * One fragment per tab, each null until its tab is first shown or it is restored by tag.
     */
    private FragmentManager fManager;
    private ProductTypeFrament sellIn;
    private ProductTypeFrament sellOut;
    private ProductTypeFrament checking;
    private ProductTypeFrament refused;
    private ProductTypeFrament tranf;


    /**
     * Started without a result; results here come only from LieCreateActivity.
     */
    public static void launcher(Activity context){
        Intent i =new Intent(context,LieGoManagerActivity.class);
        context.startActivity(i);
    }
    private void onBackClick() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 1 is the request code that LieCreateActivity.launcher uses.
                case 1:  //上传猎商成功
                    // There is no fragment to refresh yet; choosing the tab creates it.
                    if (checking==null){
                        TabLayout.Tab tab=tabLyout.getTabAt(2);
                        if(tab!=null){
                            if (!tab.isSelected()){
                                onTabSelected(tab);
                                tab.select();
                            }
                        }
                    }else {
                        TabLayout.Tab tab =tabLyout.getTabAt(2);
                        if (tab!=null){
                            if (!tab.isSelected()){  //不在选择中
                                onTabSelected(tab);
                                tab.select();
                            }
                        }
                        // The existing fragment is refreshed so that its list is loaded again
                        // after the upload.
                        checking.onRefresh();
                    }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_all);
        ButterKnife.bind(this);
        txtTitle.setText("猎尚管理");
        txtRight.setVisibility(View.VISIBLE);
        txtRight.setText("新增");
        fManager=getSupportFragmentManager();
        // After a recreation the fragment manager has put the tabs' fragments back: they are taken
        // up again by tag, so none is added a second time.
        sellIn=(ProductTypeFrament)fManager.findFragmentByTag("sellIn");
        sellOut=(ProductTypeFrament)fManager.findFragmentByTag("sellOut");
        checking=(ProductTypeFrament)fManager.findFragmentByTag("checking");
        refused=(ProductTypeFrament)fManager.findFragmentByTag("refused");
        tranf=(ProductTypeFrament)fManager.findFragmentByTag("tranf");
        // The first tab is added as selected, before the listener is attached.
        tabLyout.addTab(tabLyout.newTab().setText(TypeState.ProductState.Sell.getValue()),true);
        tabLyout.addTab(tabLyout.newTab().setText(TypeState.ProductState.SoldOut.getValue()));
        tabLyout.addTab(tabLyout.newTab().setText(TypeState.ProductState.Check.getValue()));
        tabLyout.addTab(tabLyout.newTab().setText(TypeState.ProductState.Refuse.getValue()));
        tabLyout.addTab(tabLyout.newTab().setText(TypeState.ProductState.Trans.getValue()));
        tabLyout.setOnTabSelectedListener(this);
        // Called directly because the first tab was selected before the listener existed, so its
        // fragment would otherwise never be added.
        onTabSelected(tabLyout.getTabAt(0));
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ivBack:
                onBackClick();
                break;
            case R.id.txtRight:   //新增猎商
                LieCreateActivity.launcher(this);
                break;
        }
    }

    /**
     * Hides every fragment created so far, in its own transaction, separate from the one in
     * onTabSelected.
     */
    private void hideFragment() {
        FragmentTransaction transaction =fManager.beginTransaction();
        if (sellIn!=null){
            transaction.hide(sellIn);
        }
        if (sellOut!=null){
            transaction.hide(sellOut);
        }
        if (checking!=null){
            transaction.hide(checking);
        }
        if (refused!=null){
            transaction.hide(refused);
        }
        if (tranf!=null){
            transaction.hide(tranf);
        }
        transaction.commit();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Any exception from the fragment transactions is caught and dropped, leaving the display
        // as it was.
        try{
            FragmentTransaction fTransaction=fManager.beginTransaction();
            hideFragment();
            // Positions follow the addTab order in onCreate: 0 Sell, 1 SoldOut, 2 Check, 3 Refuse,
            // 4 Trans. Each tag must match its findFragmentByTag lookup in onCreate.
            switch (tab.getPosition()){
                case 0:
                    if (sellIn==null){
                        sellIn= ProductTypeFrament.newInstance(TypeState.ProductState.Sell,true);
                        fTransaction.add(R.id.framelayout,sellIn,"sellIn");
                    }else {
                        fTransaction.show(sellIn);
                    }
                    break;
                case 1:
                    if (sellOut==null){
                        sellOut=ProductTypeFrament.newInstance(TypeState.ProductState.SoldOut,true);
                        fTransaction.add(R.id.framelayout,sellOut,"sellOut");
                    }else {
                        fTransaction.show(sellOut);
                    }
                    break;
                case 2:
                    if (checking==null){
                        checking=ProductTypeFrament.newInstance(TypeState.ProductState.Check,true);
                        fTransaction.add(R.id.framelayout,checking,"checking");
                    }else {
                        fTransaction.show(checking);
                    }
                    break;
                case 3:
                    if (refused==null){
                        refused=ProductTypeFrament.newInstance(TypeState.ProductState.Refuse,true);
                        fTransaction.add(R.id.framelayout,refused,"refused");
                    }else {
                        fTransaction.show(refused);
                    }
                    break;
                case 4:
                    if (tranf==null){
                        tranf=ProductTypeFrament.newInstance(TypeState.ProductState.Trans,true);
                        fTransaction.add(R.id.framelayout,tranf,"tranf");
                    }else {
                        fTransaction.show(tranf);
                    }
                    break;
            }
            fTransaction.commit();
        }catch(Exception e){

        }


    }

    /**
     * Nothing to undo here, because onTabSelected hides all fragments itself.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * Reselecting the current tab leaves its fragment as it is.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
