/*
 * Stand-in for the HTML text view library, which is not served here: each image starts as an
 * empty placeholder; one fetched over HTTP off the main thread fills it and the text is redrawn.
 * An image that can't be fetched stays empty.
 */
package org.sufficientlysecure.htmltextview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class HtmlHttpImageGetter implements Html.ImageGetter {

    private final TextView textView;

    public HtmlHttpImageGetter(TextView textView) {
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable(final String source) {
        final LevelListDrawable placeholder = new LevelListDrawable();
        placeholder.setBounds(0, 0, 0, 0);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(source).openStream()) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    if(bitmap == null) {
                        return;
                    }
                    textView.post(new Runnable() {
                        @Override
                        public void run() {
                            placeholder.addLevel(1, 1, new BitmapDrawable(textView.getResources(), bitmap));
                            placeholder.setLevel(1);
                            placeholder.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                            textView.setText(textView.getText());
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
        return placeholder;
    }
}
