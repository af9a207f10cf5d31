/*
 * Creates a new interstitial on every call to show, attaches a listener and only then starts
 * loading, so each call makes its own request.
 */
package com.i.callr.scren.in.lve.thme.anp.stle.pstr;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.InterstitialAd;

/** Loads an interstitial and shows it once it has loaded. */
public class InterstitialHelper {

    public static void show(Context context) {
        final InterstitialAd interstitialAd = new InterstitialAd(context, "YOUR_INTERSTITIAL_AD_PLACEMENT_ID");
        interstitialAd.setAdListener(new AdListener() {
            // The a callback calls show on the same ad, which the listener reaches through the
            // captured final local.
            @Override
            public void a(Ad ad) {
                interstitialAd.show();
            }

            // An error is ignored: nothing is shown and nothing is retried.
            @Override
            public void onError(Ad ad, AdError error) {
            }

            @Override
            public void b(Ad ad) {
            }

            @Override
            public void c(Ad ad) {
            }
        });
        // Loading starts after the listener is set, so its callbacks have a target.
        interstitialAd.loadAd();
    }
}
