/*
 * Stores the name of the last imported data file in a private preferences file called
 * user_session. Each getInstance call makes a new wrapper, but all of them share the same
 * preferences.
 */
package com.libraries.session;

import android.content.Context;
import android.content.SharedPreferences;

public class UserSession {

    private static final String KEY_INSTANCE_ID = "instance_id";

    private final SharedPreferences preferences;

    private UserSession(Context context) {
        preferences = context.getSharedPreferences("user_session", Context.MODE_PRIVATE);
    }

    public static UserSession getInstance(Context context) {
        return new UserSession(context);
    }

    /**
     * The name of the data file last imported, or null before the first import.
     */
    public String getInstanceId() {
        return preferences.getString(KEY_INSTANCE_ID, null);
    }

    public void setInstanceId(String instanceId) {
        // apply updates the in-memory value at once and writes it to disk in the background.
        preferences.edit().putString(KEY_INSTANCE_ID, instanceId).apply();
    }
}
