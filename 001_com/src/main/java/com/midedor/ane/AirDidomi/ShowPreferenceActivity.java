package com.midedor.ane.AirDidomi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import io.didomi.sdk.Didomi;
import io.didomi.sdk.events.EventListener;
import io.didomi.sdk.events.HideNoticeEvent;
import io.didomi.sdk.events.HidePreferencesEvent;

/**
 * Hosts the SDK preferences screen and closes itself when the notice or the preferences screen is
 * hidden.
 */
public class ShowPreferenceActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart()
    {
        // This runs on every start, so each start registers two more listeners with the SDK. None
        // of them are ever removed.
        super.onStart();
        try {
            Intent intent = getIntent();
            if(intent == null) {
                Log.i("ShowPreferenceActivity", "Intent is null");
                return;
            }
            // This must match the key built in AirDidomiExtensionContext.showPreferences.
            Bundle bundle = intent.getBundleExtra(getPackageName() + "params");

            if(bundle == null) {
                Log.i("ShowPreferenceActivity", "Bundle is null");
                return;
            }

            Didomi.getInstance().addEventListener(new EventListener() {
                @Override
                public void hideNotice(HideNoticeEvent event) {
                    finish();
                }
            });

            Didomi.getInstance().addEventListener(new EventListener() {
                @Override
                public void hidePreferences(HidePreferencesEvent event) {
                    finish();
                }
            });

            // A missing "ptype" defaults to 'p', which shows purposes; any other character shows
            // vendors.
            if (bundle.getChar("ptype", 'p') == 'p') {
                Didomi.getInstance().showPreferences(this, "purposes");
            } else {
                Didomi.getInstance().showPreferences(this, "vendors");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
