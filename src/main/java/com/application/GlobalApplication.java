/*
 * Sets up app-wide state once per process: onCreate loads a typeface from the assets and opens the
 * single Queries, and keeps both in static fields that later screens read. showAds fills a
 * screen's ad frame with a banner unless premium is owned.
 */
package com.application;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.widget.FrameLayout;

import com.billing.Billing;
import com.db.Queries;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class GlobalApplication extends Application {

    public static Typeface canaroExtraBold;

    private static Queries queries;

    @Override
    public void onCreate() {
        super.onCreate();
        canaroExtraBold = Typeface.createFromAsset(getAssets(), "fonts/canaro_extra_bold.ttf");
        queries = new Queries(this);
    }

    /**
     * One Queries, and so one open database, for the whole app.
     */
    public static Queries getQueriesInstance(Context context) {
        // The context is not read; this returns the instance made in onCreate, so it is null until
        // the application's onCreate has run.
        return queries;
    }

    /**
     * Puts a banner into the frame unless premium is owned.
     */
    public static void showAds(FrameLayout frameAds, Context context) {
        if(Billing.isPremiumOwned()) {
            return;
        }
        AdView adView = new AdView(context);
        frameAds.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
