/*
 * Main settings screen: it binds two switches and two cards, stores the switch choices through
 * PrefsHelper and turns the incoming and outgoing broadcast receivers on or off to match. onCreate
 * sets the layout, starts the native ad, binds the views and then attaches listeners, so every
 * listener sees non-null fields, and finally asks for permission to write system settings. The
 * result of the settings page comes back through onActivityResult, which asks again. onResume runs
 * the startup tasks, writes first-run defaults and re-checks the switches from stored values. Each
 * switch change and card click first goes through showAdIfDue, which works on a click counter held
 * in AdCounter.
 */
package com.i.callr.scren.in.lve.thme.anp.stle.pstr;

import android.Manifest;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.apmarket.ios.dialer.screen.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.i.callr.scren.in.lve.thme.anp.stle.pstr.helpers.PrefsHelper;
import com.i.callr.scren.in.lve.thme.anp.stle.pstr.receivers.IncomingBroadcastReceiver;
import com.i.callr.scren.in.lve.thme.anp.stle.pstr.receivers.OutgoingBroadcastReceiver;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Filled by bindViews and null until onCreate has called it.
     */
    SwitchCompat incomingCallSwitch;
    SwitchCompat outgoingCallSwitch;
    CardView changeBackgroundCard;
    CardView changeRingtoneCard;
    private LinearLayout adView;
    private NativeAd nativeAd;
    /**
     * Looked up only in the ad listener callback, not in onCreate, so it stays null until that
     * callback has run.
     */
    private LinearLayout adContainer;

    /**
     * Returns true only when writing system settings is already allowed. Otherwise it shows a
     * dialog and returns false; its positive button opens the system page for this package with
     * request code 1. When retry is true the dialog uses the wording shown after coming back from
     * that page.
     */
    private boolean requestWriteSettings(boolean retry) {
        // The message and the button text both switch to the retry wording when onActivityResult
        // calls with retry true; the first request from onCreate passes false.
        String message = "need WRITE_SETTINGS permission";
        if (retry)
            message = "you deny the permission";

        String buttonText = "ok";
        if (retry)
            buttonText = "try again";

        // From API 23 on, writing system settings is a special permission granted on a settings
        // page, so canWrite is checked; older versions go through the ordinary permission check
        // below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(this)) {
                new android.support.v7.app.AlertDialog.Builder(this)
                        .setMessage(message)
                        .setPositiveButton(buttonText, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The package URI opens the settings page directly for this app;
                                // request code 1 is the value onActivityResult matches in order to
                                // ask again.
                                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName()));
                                startActivityForResult(intent, 1);
                            }
                        })
                        .setNegativeButton("cancel", null)
                        .create()
                        .show();
            } else {
                return true;
            }
            // Reached only after the dialog is shown; the user's choice arrives later through
            // onActivityResult, so the caller gets false for now.
            return false;
        } else {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_SETTINGS) != PackageManager.PERMISSION_GRANTED) {
                new android.support.v7.app.AlertDialog.Builder(this)
                        .setMessage(message)
                        .setPositiveButton(buttonText, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName()));
                                startActivityForResult(intent, 1);
                            }
                        })
                        .setNegativeButton("cancel", null)
                        .create()
                        .show();
            } else {
                return true;
            }
            return false;
        }
    }

    /**
     * The ad views are only inflated inside the listener callback, so adView stays null until an
     * ad has arrived.
     */
    private void loadNativeAd() {
        // Kept in a field so that the listener below and onDestroy work on the same instance.
        nativeAd = new NativeAd(this, "YOUR_NATIVE_AD_PLACEMENT_ID");
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void a(Ad ad) {
                // Create native UI using the ad metadata.
                adContainer = (LinearLayout) findViewById(R.id.native_ad_container);
                LayoutInflater inflater = LayoutInflater.from(MainActivity.this);
                // Inflated with attachToRoot false and then added explicitly, so the returned view
                // is the ad layout itself and the lookups below search inside it rather than the
                // whole container.
                adView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout, adContainer, false);
                adContainer.addView(adView);

                ImageView nativeAdIcon = (ImageView) adView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
                Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);

                // Set the Text.
                nativeAdTitle.setText(nativeAd.g());
                nativeAdSocialContext.setText(nativeAd.j());
                nativeAdBody.setText(nativeAd.h());
                nativeAdCallToAction.setText(nativeAd.i());

                // Download and display the ad icon.
                NativeAd.downloadAndDisplayImage(nativeAd.e(), nativeAdIcon);

                // Download and display the cover image.
                nativeAdMedia.setNativeAd(nativeAd);

                // Add the AdChoices icon
                LinearLayout adChoicesContainer = (LinearLayout) findViewById(R.id.ad_choices_container);
                // The AdChoices view goes into its own container found on the activity, not inside
                // adView.
                AdChoicesView adChoicesView = new AdChoicesView(MainActivity.this, nativeAd, true);
                adChoicesContainer.addView(adChoicesView);

                // Register the Title and CTA button to listen for clicks.
                List<View> clickableViews = new ArrayList<>();
                // Only the title and the call-to-action button are passed as clickable; the icon,
                // media and body are not in this list.
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                nativeAd.registerViewForInteraction(adContainer, clickableViews);
            }

            @Override
            public void onError(Ad ad, AdError error) {
                // Ad error callback
            }

            @Override
            public void b(Ad ad) {

            }

            @Override
            public void c(Ad ad) {
            }
        });
        nativeAd.b();

    }


    /**
     * Must run after bindViews; with the fields still null, each call here would throw
     * NullPointerException. The activity itself handles both the switch changes and the card
     * clicks.
     */
    private void registerListeners() {
        incomingCallSwitch.setOnCheckedChangeListener(this);
        outgoingCallSwitch.setOnCheckedChangeListener(this);
        changeBackgroundCard.setOnClickListener(this);
        changeRingtoneCard.setOnClickListener(this);
    }
    
    /**
     * onCreate passes this activity. The casts assume activity_main holds these ids with these
     * view types: a wrong type throws ClassCastException, and a missing id leaves the field null.
     */
    private void bindViews(MainActivity ma) {
        incomingCallSwitch = (SwitchCompat) ma.findViewById(R.id.incomingcallswitch);
        outgoingCallSwitch = (SwitchCompat) ma.findViewById(R.id.outgoingcallswitch);
        changeBackgroundCard = (CardView) ma.findViewById(R.id.changebgcard);
        changeRingtoneCard = (CardView) ma.findViewById(R.id.changeringtonecard);
    }



    /**
     * The interstitial shows and the count resets to zero when the count equals maxClicks, or when
     * it equals the value returned by randomBetween(minClicks, maxClicks). That value is evaluated
     * only when the first test fails, so the trigger can come before the count reaches maxClicks.
     * Example: if the count is 3 after the increment, the interstitial shows when maxClicks is 3
     * or when this call's randomBetween returns 3.
     */
    public void showAdIfDue() {
        // Show an interstitial once enough clicks have been counted
        AdCounter.clickCount++;
        if (AdCounter.clickCount == AdCounter.maxClicks ||
                (AdCounter.clickCount == AdCounter.randomBetween(AdCounter.minClicks, AdCounter.maxClicks))) {
            AdCounter.clickCount = 0;
            InterstitialHelper.show(this.getApplicationContext());
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is ignored and the permission is read again instead. If it is now
        // granted, requestWriteSettings(true) returns true silently; otherwise it shows the retry
        // dialog. This repeats for as long as the user keeps choosing try again without granting.
        switch (requestCode) {
            case 1:
                requestWriteSettings(true);
                break;
        }

    }

    @Override
    public void onBackPressed() {
        // Default back handling runs first. Then MoreApps is opened, and finish is called so this
        // screen does not stay underneath it.
        super.onBackPressed();

        startActivity(new Intent(MainActivity.this, MoreApps.class));
        finish();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each switch stores its state as the string "true" or "false", which onResume reads back
        // with Boolean.parseBoolean, and sets the matching receiver component to enabled or
        // disabled; DONT_KILL_APP keeps the process alive while the component state changes. This
        // also fires for the setChecked calls in onResume, not only for taps, so those calls count
        // toward showAdIfDue too.
        switch (buttonView.getId()) {
            case R.id.incomingcallswitch:
                showAdIfDue();
                if (isChecked) {
                    // Store the Incoming Call Switch value in SharedPref
                    PrefsHelper.setPreference(MainActivity.this, PrefsHelper.incomingCallKey, "true");
                    ComponentName comp = new ComponentName(getApplicationContext().getPackageName(), IncomingBroadcastReceiver.class.getName());
                    getApplicationContext().getPackageManager().setComponentEnabledSetting(comp,
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP);
                } else {
                    // Store the Incoming Call Switch value in SharedPref
                    PrefsHelper.setPreference(MainActivity.this, PrefsHelper.incomingCallKey, "false");
                    ComponentName comp = new ComponentName(getApplicationContext().getPackageName(), IncomingBroadcastReceiver.class.getName());
                    getApplicationContext().getPackageManager().setComponentEnabledSetting(comp,
                            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                            PackageManager.DONT_KILL_APP);
                }
                break;
            case R.id.outgoingcallswitch:
                showAdIfDue();
                if (isChecked) {
                    // Store the Outgoing Call Switch value in SharedPref
                    PrefsHelper.setPreference(MainActivity.this, PrefsHelper.outgoingCallKey, "true");
                    ComponentName comp = new ComponentName(getApplicationContext().getPackageName(), OutgoingBroadcastReceiver.class.getName());
                    getApplicationContext().getPackageManager().setComponentEnabledSetting(comp,
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP);
                } else {
                    // Store the Outgoing Call Switch value in SharedPref
                    PrefsHelper.setPreference(MainActivity.this, PrefsHelper.outgoingCallKey, "false");
                    ComponentName comp = new ComponentName(getApplicationContext().getPackageName(), OutgoingBroadcastReceiver.class.getName());
                    getApplicationContext().getPackageManager().setComponentEnabledSetting(comp,
                            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                            PackageManager.DONT_KILL_APP);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Both cards count toward showAdIfDue before their screen is opened.
        switch (v.getId()) {
            case R.id.changebgcard:
                showAdIfDue();
                startActivity(new Intent(MainActivity.this, ChangeBackgroundActivity.class));
                break;
            case R.id.changeringtonecard:
                showAdIfDue();
                startActivity(new Intent(MainActivity.this, RingtoneFolderActivity.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        AnalyticsTracker.init(this, "YOUR_APP_ID" , "IOS 10 Caller (SD)");


        loadNativeAd();
        bindViews(MainActivity.this);
        registerListeners();
        // The boolean result is ignored here; a denied permission is handled by the dialog and
        // onActivityResult.
        requestWriteSettings(false);

    }

    @Override
    protected void onDestroy() {
        // nativeAd is null only if onCreate never reached loadNativeAd.
        if (nativeAd != null) {
            nativeAd.c();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each startup task has its own try block, so an exception in one is printed and the next
        // task still runs.
        try {
            StartupTasks.checkOnResume(this, getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            StartupTasks.refreshOnResume(this, getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            StartupTasks.updateOnResume(this, getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Check Preference States
        if (!PrefsHelper.hasPreference(MainActivity.this, PrefsHelper.firstRunKey)) {
            // Write default values to pref and check switches by default
            PrefsHelper.setPreference(MainActivity.this, PrefsHelper.firstRunKey, "false");
            PrefsHelper.setPreference(MainActivity.this, PrefsHelper.incomingCallKey, "true");
            PrefsHelper.setPreference(MainActivity.this, PrefsHelper.outgoingCallKey, "true");
            PrefsHelper.setPreference(MainActivity.this, PrefsHelper.backgroundIndexKey, "0");
            // The switch listeners are already registered in onCreate. If a switch was unchecked,
            // these setChecked calls therefore fire onCheckedChanged, which stores the preference
            // again and enables the receiver.
            incomingCallSwitch.setChecked(true);
            outgoingCallSwitch.setChecked(true);
        }
        // Set Switch States
        if (Boolean.parseBoolean(PrefsHelper.getPreference(MainActivity.this, PrefsHelper.incomingCallKey, "true"))) {
            incomingCallSwitch.setChecked(true);
        }
        if (Boolean.parseBoolean(PrefsHelper.getPreference(MainActivity.this, PrefsHelper.outgoingCallKey, "true"))) {
            outgoingCallSwitch.setChecked(true);
        }

    }
}
