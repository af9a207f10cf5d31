package com.i.callr.scren.in.lve.thme.anp.stle.pstr;

import android.app.Activity;
import android.util.Log;

/** There is no analytics service here: it logs that tracking started. */
public class AnalyticsTracker {
    public static void init(Activity activity, String id, String name) {
        Log.i("AnalyticsTracker", "tracking started for " + name + " (" + id + ") in " + activity.getLocalClassName());
    }
}
