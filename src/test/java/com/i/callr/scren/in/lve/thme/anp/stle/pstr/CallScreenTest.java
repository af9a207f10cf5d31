/*
 * Runs the call screen under Robolectric by sending real broadcasts through the app's receivers
 * and building whichever activity they start. A fake contacts provider and a TelecomManager shadow
 * replace the system services. With them, the tests check the caller's name and photo, the stored
 * background, speaker and mute toggling, and the hang-up count.
 */
package com.i.callr.scren.in.lve.thme.anp.stle.pstr;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.apmarket.ios.dialer.screen.R;
import com.i.callr.scren.in.lve.thme.anp.stle.pstr.helpers.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTelecomManager;

/**
 * The config applies the shadow to every test here, so the app's TelecomManager.endCall reaches
 * EndCallTelecom instead of the system.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CallScreenTest.EndCallTelecom.class)
public class CallScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** One contact: 5551234, Ann, with mapp1 as photo. */
    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // The number is the last path segment because CallHelper appends the encoded number to
            // the lookup URI. Any other number gets an empty cursor, which the app reads as no
            // contact.
            if (uri.getLastPathSegment().equals("5551234")) {
                // The single projected column decides the value. A name query gets Ann, and a
                // photo query gets an android.resource URI to mapp1, which the test reads back as
                // a resource id.
                cursor.addRow(new Object[]{projection[0].equals(ContactsContract.PhoneLookup.DISPLAY_NAME) ? "Ann"
                        : "android.resource://" + getContext().getPackageName() + "/" + R.drawable.mapp1});
            }
            return cursor;
        }

        /**
         * These overrides are required by ContentProvider; the lookup path calls query alone.
         */
        public boolean onCreate() { return true; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Implements(TelecomManager.class)
    public static class EndCallTelecom extends ShadowTelecomManager {
        /**
         * The count is static and raised by each endCall; nothing in this class resets it.
         */
        static int ended;

        @Override
        @Implementation
        public boolean endCall() {
            ended++;
            return true;
        }
    }

    /**
     * Sends the intent to the app's registered receivers and idles the main looper so they handle
     * it. It then builds and fully sets up the activity they started, or returns null when none
     * was started.
     */
    private OutgoingCallActivity broadcast(Intent intent) {
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
        Intent screen = shadowOf(app).getNextStartedActivity();
        return screen == null ? null : Robolectric.buildActivity(OutgoingCallActivity.class, screen).setup().get();
    }

    private OutgoingCallActivity dial(String number) {
        return broadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, number));
    }

    /**
     * Reads back the drawable resource a view's image was created from, so images can be compared
     * as ids.
     */
    private int image(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void outgoingCallShowsTheNumberAndTheContact() {
        // Registers the fake provider under the contacts authority, so CallHelper's PhoneLookup
        // query reaches it.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        OutgoingCallActivity call = dial("5551234");
        assertEquals("5551234", call.callerNumberView.getText().toString());
        assertEquals("Ann", call.callerNameView.getText().toString());
        assertEquals(R.drawable.mapp1, image(call.callerImage));
        // One child in the banner container shows that the screen added its banner view.
        assertEquals(1, ((FrameLayout) call.findViewById(R.id.banner_container)).getChildCount());
        // A number the provider doesn't know yields an empty name and the default contact image.
        OutgoingCallActivity unknown = dial("5550000");
        assertEquals("", unknown.callerNameView.getText().toString());
        assertEquals(R.drawable.contact_default, image(unknown.callerImage));
    }

    @Test
    public void incomingCallOpensTheScreenOnlyWhenRinging() {
        Intent state = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "5557777");
        // The idle state must start nothing, so broadcast returns null here.
        assertNull(broadcast(new Intent(state).putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_IDLE)));
        // The first broadcast used a copy, so state still holds only the number when the ringing
        // state is added here.
        OutgoingCallActivity call = broadcast(state.putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING));
        assertEquals("5557777", call.callerNumberView.getText().toString());
    }

    @Test
    public void pickedBackgroundIsStoredAndShownOnTheCallScreen() {
        ChangeBackgroundActivity picker = Robolectric.buildActivity(ChangeBackgroundActivity.class).setup().get();
        // Clicks the second tile, position 1, with a null view, which the picker's listener
        // doesn't read.
        picker.backgroundGrid.performItemClick(null, 1, 1);
        assertEquals("1", PrefsHelper.getPreference(app, PrefsHelper.backgroundIndexKey, null));
        // The picker closes itself once the choice is stored.
        assertTrue(picker.isFinishing());
        // Any number works here: the background comes from the stored index 1, which maps to
        // call_bg2.
        OutgoingCallActivity call = dial("1");
        assertEquals(R.drawable.call_bg2, shadowOf(call.topFrameLayout.getBackground()).getCreatedFromResId());
    }

    @Test
    public void speakerAndMuteFlipTheirStateAndIconBothWays() {
        OutgoingCallActivity call = dial("1");
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Two rounds: the first click on each button turns it on and the second turns it off. Each
        // pass checks both the audio state and the icon. A muted microphone shows ic_mic_off, and
        // an unmuted one shows ic_mic_on.
        for (boolean on : new boolean[]{true, false}) {
            call.loudspeakerButton.performClick();
            call.muteButton.performClick();
            assertEquals(on, audio.isSpeakerphoneOn());
            assertEquals(on, audio.isMicrophoneMute());
            assertEquals(on ? R.drawable.ic_loud_speaker : R.drawable.ic_loud_speaker_off, image(call.loudspeakerButton));
            assertEquals(on ? R.drawable.ic_mic_off : R.drawable.ic_mic_on, image(call.muteButton));
        }
    }

    @Test
    public void hangUpEndsTheCallAndTheOtherButtonsOpenDialpadAndContacts() {
        OutgoingCallActivity call = dial("1");
        // The hang-up goes through TelecomManager, so the shadow's counter records exactly one
        // end.
        call.declineButton.performClick();
        assertEquals(1, EndCallTelecom.ended);
        call.dialpadButton.performClick();
        // The dialpad and contacts buttons start system intents, which are checked by action only.
        assertEquals(Intent.ACTION_DIAL, shadowOf(call).getNextStartedActivity().getAction());
        call.contactButton.performClick();
        assertEquals(Intent.ACTION_PICK, shadowOf(call).getNextStartedActivity().getAction());
    }
}
