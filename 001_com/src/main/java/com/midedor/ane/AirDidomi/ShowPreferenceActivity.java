/*
 * Hosts the Didomi preferences screen in its own activity. Each start reads the page choice that
 * showPreferences put in the launching intent, registers listeners that finish the activity when
 * the SDK reports the notice or preferences hidden, then asks the SDK to show purposes or vendors.
 */
package com.midedor.ane.AirDidomi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import io.didomi.sdk.Didomi;
import io.didomi.sdk.events.EventListener;
import io.didomi.sdk.events.HideNoticeEvent;
import io.didomi.sdk.events.HidePreferencesEvent;

public class ShowPreferenceActivity extends FragmentActivity {

    private EventListener hideNoticeListener;
    private EventListener hidePreferencesListener;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart()
    {
        // This runs on every start and registers two listeners with the SDK; onStop removes them.
        super.onStart();
        try {
            Intent intent = getIntent();
            if(intent == null) {
                Log.i("ShowPreferenceActivity", "Intent is null");
                return;
            }
            // The key must match the one AirDidomiExtensionContext.showPreferences builds; a
            // missing intent or bundle returns before any listener is added or any screen shown.
            Bundle bundle = intent.getBundleExtra(getPackageName() + "params");

            if(bundle == null) {
                Log.i("ShowPreferenceActivity", "Bundle is null");
                return;
            }

            // Either hide callback finishes this activity, so it does not stay open once the SDK
            // reports its screen hidden.
            Didomi.getInstance().addEventListener(hideNoticeListener = new EventListener() {
                @Override
                public void hideNotice(HideNoticeEvent event) {
                    finish();
                }
            });

            Didomi.getInstance().addEventListener(hidePreferencesListener = new EventListener() {
                @Override
                public void hidePreferences(HidePreferencesEvent event) {
                    finish();
                }
            });

            // A 'p', or no ptype at all, opens purposes; any other character, such as the 'v' the
            // context sends, opens vendors.
            if (bundle.getChar("ptype", 'p') == 'p') {
                Didomi.getInstance().showPreferences(this, "purposes");
            } else {
                Didomi.getInstance().showPreferences(this, "vendors");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop()
    {
        Didomi.getInstance().removeEventListener(hideNoticeListener);
        Didomi.getInstance().removeEventListener(hidePreferencesListener);
        super.onStop();
    }
}
