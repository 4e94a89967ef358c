/*
 * Text view that always uses the application's shared canaroExtraBold typeface. The shorter
 * constructors chain into the three-argument one, which sets the typeface.
 */
package com.zalrito.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.application.GlobalApplication;

public class CanaroTextView extends AppCompatTextView {

    public CanaroTextView(Context context) {
        this(context, null);
    }

    public CanaroTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public CanaroTextView(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
        // The typeface is read from a static field of GlobalApplication when each view is
        // constructed.
        setTypeface(GlobalApplication.canaroExtraBold);
    }
}
