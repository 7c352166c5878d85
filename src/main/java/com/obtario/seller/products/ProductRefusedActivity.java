/*
 * Displays the refusal reason passed in as the "remark" extra under a fixed title. Either launcher
 * starts it without asking for a result, and the back button is the only action it handles.
 */
package com.obtario.seller.products;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.obtario.seller.BaseActivity;
import com.obtario.seller.R;

/**
 * 失败原因: shows the refusal reason text it is given.
 */
public class ProductRefusedActivity extends BaseActivity implements View.OnClickListener {

    public static void launcher(Fragment fragment, String remark) {
        Intent intent = new Intent(fragment.getActivity(), ProductRefusedActivity.class);
        intent.putExtra("remark", remark);
        fragment.startActivity(intent);
    }

    /**
     * Same as the fragment overload, started from an activity instead.
     */
    public static void launcher(Activity activity, String remark) {
        Intent intent = new Intent(activity, ProductRefusedActivity.class);
        intent.putExtra("remark", remark);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_refused);
        ((TextView) findViewById(R.id.txtTitle)).setText("失败原因");
        ((TextView) findViewById(R.id.txtRefuseReason)).setText(getIntent().getStringExtra("remark"));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
        }
    }
}
