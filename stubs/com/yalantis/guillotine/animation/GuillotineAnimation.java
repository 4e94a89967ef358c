/*
 * Stand-in for the guillotine menu library, which is not served here: the content hamburger
 * shows the menu after the start delay, the menu's hamburger or close() hides it; no animation.
 */
package com.yalantis.guillotine.animation;

import android.view.View;

/**
 * Clicks are wired when build runs: openingView calls open, which shows guillotineView only after
 * startDelay (zero unless set), and closingView calls close, which hides it at once.
 */
public class GuillotineAnimation {

    private final View guillotineView;
    private final long startDelay;

    private GuillotineAnimation(GuillotineBuilder builder) {
        guillotineView = builder.guillotineView;
        startDelay = builder.startDelay;
        builder.openingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open();
            }
        });
        builder.closingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        if(builder.closedOnStart) {
            guillotineView.setVisibility(View.GONE);
        }
    }

    public void open() {
        guillotineView.postDelayed(new Runnable() {
            @Override
            public void run() {
                guillotineView.setVisibility(View.VISIBLE);
            }
        }, startDelay);
    }

    public void close() {
        guillotineView.setVisibility(View.GONE);
    }

    public static class GuillotineBuilder {
        private final View guillotineView;
        private final View closingView;
        private final View openingView;
        private long startDelay;
        private boolean closedOnStart;

        public GuillotineBuilder(View guillotineView, View closingView, View openingView) {
            this.guillotineView = guillotineView;
            this.closingView = closingView;
            this.openingView = openingView;
        }

        public GuillotineBuilder setStartDelay(long startDelay) {
            this.startDelay = startDelay;
            return this;
        }

        /**
         * The action bar stays in place here, so the view is not needed.
         */
        public GuillotineBuilder setActionBarViewForAnimation(View actionBarView) {
            return this;
        }

        public GuillotineBuilder setClosedOnStart(boolean closedOnStart) {
            this.closedOnStart = closedOnStart;
            return this;
        }

        public GuillotineAnimation build() {
            return new GuillotineAnimation(this);
        }
    }
}
