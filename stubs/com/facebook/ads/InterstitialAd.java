// Stand-in for the ad SDK, an ad service not had here: loading reports the ad
// loaded at once, and showing it is a plain toast.
package com.facebook.ads;

import android.content.Context;
import android.widget.Toast;

public class InterstitialAd implements Ad {
    private final Context context;
    private AdListener listener;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        listener.a(this);
    }

    public void show() {
        Toast.makeText(context, "Interstitial ad", Toast.LENGTH_SHORT).show();
    }
}
