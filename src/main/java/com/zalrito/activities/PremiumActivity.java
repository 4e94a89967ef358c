/*
 * Shows the premium screen: a toolbar whose back arrow closes the screen, a buy button, and an ad
 * frame filled by GlobalApplication.showAds. A click on buy asks Billing for the purchase. If it
 * fails, a toast appears and the banner stays; if it completes, the ad frame is emptied at once.
 */
package com.zalrito.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.application.GlobalApplication;
import com.billing.Billing;
import com.zalrito.csc.R;

/**
 * Offers premium, which removes the ads. The purchase goes to the billing service.
 */
public class PremiumActivity extends AppCompatActivity implements View.OnClickListener {

    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_premium);
        toolbar = findViewById(R.id.toolbar);

        if (toolbar != null) {
            setSupportActionBar(toolbar);
            // With the action bar title set to null, the toolbar's own text view, set below, is
            // the only title shown.
            getSupportActionBar().setTitle(null);
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ((TextView) findViewById(R.id.tvToolbarTitle)).setText(R.string.buy_premium);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        findViewById(R.id.btnBuy).setOnClickListener(this);

        // load ads
        GlobalApplication.showAds(findViewById(R.id.frameAds), this);
    }

    @Override
    public void onClick(View v) {
        // buyPremium returning false ends the click here, so the banner stays in the frame.
        if(!Billing.buyPremium()) {
            Toast.makeText(this, R.string.purchase_not_completed, Toast.LENGTH_SHORT).show();
            return;
        }
        ((FrameLayout)findViewById(R.id.frameAds)).removeAllViews();
    }
}
