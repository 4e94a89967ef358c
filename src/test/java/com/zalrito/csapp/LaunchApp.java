package com.zalrito.csapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.application.GlobalApplication;
import com.zalrito.csc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Starts the app the way Android does and prints the screen it ends on: mvn -B test -Dtest=LaunchApp.
 * Its helpers let the tests start the app and follow the screens it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() {
        Activity activity = startApp();
        System.out.println("Questions stored: " + GlobalApplication.getQueriesInstance(activity).getQuestionsAtRandomCount(1000).size());
        System.out.println("Screen: " + activity.getClass().getName());
        printTexts(activity.getWindow().getDecorView());
    }

    /**
     * Launches the launcher activity, lets the import and the splash's delay run, and returns the
     * screen that the splash opens.
     */
    public static Activity startApp() {
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(packageName);
        Activity splash = start(launch);
        waitFor(splash::isFinishing, 100);
        return follow(splash);
    }

    /**
     * Opens main's side menu, taps the item and returns the screen it opens.
     */
    public static <T extends Activity> T openFromMenu(Activity main, int itemId) {
        main.findViewById(R.id.content_hamburger).performClick();
        idle(250);
        main.findViewById(itemId).performClick();
        return follow(main);
    }

    /**
     * Builds the activity that from started last.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from) {
        return (T) start(shadowOf(from).getNextStartedActivity());
    }

    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Lets background threads work while the main looper runs, advancing its clock by millis a
     * turn, until done holds or about three seconds have passed.
     */
    public static void waitFor(BooleanSupplier done, long millis) {
        for(int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle(millis);
        }
    }

    private static void printTexts(View view) {
        if(!view.isShown()) {
            return;
        }
        if(view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if(view instanceof ViewGroup) {
            for(int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
