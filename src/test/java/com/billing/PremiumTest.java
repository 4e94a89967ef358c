/*
 * Checks the premium flow under Robolectric through the static Billing.premiumOwned flag. An
 * unpaid buy opened from the menu shows a toast and keeps the banner. An owned premium leaves the
 * main screen's ad frame empty.
 */
package com.billing;

import static com.zalrito.csapp.LaunchApp.openFromMenu;
import static com.zalrito.csapp.LaunchApp.startApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.zalrito.activities.PremiumActivity;
import com.zalrito.csapp.MainActivity;
import com.zalrito.csc.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PremiumTest {

    @After
    public void unpaid() {
        Billing.premiumOwned = false;
    }

    @Test
    public void buyingAnswersUnpaidAndTheBannerStays() {
        PremiumActivity premium = openFromMenu(startApp(), R.id.tvBuyPremium);

        premium.findViewById(R.id.btnBuy).performClick();

        assertEquals("The purchase did not complete.", ShadowToast.getTextOfLatestToast());
        assertFalse(Billing.isPremiumOwned());
        assertTrue(((FrameLayout) premium.findViewById(R.id.frameAds)).getChildAt(0) instanceof AdView);
    }

    @Test
    public void ownedPremiumShowsNoBanner() {
        // Set before the app starts, so premium is already owned when the main screen is built.
        Billing.premiumOwned = true;

        MainActivity main = (MainActivity) startApp();

        assertEquals(0, ((FrameLayout) main.findViewById(R.id.frameAds)).getChildCount());
    }
}
