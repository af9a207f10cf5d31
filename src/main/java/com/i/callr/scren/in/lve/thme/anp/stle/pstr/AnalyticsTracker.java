package com.i.callr.scren.in.lve.thme.anp.stle.pstr;

import android.app.Activity;
import android.util.Log;

/** There is no analytics service here: it keeps the app's id and name and logs that tracking started. */
public class AnalyticsTracker {
    static String appId;
    static String appName;

    public static void init(Activity activity, String id, String name) {
        appId = id;
        appName = name;
        Log.i("AnalyticsTracker", "tracking started for " + name + " (" + id + ") in " + activity.getLocalClassName());
    }
}
