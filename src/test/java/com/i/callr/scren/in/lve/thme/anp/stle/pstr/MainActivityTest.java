/*
 * Drives the home screen under Robolectric and checks its effects through shared state: stored
 * preferences, the two receivers' enabled states, started activities, dialogs, toasts and logs.
 * Some tests first reset static fields such as AdCounter.clickCount and
 * StartupTasks.permissionsAsked, because static values persist between activity instances in one
 * run.
 */
package com.i.callr.scren.in.lve.thme.anp.stle.pstr;

import static android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
import static android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.apmarket.ios.dialer.screen.R;
import com.i.callr.scren.in.lve.thme.anp.stle.pstr.helpers.PrefsHelper;
import com.i.callr.scren.in.lve.thme.anp.stle.pstr.receivers.IncomingBroadcastReceiver;
import com.i.callr.scren.in.lve.thme.anp.stle.pstr.receivers.OutgoingBroadcastReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Takes MainActivity through create, start and resume, so the resume-time startup tasks have
     * already run when a test looks.
     */
    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Reads the package manager's enabled setting for a receiver, the value that StartupTasks and
     * the switches write.
     */
    private int state(Class<?> receiver) {
        return app.getPackageManager().getComponentEnabledSetting(new ComponentName(app, receiver));
    }

    /**
     * Returns the class name of the next activity started by the given one. Each call consumes
     * that intent from the shadow's queue.
     */
    private String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void launcherOpensTheHomeScreenAndCloses() {
        Activity launcher = Robolectric.buildActivity(StartApps.class).setup().get();
        assertEquals(MainActivity.class.getName(), next(launcher));
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void firstRunTurnsBothSwitchesOn() {
        // With nothing stored, starting the screen leaves both switches on, both receivers enabled
        // and background index 0 stored.
        MainActivity home = start();
        assertTrue(home.incomingCallSwitch.isChecked());
        assertTrue(home.outgoingCallSwitch.isChecked());
        assertEquals(COMPONENT_ENABLED_STATE_ENABLED, state(IncomingBroadcastReceiver.class));
        assertEquals(COMPONENT_ENABLED_STATE_ENABLED, state(OutgoingBroadcastReceiver.class));
        assertEquals("0", PrefsHelper.getPreference(app, PrefsHelper.backgroundIndexKey, null));
    }

    @Test
    public void eachSwitchStoresItsChoiceAndSetsItsReceiver() {
        MainActivity home = start();
        SwitchCompat[] switches = {home.incomingCallSwitch, home.outgoingCallSwitch};
        String[] keys = {PrefsHelper.incomingCallKey, PrefsHelper.outgoingCallKey};
        Class<?>[] receivers = {IncomingBroadcastReceiver.class, OutgoingBroadcastReceiver.class};
        // Turning each switch off and then on checks that a change reaches both its key and its
        // receiver's enabled state right away, without a resume in between.
        for (int i = 0; i < 2; i++) {
            switches[i].setChecked(false);
            assertEquals("false", PrefsHelper.getPreference(app, keys[i], null));
            assertEquals(COMPONENT_ENABLED_STATE_DISABLED, state(receivers[i]));
            switches[i].setChecked(true);
            assertEquals("true", PrefsHelper.getPreference(app, keys[i], null));
            assertEquals(COMPONENT_ENABLED_STATE_ENABLED, state(receivers[i]));
        }
    }

    @Test
    public void interstitialShowsByTheMaxClicksCountAndTheCounterResets() {
        View card = start().changeBackgroundCard;
        // The counter is static and earlier clicks may have advanced it. Old toasts are cleared so
        // the loop stops only on this test's toast.
        AdCounter.clickCount = 0;
        ShadowToast.reset();
        // The loop stops at the first toast, so the test holds for any threshold up to maxClicks.
        for (int i = 0; i < AdCounter.maxClicks && ShadowToast.getLatestToast() == null; i++) {
            card.performClick();
        }
        // In this run the interstitial appears as this toast, and showing it sets the counter back
        // to 0.
        assertEquals("Interstitial ad", ShadowToast.getTextOfLatestToast());
        assertEquals(0, AdCounter.clickCount);
    }

    @Test
    public void nativeAdFillsItsLayout() {
        MainActivity home = start();
        // The title is looked up inside the native ad container, so a view with the same id
        // elsewhere can't satisfy the check.
        TextView title = home.findViewById(R.id.native_ad_container).findViewById(R.id.native_ad_title);
        assertEquals("Sample ad", title.getText().toString());
        // One child in the AdChoices container shows that the ad's choices view was added.
        assertEquals(1, ((LinearLayout) home.findViewById(R.id.ad_choices_container)).getChildCount());
    }

    @Test
    public void writeSettingsDialogOpensTheSystemPageAndAsksAgain() {
        // Write-settings access is denied through app ops before the start, so the home screen
        // opens its dialog asking for it.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        MainActivity home = start();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs anything the click posted before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The settings page is started for a result, and its package URI points the system at this
        // app's own setting.
        ShadowActivity.IntentForResult page = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, page.intent.getAction());
        assertEquals("package:" + app.getPackageName(), page.intent.getDataString());
        // Returning cancelled while access is still denied must bring the dialog back, now with a
        // try again button.
        shadowOf(home).receiveResult(page.intent, Activity.RESULT_CANCELED, null);
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("try again", again.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void cardsOpenTheirScreensAndBackOpensMoreApps() {
        MainActivity home = start();
        // Each card starts its own screen. Back then starts MoreApps and finishes the home screen.
        home.changeBackgroundCard.performClick();
        assertEquals(ChangeBackgroundActivity.class.getName(), next(home));
        home.changeRingtoneCard.performClick();
        assertEquals(RingtoneFolderActivity.class.getName(), next(home));
        home.onBackPressed();
        assertEquals(MoreApps.class.getName(), next(home));
        assertTrue(home.isFinishing());
    }

    @Test
    public void resumeKeepsAStoredOffAndAsksForMissingPermissions() {
        // Marks the first run as done and stores incoming as off, so the start must keep that
        // choice instead of restoring defaults.
        PrefsHelper.setPreference(app, PrefsHelper.firstRunKey, "false");
        PrefsHelper.setPreference(app, PrefsHelper.incomingCallKey, "false");
        // Every listed permission is granted and then contacts is denied, so exactly that one is
        // missing.
        shadowOf(app).grantPermissions(StartupTasks.runtimePermissions);
        shadowOf(app).denyPermissions(Manifest.permission.READ_CONTACTS);
        // The static flag may still be set from an earlier test, which would block the request.
        StartupTasks.permissionsAsked = false;
        MainActivity home = start();
        assertFalse(home.incomingCallSwitch.isChecked());
        assertEquals(COMPONENT_ENABLED_STATE_DISABLED, state(IncomingBroadcastReceiver.class));
        assertEquals(COMPONENT_ENABLED_STATE_ENABLED, state(OutgoingBroadcastReceiver.class));
        // The request holds only the missing permission.
        assertArrayEquals(new String[]{Manifest.permission.READ_CONTACTS}, shadowOf(home).getLastRequestedPermission().requestedPermissions);
        // A single AnalyticsTracker log line shows that tracking started once during the start.
        assertEquals(1, ShadowLog.getLogsForTag("AnalyticsTracker").size());
    }
}
