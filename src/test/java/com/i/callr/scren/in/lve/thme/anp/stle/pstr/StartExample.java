package com.i.callr.scren.in.lve.thme.anp.stle.pstr;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.SwitchCompat;
import android.widget.TextView;

import com.apmarket.ios.dialer.screen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as a phone's launcher would, under Robolectric, and prints what the home screen
 * shows. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() {
        Activity launcher = Robolectric.buildActivity(StartApps.class).setup().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        System.out.println("Screen: " + home.getClass().getSimpleName());
        for (int id : new int[]{R.id.incomingcallswitch, R.id.outgoingcallswitch}) {
            SwitchCompat callSwitch = home.findViewById(id);
            System.out.println("Switch: " + callSwitch.getText() + " [" + (callSwitch.isChecked() ? "on" : "off") + "]");
        }
        for (int id : new int[]{R.id.changebgcard, R.id.changeringtonecard}) {
            System.out.println("Card: " + ((TextView) ((CardView) home.findViewById(id)).getChildAt(0)).getText());
        }
    }
}
