/*
 * Reacts to phone-state broadcasts and passes only the ringing state to the outgoing receiver's
 * shared opener, so incoming and outgoing calls open the same screen.
 */
package com.i.callr.scren.in.lve.thme.anp.stle.pstr.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

/** Opens the call screen with the caller's number when the phone rings. */
public class IncomingBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Idle and off-hook states are ignored. The number is null when the broadcast carries no
        // number extra.
        if (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(intent.getAction())
                && TelephonyManager.EXTRA_STATE_RINGING.equals(intent.getStringExtra(TelephonyManager.EXTRA_STATE))) {
            OutgoingBroadcastReceiver.openCallScreen(context, intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER));
        }
    }
}
