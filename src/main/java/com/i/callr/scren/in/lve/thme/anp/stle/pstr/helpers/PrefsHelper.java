/*
 * Wraps one private preferences file named settings. Each getter and setter opens that file by
 * name, so callers share state through the key constants rather than through any object.
 */
package com.i.callr.scren.in.lve.thme.anp.stle.pstr.helpers;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's settings, stored as strings in its SharedPreferences. */
public class PrefsHelper {
    public static final String incomingCallKey = "incomingCall";
    public static final String outgoingCallKey = "outgoingCall";
    public static final String firstRunKey = "firstRun";
    public static final String backgroundIndexKey = "backgroundIndex";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public static void setPreference(Context context, String key, String value) {
        // apply writes to disk in the background, but a read straight after it already sees the
        // new value in memory.
        preferences(context).edit().putString(key, value).apply();
    }

    public static String getPreference(Context context, String key, String defaultValue) {
        // The default covers a missing key. StartupTasks passes "true", so a receiver stays on
        // until its switch is first turned off.
        return preferences(context).getString(key, defaultValue);
    }

    public static boolean hasPreference(Context context, String key) {
        return preferences(context).contains(key);
    }
}
