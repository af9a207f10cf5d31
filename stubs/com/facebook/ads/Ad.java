// Stand-in for the ad SDK, which is an ad service and can't be had here: an ad that the app holds.
package com.facebook.ads;

public interface Ad {
}
