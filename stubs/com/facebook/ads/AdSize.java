// Stand-in for the ad SDK, an ad service not had here: c is the banner size.
package com.facebook.ads;

public class AdSize {
    public static final AdSize c = new AdSize();
}
