/*
 * Gathers static call-screen helpers: two contact queries that share one lookup by phone number, a
 * fixed list of background drawables, and a hang-up that picks its route by API level. The shared
 * lookup turns any failure or missing row into null. The public methods map that null to an empty
 * name or to no photo.
 */
package com.i.callr.scren.in.lve.thme.anp.stle.pstr.helpers;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.apmarket.ios.dialer.screen.R;

import java.lang.reflect.Method;
import java.util.ArrayList;

/** The call screen's contact lookup, backgrounds and hang-up. */
public class CallHelper {
    /**
     * The number travels under this key in the intent that opens the call screen, so the sender
     * and the reader must use this same constant.
     */
    public static final String numberExtra = "phoneNumber";

    /** The contact's display name, or "" when there is none. */
    public static String getContactName(String number, Context context) {
        String name = lookUpContact(number, context, ContactsContract.PhoneLookup.DISPLAY_NAME);
        return name == null ? "" : name;
    }

    /** The contact's photo, or null. */
    public static Uri getContactPhotoUri(String number, Context context) {
        String photo = lookUpContact(number, context, ContactsContract.PhoneLookup.PHOTO_URI);
        return photo == null ? null : Uri.parse(photo);
    }

    /**
     * Queries the contacts PhoneLookup table for the number, asking for just the one requested
     * column, and returns that column from the first matching row.
     */
    private static String lookUpContact(String number, Context context, String column) {
        Cursor cursor = null;
        try {
            // The number is URI-encoded so characters such as + or # still form a valid path
            // segment.
            Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
            cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null);
            // moveToFirst is false when nothing matches, so an unknown number falls through to
            // null. For example, 5550000 ends up as an empty name.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            // Any failure, such as a missing contacts permission, is logged and treated like no
            // match.
            Log.w("CallHelper", "contact lookup failed", e);
        } finally {
            // The cursor is closed on every path, including the early return inside the try.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /** Adds the call screen's backgrounds, in a fixed order. */
    public static void loadBackgrounds(ArrayList<Integer> list) {
        // This order defines the stored background index: 0 is call_bg1, 1 is call_bg2, and so on.
        list.add(R.drawable.call_bg1);
        list.add(R.drawable.call_bg2);
        list.add(R.drawable.call_bg3);
        list.add(R.drawable.call_bg4);
    }

    /** Ends the current call: TelecomManager from API 28, the telephony service by reflection below. */
    public static void endCall(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                ((TelecomManager) context.getSystemService(Context.TELECOM_SERVICE)).endCall();
            } else {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // Below API 28, the hidden getITelephony method is reached by reflection.
                // setAccessible is needed because that method isn't part of the public API.
                Method getITelephony = TelephonyManager.class.getDeclaredMethod("getITelephony");
                getITelephony.setAccessible(true);
                Object telephony = getITelephony.invoke(telephonyManager);
                telephony.getClass().getMethod("endCall").invoke(telephony);
            }
        } catch (Exception e) {
            // A failure on either route, such as a missing method or permission, is only logged,
            // so the caller can't tell whether the call ended.
            Log.e("CallHelper", "could not end the call", e);
        }
    }
}
