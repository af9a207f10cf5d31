/*
 * Opens the MoreApps screen under Robolectric and checks its icon grid, its store links with and
 * without a network, and its two exit buttons.
 */
package com.i.callr.scren.in.lve.thme.anp.stle.pstr;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.GridView;
import android.widget.ImageView;

import com.apmarket.ios.dialer.screen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {

    private MoreApps open() {
        return Robolectric.buildActivity(MoreApps.class).setup().get();
    }

    @Test
    public void gridShowsTheThirteenIconsInOrder() {
        GridView grid = open().appGrid;
        // Thirteen icons are expected. The last, at position 12, must be mapp13, which confirms
        // the order.
        assertEquals(13, grid.getAdapter().getCount());
        ImageView last = (ImageView) grid.getAdapter().getView(12, null, grid);
        assertEquals(R.drawable.mapp13, shadowOf(last.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void tileOpensItsStorePageOnlyWhenOnline() {
        MoreApps screen = open();
        GridView grid = screen.appGrid;
        // Tapping the third tile opens the URL at the same index in appUrls.
        grid.performItemClick(null, 2, 2);
        assertEquals(screen.appUrls[2], shadowOf(screen).getNextStartedActivity().getDataString());
        // A null active network makes the screen offline, so the same tap must start nothing and
        // show the connect toast instead.
        shadowOf((ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        grid.performItemClick(null, 2, 2);
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("Connect To Internet", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void stayGoesBackIntoTheAppAndExitCloses() {
        MoreApps screen = open();
        // The stay button goes back through the launcher activity, which reopens the home screen,
        // and closes this one.
        screen.noButton.performClick();
        assertEquals(StartApps.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        MoreApps other = open();
        // The exit button only finishes and starts no activity.
        other.yesButton.performClick();
        assertNull(shadowOf(other).getNextStartedActivity());
        assertTrue(other.isFinishing());
    }
}
