package com.i.callr.scren.in.lve.thme.anp.stle.pstr;

import java.util.Random;

/** Counts switch changes and card taps toward the interstitial; MainActivity.showAdIfDue reads it. */
public class AdCounter {
    public static int clickCount = 0;
    public static int minClicks = 3;
    public static int maxClicks = 6;
    private static final Random random = new Random();

    /** A fresh random value from min to max, both included. */
    public static int randomBetween(int min, int max) {
        return min + random.nextInt(max - min + 1);
    }
}
