/*
 * Home screen that shows HomeFragment in content_frame, with a guillotine-style side menu laid
 * over the content. The menu view is inflated and added to root. GuillotineAnimation then ties it
 * to the menu's own hamburger, the toolbar's hamburger and the toolbar, and it starts closed.
 * Every menu item goes to onClick, which closes the menu first. It then opens the premium, untimed
 * quiz, progress or timed quiz screen, the store page, or an email compose intent. onCreate also
 * initializes mobile ads and shows the banner.
 */
package com.zalrito.csapp;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.application.GlobalApplication;
import com.config.Config;
import com.google.android.gms.ads.MobileAds;
import com.libraries.utils.Utilities;
import com.zalrito.csc.R;
import com.zalrito.activities.PremiumActivity;
import com.zalrito.activities.ProgressActivity;
import com.zalrito.activities.QuizActivity;
import com.zalrito.activities.TimedQuizActivity;
import com.zalrito.fragments.HomeFragment;
import com.yalantis.guillotine.animation.GuillotineAnimation;

import de.cketti.mailto.EmailIntentBuilder;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Milliseconds the guillotine animation waits before it starts, passed to setStartDelay.
     */
    private static final long RIPPLE_DURATION = 250;

    Toolbar toolbar;

    FrameLayout root;

    View contentHamburger;

    GuillotineAnimation animation;

    View sideMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        toolbar = findViewById(R.id.toolbar);
        if(toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setTitle(null);
        }
        ((TextView)findViewById(R.id.tvToolbarTitle)).setText(R.string.app_name);

        root = findViewById(R.id.root);
        contentHamburger = findViewById(R.id.content_hamburger);

        // Inflated without a parent and added to root by hand. Being added after the layout's own
        // children, it is drawn above the content.
        sideMenu = LayoutInflater.from(this).inflate(R.layout.side_menu, null);
        root.addView(sideMenu);

        // The menu's hamburger closes it and contentHamburger in the toolbar opens it.
        // setClosedOnStart keeps the menu hidden when the screen first appears.
        animation = new GuillotineAnimation.GuillotineBuilder(sideMenu,
                sideMenu.findViewById(R.id.guillotine_hamburger), contentHamburger)
                .setStartDelay(RIPPLE_DURATION)
                .setActionBarViewForAnimation(toolbar)
                .setClosedOnStart(true)
                .build();

        sideMenu.findViewById(R.id.tvBuyPremium).setOnClickListener(this);
        sideMenu.findViewById(R.id.tvNoTimedQuiz).setOnClickListener(this);
        sideMenu.findViewById(R.id.tvProgress).setOnClickListener(this);
        sideMenu.findViewById(R.id.tvRateThisApp).setOnClickListener(this);
        sideMenu.findViewById(R.id.tvTimedQuiz).setOnClickListener(this);
        sideMenu.findViewById(R.id.tvContactUs).setOnClickListener(this);

        // Initializes the Mobile Ads SDK before showAds requests the banner at the end of
        // onCreate.
        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        showFragment(new HomeFragment());

        GlobalApplication.showAds(findViewById(R.id.frameAds), this);
    }

    /**
     * Each call replaces whatever fragment is in content_frame. commitAllowingStateLoss avoids an
     * exception when called after the activity state is saved, at the cost of that change possibly
     * being lost on restore.
     */
    public void showFragment(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        if(fm == null) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction();
        if(ft == null) {
            return;
        }

        ft.replace(R.id.content_frame, fragment).commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        // The menu is closed before navigating, so it is not left open when the user returns to
        // this screen.
        animation.close();
        Intent intent;
        switch (v.getId()) {
            case R.id.tvBuyPremium:
                // Show the premium activity
                intent = new Intent(this, PremiumActivity.class);
                startActivity(intent);
                break;
            case R.id.tvContactUs:
                email();
                break;
            case R.id.tvNoTimedQuiz:
                // Show quiz activity
                intent = new Intent(this, QuizActivity.class);
                startActivity(intent);
                break;
            case R.id.tvProgress:
                // Show progress activity
                intent = new Intent(this, ProgressActivity.class);
                startActivity(intent);
                break;
            case R.id.tvRateThisApp:
                intent = new Intent(Intent.ACTION_VIEW);
                // Opens this app's store page, or says so when no installed app handles the market
                // scheme.
                intent.setData(Uri.parse("market://details?id=" + getPackageName()));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, R.string.no_store_app, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tvTimedQuiz:
                // Show timed quiz activity
                intent = new Intent(this, TimedQuizActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Builds a mailto compose intent addressed to Config.ABOUT_US_EMAIL, with the subject taken
     * from string resources so it follows the device language.
     */
    private void email() {
        String subject = Utilities.getStringFromResource(this, R.string.email_subject);
        startActivity(EmailIntentBuilder.from(this)
                .to(Config.ABOUT_US_EMAIL)
                .subject(subject)
                .build());
    }
}
