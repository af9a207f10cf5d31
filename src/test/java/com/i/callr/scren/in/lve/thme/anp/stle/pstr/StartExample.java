/*
 * Replays a launch: the launcher activity is set up, the intent it started is taken from its
 * Robolectric shadow, and that intent builds the home activity, whose two call switches and two
 * cards are then printed.
 */
package com.i.callr.scren.in.lve.thme.anp.stle.pstr;

import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.CardView;
import android.support.v7.widget.SwitchCompat;
import android.widget.TextView;

import com.apmarket.ios.dialer.screen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app as a launcher would, under Robolectric, and prints what the home screen shows. */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() {
        StartApps launcher = Robolectric.buildActivity(StartApps.class).setup().get();
        // getNextStartedActivity hands back the intent that the launcher started during setup, or
        // null if it started none.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        System.out.println("Screen: " + home.getClass().getSimpleName());
        for (SwitchCompat callSwitch : new SwitchCompat[]{home.incomingCallSwitch, home.outgoingCallSwitch}) {
            System.out.println("Switch: " + callSwitch.getText() + " [" + (callSwitch.isChecked() ? "on" : "off") + "]");
        }
        for (CardView card : new CardView[]{home.changeBackgroundCard, home.changeRingtoneCard}) {
            // The card's label is read from its first child, so the card's layout must put a
            // TextView first or this cast fails.
            System.out.println("Card: " + ((TextView) card.getChildAt(0)).getText());
        }
    }
}
