/*
 * Logs in a fresh applicant through the login screen and checks that the first login lands on the
 * apply-success screen. The success screen's two buttons are then checked: one leads to brand
 * management and the other to the home screen. A second login afterwards goes straight home. login
 * fills and submits the LoginActivity form and returns the intent it started, which the test
 * either inspects or uses to build the next screen. assertStarted compares that intent's target
 * class.
 */
package com.obtario.apply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.app.view.ClearEditTextView;
import com.obtario.Stand;
import com.obtario.seller.IndexActivity;
import com.obtario.seller.LoginActivity;
import com.obtario.seller.R;
import com.obtario.seller.apply.ApplySuccessActivity;
import com.obtario.seller.brand.BrandManagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.server.ShopServer;

/** Needs IndexActivity, so it joins the build with the last area (pom testExcludes until then). */
@RunWith(RobolectricTestRunner.class)
public class ApplySuccessTest {

    @Test
    public void passedShowsSuccessOnceThenBrandsOrHome() {
        // The test depends on this seller's first login reaching the success screen, which the
        // next assert checks.
        ShopServer.Seller s = ApplyFlowTest.applicant(0);
        Intent next = login(s);
        assertEquals(ApplySuccessActivity.class.getName(), next.getComponent().getClassName());
        // Built from the intent the login started, so the success screen gets whatever extras
        // login put there.
        ApplySuccessActivity a = Robolectric.buildActivity(ApplySuccessActivity.class, next).setup().get();
        a.findViewById(R.id.btnAddBrand).performClick();
        assertStarted(a, BrandManagerActivity.class);
        // isFinishing shows that the screen closed itself after starting the brand manager.
        assertTrue(a.isFinishing());

        // A second instance is built with no intent, because only the home button is exercised
        // here.
        a = Robolectric.buildActivity(ApplySuccessActivity.class).setup().get();
        a.findViewById(R.id.btnGoHome).performClick();
        assertStarted(a, IndexActivity.class);
        // seen once: the next login goes home
        assertEquals(IndexActivity.class.getName(), login(s).getComponent().getClassName());
    }

    private static Intent login(ShopServer.Seller s) {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((ClearEditTextView) a.findViewById(R.id.cUserName)).setText(s.phone);
        ((ClearEditTextView) a.findViewById(R.id.cUserPwd)).setText(s.password);
        a.findViewById(R.id.btnLogin).performClick();
        // Reads the started intent only after the login screen has finished, since the login goes
        // through the stub server.
        Stand.until(a::isFinishing);
        return shadowOf(a).getNextStartedActivity();
    }

    private static void assertStarted(Activity a, Class<?> screen) {
        // getNextStartedActivity takes the intent off the shadow's queue, so each call checks a
        // different start.
        assertEquals(screen.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
