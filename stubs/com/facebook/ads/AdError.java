// Stand-in for the ad SDK, which is an ad service and can't be had here: the stand-in never fails,
// so no error is ever made.
package com.facebook.ads;

public class AdError {
}
