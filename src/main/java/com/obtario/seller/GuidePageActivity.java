/*
 * Shows a looping banner of three guide pages whose image is the background from getDefaultBg,
 * then routes the user onward. Tapping the enter button or the last page calls enter, which checks
 * the token inherited from BaseActivity. With no token it opens login and finishes; otherwise it
 * opens the home screen.
 */
package com.obtario.seller;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.view.BannerLoopView;
import com.obtario.annotation.ImgListUrl;

import java.util.ArrayList;

/**
 * @Title: GuidePageActivity
 * 引导页: the launcher. Entering goes home when a token is stored, else to login.
 */
public class GuidePageActivity extends BaseActivity implements View.OnClickListener, BannerLoopView.IOnPageListener {
    @BindView(R.id.bannerView)
    BannerLoopView bannerView;

    private ArrayList<GuideImage> pages = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_page);
        ButterKnife.bind(this);
        // Three empty GuideImage entries; their count alone sets the number of pages and decides
        // which page is last.
        for (int i = 0; i < 3; i++) {
            pages.add(new GuideImage());
        }
        bannerView.setOnPageListener(this);
        bannerView.setDataList(pages, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnEnter: // 立即进入
                enter();
                break;
            default:
                break;
        }
    }

    private void enter() {
        if (TextUtils.isEmpty(token)) {
            LoginActivity.launcher(this, false);
            finish();
        } else {
            // This branch does not call finish, so the guide page stays on the back stack under
            // the home screen.
            IndexActivity.launcher(this);
        }
    }

    @Override
    public void onPageImageLoad(ImageView ivAdvertImage, String ivUrl) {
        // The guide images are the placeholder set by getDefaultBg.
    }

    @Override
    public int getDefaultBg() {
        return R.drawable.guide_page_bg;
    }

    /**
     * With three pages, the last position is 2, so only a tap on the third page enters.
     */
    @Override
    public void onPageClick(int position) {
        // 最后一页点击进入
        if (position == pages.size() - 1) {
            enter();
        }
    }

    /**
     * One guide page; BannerLoopView reads its image url.
     */
    public static class GuideImage {
        /**
         * The url stays empty and is never changed, and onPageImageLoad does nothing with it.
         */
        @ImgListUrl
        private String url = "";

        public String getUrl() {
            return url;
        }
    }
}
