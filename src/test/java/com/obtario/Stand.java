package com.obtario;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.app.utils.CacheUtils;
import com.google.gson.Gson;
import com.obtario.app.MApplication;
import com.obtario.entity.UserLoginInfo;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import stub.server.ShopServer;

/**
 * Test support: the stand-in server, a logged-in seller, the network the app sees, and waiting on
 * the main looper for replies.
 */
public final class Stand {
    private Stand() {
    }

    public static ShopServer server() {
        return ShopServer.start();
    }

    /** A new seller with an open shop, logged in on the app as LoginActivity would cache it. */
    public static ShopServer.Seller login() {
        ShopServer.Seller seller = server().newSeller();
        loginAs(seller);
        return seller;
    }

    public static void loginAs(ShopServer.Seller seller) {
        // A JSON round trip turns the server's login data into the app's UserLoginInfo, matching
        // fields by name.
        UserLoginInfo info = new Gson().fromJson(new Gson().toJson(seller.loginInfo()), UserLoginInfo.class);
        CacheUtils.cacheUserInfo(info, MApplication.getShareUtils());
    }

    /** A plain PNG image of that size, as a camera or album would give. */
    public static byte[] png(int width, int height) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            // A new TYPE_INT_RGB image is zero in every pixel, so the PNG is all black.
            javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(width, height,
                    java.awt.image.BufferedImage.TYPE_INT_RGB), "png", out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        return out.toByteArray();
    }

    /** Sets the network that NetUtils sees (null: none) and returns the one before. */
    public static NetworkInfo network(NetworkInfo info) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo before = manager.getActiveNetworkInfo();
        // Only the shadow changes. Pass the returned value back to restore the earlier network.
        shadowOf(manager).setActiveNetworkInfo(info);
        return before;
    }

    /** Idles the main looper until the condition holds (10 s at most). */
    public static void until(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                // Idling runs the tasks posted to the main thread, such as replies. The sleep
                // gives background threads time between rounds.
                shadowOf(getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    // fail throws an AssertionError, an Error, so the catch below doesn't wrap it.
                    fail("condition not met in 10 s");
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            // An exception from the condition or from the sleep becomes a test failure.
            throw new AssertionError(e);
        }
    }
}
