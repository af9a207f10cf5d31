/*
 * Shows the in-call screen for an outgoing call whose number arrives as an intent extra under
 * CallHelper.numberExtra. onCreate binds the views, adds a banner ad only when a network is
 * connected, fills the background list through CallHelper and registers a PhoneStateListener that
 * only logs call-state changes. onResume fills in the number, contact name and photo, starts the
 * timer and applies the background chosen by the stored index. The buttons end the call, toggle
 * the speaker and microphone through AudioManager, or open the dialer and a contact picker;
 * onDestroy unregisters the listener.
 */
package com.i.callr.scren.in.lve.thme.anp.stle.pstr;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v7.app.AppCompatActivity;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.apmarket.ios.dialer.screen.R;
import com.i.callr.scren.in.lve.thme.anp.stle.pstr.helpers.CallHelper;
import com.i.callr.scren.in.lve.thme.anp.stle.pstr.helpers.PrefsHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class OutgoingCallActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView declineButton;
    ImageView loudspeakerButton;
    ImageView dialpadButton;
    ImageView contactButton;
    ImageView muteButton;
    CircleImageView callerImage;
    TextView callerNameView;
    TextView callerNumberView;
    Chronometer callTimer;
    FrameLayout topFrameLayout;
    String phoneNumber;
    Uri photoUri = null;
    LinearLayout topDownLayout;
    private com.facebook.ads.AdView bannerAd;
    private PhoneStateListener phoneStateListener;

    /**
     * Filled by CallHelper.loadBackgrounds in onCreate and indexed in onResume by the stored
     * background index.
     */
    private ArrayList<Integer> backgroundResIds = new ArrayList<>();

    private void bindClickListeners() {
        declineButton.setOnClickListener(this);
        loudspeakerButton.setOnClickListener(this);
        dialpadButton.setOnClickListener(this);
        contactButton.setOnClickListener(this);
        muteButton.setOnClickListener(this);
    }

    private void bindViews(OutgoingCallActivity oc) {
        declineButton = (ImageView) oc.findViewById(R.id.imgdecline);
        callerImage = (CircleImageView) oc.findViewById(R.id.callerimage);
        callerNameView = (TextView) oc.findViewById(R.id.lblcallername);
        callerNumberView = (TextView) oc.findViewById(R.id.lblcallernumber);
        callTimer = (Chronometer) oc.findViewById(R.id.lblcalltimer);
        topDownLayout = (LinearLayout) oc.findViewById(R.id.topdownlayout);
        topFrameLayout = (FrameLayout) oc.findViewById(R.id.topframayout);
        loudspeakerButton = (ImageView) oc.findViewById(R.id.imgloudspeaker);
        dialpadButton = (ImageView) oc.findViewById(R.id.imgdialpad);
        contactButton = (ImageView) oc.findViewById(R.id.imgcontact);
        muteButton = (ImageView) oc.findViewById(R.id.imgmutemicrophone);
    }

    /**
     * Null is tested first because getActiveNetworkInfo returns null when there is no default
     * network; the info is fetched again for each test.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgdecline:
                // The timer is stopped before CallHelper.endCall, so the shown duration freezes
                // when the user ends the call.
                callTimer.stop();
                CallHelper.endCall(OutgoingCallActivity.this);
                break;
            case R.id.imgloudspeaker:

                // The speaker state is read from AudioManager rather than kept in a field, and the
                // icon is set to the state after the toggle. The mode is set to MODE_IN_CALL on
                // both paths before switching.
                AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                if (!audioManager.isSpeakerphoneOn()) {
                    audioManager.setMode(AudioManager.MODE_IN_CALL);
                    audioManager.setSpeakerphoneOn(true);
                    loudspeakerButton.setImageResource(R.drawable.ic_loud_speaker);
                } else {
                    audioManager.setMode(AudioManager.MODE_IN_CALL);
                    audioManager.setSpeakerphoneOn(false);
                    loudspeakerButton.setImageResource(R.drawable.ic_loud_speaker_off);
                }

                break;
            case R.id.imgdialpad:
                startActivity(new Intent(Intent.ACTION_DIAL));
                break;
            case R.id.imgcontact:
                // Started with startActivity rather than startActivityForResult, so the picked
                // contact is never read back here.
                Intent contactIntent = new Intent(Intent.ACTION_PICK);
                contactIntent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
                startActivity(contactIntent);
                break;
            case R.id.imgmutemicrophone:
                AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                // Same pattern as the speaker: the current mute state from AudioManager decides
                // the toggle, and the icon follows the new state.
                if (am.isMicrophoneMute()) {
                    am.setMode(AudioManager.MODE_IN_CALL);
                    am.setMicrophoneMute(false);
                    muteButton.setImageResource(R.drawable.ic_mic_on);
                } else {
                    am.setMode(AudioManager.MODE_IN_CALL);
                    am.setMicrophoneMute(true);
                    muteButton.setImageResource(R.drawable.ic_mic_off);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_outgoing_call);

        // getExtras returns null when the intent carries no extras, so starting this screen
        // without the number extra throws NullPointerException here.
        phoneNumber = getIntent().getExtras().getString(CallHelper.numberExtra);
        bindViews(OutgoingCallActivity.this);
        // initialize the Banner Ads here
        this.bannerAd = new com.facebook.ads.AdView(this, "YOUR_BANNER_AD_PLACEMENT_ID", com.facebook.ads.AdSize.c);
        FrameLayout adContainer = (FrameLayout) findViewById(R.id.banner_container);
        if (isNetworkAvailable()) {
            adContainer.addView(bannerAd);
            bannerAd.a();
        }
        bindClickListeners();
        // Must run before onResume, which reads from this list by index.
        CallHelper.loadBackgrounds(backgroundResIds);

        // Any exception while creating or registering the listener is swallowed, and the activity
        // then runs without call-state logging. If the listener was never assigned, the null check
        // in onDestroy skips unregistering it.
        try {

            phoneStateListener = new PhoneStateListener() {
                @Override
                public void onCallStateChanged(int state, String incomingNumber) {

                    if (state == TelephonyManager.CALL_STATE_RINGING) {
                        Log.e("State:", "Ring");
                    } else if (state == TelephonyManager.CALL_STATE_IDLE) {
                        Log.e("State:", "idle");
                    } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                        Log.e("State:", "off");

                    }

                    super.onCallStateChanged(state, incomingNumber);
                }
            };

            TelephonyManager mgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            if (mgr != null) {
                mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            }
        } catch (Exception e) {
        }

    }

    @Override
    protected void onDestroy() {
        if (bannerAd != null) {
            bannerAd.b();
        }
        TelephonyManager mgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        if (mgr != null && phoneStateListener != null) {
            // LISTEN_NONE stops callbacks to this listener, so the telephony service no longer
            // calls into the destroyed activity.
            mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The contact name and photo are looked up again on each resume, so a change made while
        // the picker or dialer was in front shows up on return.
        callerNumberView.setText(phoneNumber);
        callerNameView.setText(CallHelper.getContactName(phoneNumber, this));
        photoUri = CallHelper.getContactPhotoUri(phoneNumber, this);
        // With no photo URI for the number, the default contact drawable is shown.
        if (photoUri == null) {
            callerImage.setImageResource(R.drawable.contact_default);
        } else {
            callerImage.setImageURI(photoUri);
        }
        // The chronometer base is not set here, so it keeps its value from when the view was
        // created. The elapsed time counts from then, and start on a later resume continues rather
        // than restarting. The format "%s" shows the time with no surrounding text.
        callTimer.start();
        callTimer.setFormat("%s");
        // The stored index is a string parsed with parseInt, and the default "0" picks the first
        // loaded background. Example: a stored "2" selects backgroundResIds.get(2), which needs at
        // least three entries; a non-numeric value throws NumberFormatException.
        topFrameLayout.setBackgroundResource(backgroundResIds.get(Integer.parseInt(PrefsHelper.getPreference(getApplicationContext(), PrefsHelper.backgroundIndexKey, "0"))));
    }
}
