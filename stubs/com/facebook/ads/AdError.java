// Stand-in for the ad SDK, an ad service not had here: the stand-in never fails,
// so no error is ever made.
package com.facebook.ads;

public class AdError {
}
