/*
 * Checks the error path of a reply whose code is not 0. A category-list request sent with a token
 * the server doesn't know must reach onError with code -1 and the server's message, and must never
 * reach onNext, which rows staying at -1 shows.
 */
package com.obtario.api;

import static org.junit.Assert.assertEquals;

import com.obtario.Stand;
import com.obtario.controller.CommListController;
import com.obtario.entity.CategoryInfo;
import com.obtario.subscribers.OnSubCommListListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ReplyCodeTest {

    /** A reply whose code is not 0 reaches the listener's onError with the server's code and msg. */
    @Test
    public void refusedReplyReachesOnError() {
        // Only the server is started; no seller is logged in.
        Stand.server();
        final Object[] error = new Object[2];
        // -1 stands for "onNext never ran", since any delivered list would set a size of 0 or
        // more.
        final int[] rows = {-1};
        new CommListController<>(new OnSubCommListListener<CategoryInfo>() {
            @Override
            public void onNext(ArrayList<CategoryInfo> list, boolean isMore) {
                rows[0] = list.size();
            }

            @Override
            public void appendNext(ArrayList<CategoryInfo> list, boolean isMore) {
            }

            @Override
            public String getToken() {
                return "no-such-token";
            }

            @Override
            public void onNext(CategoryInfo info, boolean isMore) {
            }

            @Override
            public void onError(int code, String msg) {
                error[0] = code;
                error[1] = msg;
            }
        }, null).getCategoryList();
        // The reply is delivered on the main looper, so the test idles it until onError has stored
        // the code.
        Stand.until(() -> error[0] != null);
        assertEquals(-1, error[0]);
        assertEquals("请先登录", error[1]);
        assertEquals(-1, rows[0]);
    }
}
