/*
 * Drives the main screen after a full launch through LaunchApp.startApp. It checks the toolbar
 * title, the home fragment and the ad banner, then the side menu's opening and closing, then the
 * screen or outside intent that each menu item starts. Clicks go to the real views, and the
 * helpers read the started intent back from Robolectric's record, so no other activity is built.
 * The last case turns on activity checking, so that an intent nothing can handle ends in a toast.
 */
package com.zalrito.csapp;

import static com.zalrito.csapp.LaunchApp.idle;
import static com.zalrito.csapp.LaunchApp.startApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.config.Config;
import com.google.android.gms.ads.AdView;
import com.zalrito.activities.PremiumActivity;
import com.zalrito.activities.ProgressActivity;
import com.zalrito.activities.QuizActivity;
import com.zalrito.activities.TimedQuizActivity;
import com.zalrito.csc.R;
import com.zalrito.fragments.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void homeShowsTitleHomeFragmentAndBanner() {
        MainActivity main = (MainActivity) startApp();

        assertEquals("CS Quiz", ((TextView) main.findViewById(R.id.tvToolbarTitle)).getText().toString());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof HomeFragment);
        // The frame's first child must be the AdView; being present somewhere in the layout is not
        // enough.
        assertTrue(((FrameLayout) main.findViewById(R.id.frameAds)).getChildAt(0) instanceof AdView);
    }

    @Test
    public void hamburgerOpensTheMenuAndAnItemClosesIt() {
        MainActivity main = (MainActivity) startApp();
        // Before any tap the side menu is hidden.
        assertEquals(View.GONE, main.sideMenu.getVisibility());

        main.findViewById(R.id.content_hamburger).performClick();
        // The hamburger shows the menu only after a start delay, so the main looper is advanced
        // 250 ms before the check.
        idle(250);
        assertEquals(View.VISIBLE, main.sideMenu.getVisibility());

        main.sideMenu.findViewById(R.id.tvProgress).performClick();
        // Choosing an item hides the menu at once, with no idle needed.
        assertEquals(View.GONE, main.sideMenu.getVisibility());

        main.findViewById(R.id.content_hamburger).performClick();
        idle(250);
        // The hamburger inside the menu hides it as well.
        main.sideMenu.findViewById(R.id.guillotine_hamburger).performClick();
        assertEquals(View.GONE, main.sideMenu.getVisibility());
    }

    @Test
    public void eachMenuItemOpensItsScreen() {
        MainActivity main = (MainActivity) startApp();

        // Each item is clicked while the menu is hidden: performClick still runs the listener, and
        // only the intent's target class is compared.
        assertOpens(main, R.id.tvNoTimedQuiz, QuizActivity.class);
        assertOpens(main, R.id.tvTimedQuiz, TimedQuizActivity.class);
        assertOpens(main, R.id.tvProgress, ProgressActivity.class);
        assertOpens(main, R.id.tvBuyPremium, PremiumActivity.class);

        // Rating and contacting open outside apps, so the action and data URI are checked instead
        // of a class name.
        Intent rate = click(main, R.id.tvRateThisApp);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.zalrito.csc", rate.getDataString());

        Intent email = click(main, R.id.tvContactUs);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        // The space in the subject appears as %20 in the URI.
        assertEquals("mailto:" + Config.ABOUT_US_EMAIL + "?subject=CS%20Quiz%20feedback", email.getDataString());

        // From here Robolectric refuses to start an intent that no known activity can handle, and
        // the test expects the rate item to answer that with a toast.
        shadowOf(main.getApplication()).checkActivities(true);
        click(main, R.id.tvRateThisApp);
        assertEquals("No app here can open the store page.", ShadowToast.getTextOfLatestToast());
    }

    private static void assertOpens(MainActivity main, int itemId, Class<?> screen) {
        // getNextStartedActivity removes the intent it returns, so each click is read once and the
        // next check sees only its own.
        assertEquals(screen.getName(), click(main, itemId).getComponent().getClassName());
    }

    private static Intent click(MainActivity main, int itemId) {
        main.sideMenu.findViewById(itemId).performClick();
        return shadowOf(main).getNextStartedActivity();
    }
}
