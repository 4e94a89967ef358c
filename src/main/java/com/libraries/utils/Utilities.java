/*
 * Static helpers that read a string resource by id and reduce an HTML snippet to its text.
 */
package com.libraries.utils;

import android.content.Context;
import android.text.Html;

public class Utilities {

    public static String getStringFromResource(Context context, int resId) {
        return context.getResources().getString(resId);
    }

    /**
     * The plain text of an HTML snippet.
     */
    public static String htmlToString(String html) {
        return Html.fromHtml(html).toString();
    }
}
