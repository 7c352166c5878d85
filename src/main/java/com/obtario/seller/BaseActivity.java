package com.obtario.seller;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.app.dialog.MProgressDialog;
import com.app.utils.ShareUtils;
import com.obtario.app.MApplication;
import com.umeng.analytics.MobclickAgent;

import rx.Scheduler;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * @Title: BaseActivity
 */

public class BaseActivity extends AppCompatActivity {
    protected ShareUtils mShareUtils;
    protected MApplication application;
    protected MProgressDialog mProDialog;
    /**
     * Static so a new toast replaces the old one across activities; it holds the application
     * context, not an activity.
     */
    private static Toast mToast;
    private static Handler mhandler = new Handler();
    /**
     * Cancels the shared toast 4000 ms after the latest showToast call.
     */
    private static Runnable hideToastRunnable = new Runnable() {
        @Override
        public void run() {
            mToast.cancel();
        }
    };
    protected String token;

    @Override
    protected void onResume() {
        super.onResume();
        // Reread on resume so a login or logout done on another screen shows up when returning
        // here.
        token = mShareUtils.getStringValues("user_token");
        // Page-start analytics are sent on an io worker thread, while the pause calls stay on the
        // main thread; the worker is released once they are sent, so its thread goes back to the
        // pool.
        final Scheduler.Worker worker = Schedulers.io().createWorker();
        worker.schedule(new Action0() {
            @Override
            public void call() {
                MobclickAgent.onResume(BaseActivity.this);
                MobclickAgent.onPageStart(getClass().getSimpleName());
                worker.unsubscribe();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mShareUtils = MApplication.getShareUtils();
        application = MApplication.getApplication();
        mProDialog = new MProgressDialog(this);
        // Subclasses read token right after super.onCreate, before the first onResume.
        token = mShareUtils.getStringValues("user_token");
    }

    protected void showToast(int rId) {
        showToast(getString(rId));
    }

    protected void showToast(String text) {
        // Drops any pending hide so a new message gets its full 4000 ms.
        mhandler.removeCallbacks(hideToastRunnable);
        if (mToast != null) {
            mToast.setText(text);
        } else {
            // The first toast is created with the application context and then reused by setText.
            mToast = Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT);
        }
        mhandler.postDelayed(hideToastRunnable, 4000);
        mToast.show();
    }
}
