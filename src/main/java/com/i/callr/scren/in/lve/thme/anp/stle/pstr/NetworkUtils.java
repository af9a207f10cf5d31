/*
 * Answers whether the device is online by asking the system connectivity service for its active
 * network.
 */
package com.i.callr.scren.in.lve.thme.anp.stle.pstr;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    /** True when the phone has an active, connected network. */
    public static boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A null active network, as when nothing is connected, counts as offline rather than
        // throwing.
        return networkInfo != null && networkInfo.isConnected();
    }
}
