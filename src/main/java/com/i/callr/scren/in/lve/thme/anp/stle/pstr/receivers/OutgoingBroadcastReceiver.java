package com.i.callr.scren.in.lve.thme.anp.stle.pstr.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.i.callr.scren.in.lve.thme.anp.stle.pstr.OutgoingCallActivity;
import com.i.callr.scren.in.lve.thme.anp.stle.pstr.helpers.CallHelper;

/** Opens the call screen with the dialled number when a call goes out. */
public class OutgoingBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_NEW_OUTGOING_CALL.equals(intent.getAction())) {
            openCallScreen(context, intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER));
        }
    }

    /** Opens OutgoingCallActivity in a new task with the number under CallHelper.numberExtra. */
    static void openCallScreen(Context context, String number) {
        Intent callIntent = new Intent(context, OutgoingCallActivity.class);
        callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        callIntent.putExtra(CallHelper.numberExtra, number);
        context.startActivity(callIntent);
    }
}
