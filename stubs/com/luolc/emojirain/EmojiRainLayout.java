/*
 * Stand-in for the emoji rain library, which is not served here: every dropFrequency ms until
 * duration ends, per images of the added ones fall from the top to the bottom of the layout.
 */
package com.luolc.emojirain;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Random;

/**
 * The end time comes from duration once, when startDropping runs, while per, dropFrequency and
 * dropDuration are read again on every turn; each turn adds per ImageViews (none while no emoji is
 * added), and each is removed when its fall ends.
 */
public class EmojiRainLayout extends FrameLayout {

    private final ArrayList<Integer> emojis = new ArrayList<>();
    private final Random random = new Random();
    private int per = 6;
    private int duration = 8000;
    private int dropDuration = 2400;
    private int dropFrequency = 500;

    public EmojiRainLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addEmoji(int resId) {
        emojis.add(resId);
    }

    public void setPer(int per) {
        this.per = per;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setDropDuration(int dropDuration) {
        this.dropDuration = dropDuration;
    }

    public void setDropFrequency(int dropFrequency) {
        this.dropFrequency = dropFrequency;
    }

    public void startDropping() {
        final long end = SystemClock.uptimeMillis() + duration;
        post(new Runnable() {
            @Override
            public void run() {
                for(int i = 0; i < per && !emojis.isEmpty(); i++) {
                    drop();
                }
                if(SystemClock.uptimeMillis() + dropFrequency < end) {
                    postDelayed(this, dropFrequency);
                }
            }
        });
    }

    private void drop() {
        final ImageView emoji = new ImageView(getContext());
        emoji.setImageResource(emojis.get(random.nextInt(emojis.size())));
        addView(emoji, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        emoji.setTranslationX(random.nextInt(Math.max(1, getWidth())));
        emoji.animate().translationY(getHeight()).setDuration(dropDuration).withEndAction(new Runnable() {
            @Override
            public void run() {
                removeView(emoji);
            }
        });
    }
}
