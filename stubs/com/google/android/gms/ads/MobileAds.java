/*
 * Stand-in for the ad service's SDK, which is not served here: there is no service to set up.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationId) {
    }
}
