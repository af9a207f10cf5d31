// Stand-in for the ad SDK, an ad service not had here: the banner is a plain
// placeholder text.
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

public class AdView extends TextView implements Ad {
    public AdView(Context context, String placementId, AdSize size) {
        super(context);
    }

    /** Loads the banner. */
    public void a() {
        setText("Banner ad");
    }

    /** Destroys the banner. */
    public void b() {
        setText("");
    }
}
