// Stand-in for the ad SDK, which is an ad service and can't be had here: c is the banner size.
package com.facebook.ads;

public class AdSize {
    public static final AdSize c = new AdSize();
}
