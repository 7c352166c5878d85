/*
 * Runs a 60-second resend countdown on one button. timer disables the button and shows the
 * remaining seconds once a second, and onFinish enables it again.
 */
package com.app.utils;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * 验证码倒计时
 */
public class CountDownTimerUtil {

    private static final long TOTAL_TIME = 60 * 1000;
    private static final long INTERVAL = 1000;

    private final Button button;
    private CountDownTimer timer;

    public CountDownTimerUtil(Button button) {
        this.button = button;
    }

    /**
     * 开始倒计时
     */
    public void timer() {
        // Stops any running countdown first, so two timers never write to the same button.
        cancel();
        button.setEnabled(false);
        timer = new CountDownTimer(TOTAL_TIME, INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 59800 ms left shows as 59.
                button.setText((millisUntilFinished / 1000) + "秒后重发");
            }

            @Override
            public void onFinish() {
                button.setEnabled(true);
                button.setText("重新获取");
            }
        };
        timer.start();
    }

    /**
     * 取消倒计时
     */
    public void cancel() {
        // Stops the timer only; the button keeps its disabled state and its last text.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
