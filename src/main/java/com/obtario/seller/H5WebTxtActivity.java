/*
 * Shows a web page under a title: launcher puts the title and URL into the intent, and onCreate
 * binds the views, sets the title text and loads the URL into the WebView.
 */
package com.obtario.seller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * @Title: H5WebTxtActivity
 * @package com.obtario.seller
 */
public class H5WebTxtActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.txtTitle)
    TextView txtTitle ;
    @BindView(R.id.webView)
    WebView webView;

    /**
     * Both extras are read back by onCreate under these same keys; an extra that was never put
     * arrives there as null.
     */
    public static final void launcher(Activity activity, String titleName,String strUrl){
        Intent intent = new Intent(activity,H5WebTxtActivity.class);
        intent.putExtra("titleName",titleName);
        intent.putExtra("strUrl",strUrl);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5web);
        ButterKnife.bind(this);
        txtTitle.setText(getIntent().getStringExtra("titleName"));
        webView.loadUrl(getIntent().getStringExtra("strUrl"));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
    }

    @Override
    public void onClick(View v) {
        // Only the ivBack id is handled, and it leaves the page the same way the system back key
        // does.
        switch (v.getId()){
            case R.id.ivBack:
                onBackPressed();
                break;
            default:break;
        }
    }
}
