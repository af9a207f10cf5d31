package com.i.callr.scren.in.lve.thme.anp.stle.pstr;

import static android.Manifest.permission.*;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.i.callr.scren.in.lve.thme.anp.stle.pstr.helpers.PrefsHelper;
import com.i.callr.scren.in.lve.thme.anp.stle.pstr.receivers.IncomingBroadcastReceiver;
import com.i.callr.scren.in.lve.thme.anp.stle.pstr.receivers.OutgoingBroadcastReceiver;

import java.util.ArrayList;
import java.util.List;

/** What the home screen does on each resume, each part called in its own try. */
public class StartupTasks {
    static final String[] runtimePermissions = {READ_PHONE_STATE, READ_CALL_LOG, PROCESS_OUTGOING_CALLS, READ_CONTACTS,
            CALL_PHONE, ANSWER_PHONE_CALLS, READ_EXTERNAL_STORAGE, READ_MEDIA_AUDIO};
    private static boolean overlayPageOpened = false;
    static boolean permissionsAsked = false;

    /** Asks once per run for those that aren't granted: asking again on each resume would loop. */
    public static void checkOnResume(Activity activity, Context context) {
        List<String> missing = new ArrayList<>();
        for (String permission : runtimePermissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty() && !permissionsAsked) {
            permissionsAsked = true;
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), 2);
        }
    }

    /** Sets each receiver from its stored switch; a missing value means on. */
    public static void refreshOnResume(Activity activity, Context context) {
        setReceiverState(context, IncomingBroadcastReceiver.class, PrefsHelper.incomingCallKey);
        setReceiverState(context, OutgoingBroadcastReceiver.class, PrefsHelper.outgoingCallKey);
    }

    private static void setReceiverState(Context context, Class<?> receiver, String key) {
        boolean on = Boolean.parseBoolean(PrefsHelper.getPreference(context, key, "true"));
        context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, receiver),
                on ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }

    /** From API 23 the call screen needs draw-over-apps access: its page opens once per run. */
    public static void updateOnResume(Activity activity, Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !overlayPageOpened && !Settings.canDrawOverlays(context)) {
            overlayPageOpened = true;
            activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName())));
        }
    }
}
