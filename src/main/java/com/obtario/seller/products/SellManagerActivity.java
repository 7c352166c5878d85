/*
 * Shows the activity_sell_manager layout under a fixed title. launcher starts it without asking
 * for a result, and ivBack, which goes back, is the only click it handles.
 */
package com.obtario.seller.products;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obtario.seller.BaseActivity;
import com.obtario.seller.R;

/**
 * @Title: SellManagerActivity
 * 管理商代: opens with its title and back.
 */
public class SellManagerActivity extends BaseActivity implements View.OnClickListener {

    public static void launcher(Activity activity) {
        Intent intent = new Intent(activity, SellManagerActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sell_manager);
        ((TextView) findViewById(R.id.txtTitle)).setText("管理商代");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            // Any other id is ignored.
            default:
                break;
        }
    }
}
