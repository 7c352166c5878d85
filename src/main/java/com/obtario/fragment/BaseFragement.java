/*
 * Base fragment that reads the saved user token in onCreate and shows toasts through one static
 * Toast shared by all instances, reusing it with new text and cancelling it four seconds after the
 * latest call.
 */
package com.obtario.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.app.utils.ShareUtils;
import com.obtario.app.MApplication;

public class BaseFragement extends Fragment{

    protected ShareUtils mShareUtils;
    protected String token;
    private static Toast mToast;

    private Handler mhandler;

    private static Runnable  hideToastTask = new Runnable() {
        @Override
        public void run() {
            mToast.cancel();
        }
    };

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mShareUtils = MApplication.getShareUtils();
        token = mShareUtils.getStringValues("user_token");
        mhandler = new Handler();
    }

    protected void  showToast(int rId){
        showToast(getString(rId));
    }

    protected void  showToast(String text){

        // Removing the pending cancel first keeps the toast up until four seconds after the last
        // call; onCreate must have run, since the handler is created there.
        mhandler.removeCallbacks(hideToastTask);
        if (mToast != null) {
            mToast.setText(text);
        } else {
            mToast = Toast.makeText(getActivity().getApplicationContext(), text, Toast.LENGTH_SHORT);
        }
        mhandler.postDelayed(hideToastTask, 4000);
        mToast.show();
    }
}
