// Stand-in for the ad SDK, an ad service not had here: an ad that the app holds.
package com.facebook.ads;

public interface Ad {
}
