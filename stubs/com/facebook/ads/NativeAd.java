// Stand-in for the ad SDK, an ad service not had here. With no network, loading
// reports the ad loaded at once, with short placeholder texts and a plain icon.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class NativeAd implements Ad {
    private AdListener listener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Loads the ad. */
    public void b() {
        if (listener != null) {
            listener.a(this);
        }
    }

    /** Destroys the ad. */
    public void c() {
        listener = null;
    }

    /** The icon; the stand-in has none to fetch, only a colour. */
    public Drawable e() {
        return new ColorDrawable(Color.DKGRAY);
    }

    /** The title. */
    public String g() {
        return "Sample ad";
    }

    /** The body. */
    public String h() {
        return "An ad would show here.";
    }

    /** The call to action. */
    public String i() {
        return "Open";
    }

    /** The social context. */
    public String j() {
        return "Stand-in";
    }

    public static void downloadAndDisplayImage(Drawable icon, ImageView imageView) {
        imageView.setImageDrawable(icon);
    }

    public void registerViewForInteraction(View view, List<View> clickableViews) {
    }
}
