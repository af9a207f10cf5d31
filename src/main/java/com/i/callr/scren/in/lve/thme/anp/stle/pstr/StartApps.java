package com.i.callr.scren.in.lve.thme.anp.stle.pstr;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/** The launcher activity: it opens the home screen and closes. MoreApps comes back through it too. */
public class StartApps extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(StartApps.this, MainActivity.class));
        finish();
    }
}
