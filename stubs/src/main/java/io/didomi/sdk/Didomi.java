/*
 * Mimics the consent SDK as a synchronous singleton: initialize loads the notice's vendor and
 * purpose ids as disabled, and later calls read or overwrite those maps. Unlike the real SDK,
 * which stores choices on the device, every initialize starts from nothing.
 */
package io.didomi.sdk;

import android.app.Application;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import io.didomi.sdk.events.ConsentChangedEvent;
import io.didomi.sdk.events.EventListener;
import io.didomi.sdk.events.HidePreferencesEvent;
import io.didomi.sdk.events.ShowPreferencesEvent;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the consent SDK. State lives in memory; the notice (vendors, purposes, texts by
 * language) is notice.json beside this class. It draws no screen.
 */
public class Didomi {
    private static final String TAG = "Didomi";
    private static final List<String> EEA_COUNTRIES = Arrays.asList("AT", "BE", "BG", "HR", "CY",
            "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT", "LV", "LT", "LU", "MT", "NL",
            "PL", "PT", "RO", "SK", "SI", "ES", "SE", "IS", "LI", "NO");
    private static Didomi instance;

    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private final List<Runnable> readyCallbacks = new ArrayList<>();
    private final List<Runnable> errorCallbacks = new ArrayList<>();
    private final Map<String, Boolean> vendors = new LinkedHashMap<>();
    private final Map<String, Boolean> purposes = new LinkedHashMap<>();
    private Boolean ready;
    private JSONObject texts;
    private String language;
    private boolean choiceMade;

    public static synchronized Didomi getInstance() {
        if (instance == null) {
            instance = new Didomi();
        }
        return instance;
    }

    /** Ready when the API key and the notice id are given, else failed. */
    public synchronized void initialize(Application application, DidomiInitializeParameters parameters)
            throws Exception {
        Log.i(TAG, "initialize apiKey=" + parameters.apiKey + " noticeId=" + parameters.noticeId
                + " language=" + parameters.languageCode);
        ready = !isEmpty(parameters.apiKey) && !isEmpty(parameters.noticeId);
        if (ready) {
            JSONObject notice;
            try (InputStream in = Didomi.class.getResourceAsStream("notice.json")) {
                notice = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            fill(vendors, notice.getJSONArray("vendors"));
            fill(purposes, notice.getJSONArray("purposes"));
            texts = notice.getJSONObject("texts");
            language = parameters.languageCode;
            choiceMade = false;
        }
        // Ready or error callbacks run at once, inside initialize and on the caller's thread,
        // whereas the real SDK finishes initializing in the background and calls them later.
        for (Runnable callback : ready ? readyCallbacks : errorCallbacks) {
            callback.run();
        }
        readyCallbacks.clear();
        errorCallbacks.clear();
    }

    public synchronized void onReady(Runnable callback) {
        whenKnown(callback, true, readyCallbacks);
    }

    public synchronized void onError(Runnable callback) {
        whenKnown(callback, false, errorCallbacks);
    }

    public CurrentUserStatus getCurrentUserStatus() {
        checkReady("getCurrentUserStatus");
        String country = Locale.getDefault().getCountry();
        // The regulation follows only the device locale's country, not the user's location as the
        // real SDK determines it.
        Regulation regulation = EEA_COUNTRIES.contains(country) ? Regulation.GDPR : Regulation.NONE;
        return new CurrentUserStatus(regulation, vendors, purposes);
    }

    public boolean shouldUserStatusBeCollected() {
        return getCurrentUserStatus().getRegulation() != Regulation.NONE && !choiceMade;
    }

    public boolean setUserAgreeToAll() {
        return setAll(true, "setUserAgreeToAll");
    }

    public boolean setUserDisagreeToAll() {
        return setAll(false, "setUserDisagreeToAll");
    }

    /** Forgets the user's choice: every status is disabled again and the user is to be asked. */
    public void reset() {
        checkReady("reset");
        vendors.replaceAll((id, enabled) -> false);
        purposes.replaceAll((id, enabled) -> false);
        choiceMade = false;
    }

    public void addEventListener(EventListener listener) {
        Log.i(TAG, "addEventListener");
        listeners.add(listener);
    }

    public void removeEventListener(EventListener listener) {
        Log.i(TAG, "removeEventListener");
        listeners.remove(listener);
    }

    /** The text in the language given at initialize, else in English; an unknown key gives the key. */
    public String getTranslatedText(String key) {
        checkReady("getTranslatedText " + key);
        JSONObject text = texts.optJSONObject(key);
        if (text == null) {
            return key;
        }
        return language != null && text.has(language) ? text.optString(language) : text.optString("en", key);
    }

    /** The stand-in draws no screen: the preferences are shown and closed at once. */
    public void showPreferences(FragmentActivity activity, String view) {
        checkReady("showPreferences " + view);
        for (EventListener listener : listeners) {
            listener.showPreferences(new ShowPreferencesEvent());
        }
        for (EventListener listener : listeners) {
            listener.hidePreferences(new HidePreferencesEvent());
        }
    }

    private void whenKnown(Runnable callback, boolean outcome, List<Runnable> pending) {
        if (ready == null) {
            pending.add(callback);
        } else if (ready == outcome) {
            callback.run();
        }
    }

    private boolean setAll(boolean enabled, String call) {
        checkReady(call);
        boolean changed = vendors.containsValue(!enabled) || purposes.containsValue(!enabled);
        vendors.replaceAll((id, value) -> enabled);
        purposes.replaceAll((id, value) -> enabled);
        choiceMade = true;
        if (changed) {
            for (EventListener listener : listeners) {
                listener.consentChanged(new ConsentChangedEvent());
            }
        }
        return changed;
    }

    private void checkReady(String call) {
        Log.i(TAG, call);
        if (!Boolean.TRUE.equals(ready)) {
            throw new IllegalStateException("Didomi SDK is not ready");
        }
    }

    private static void fill(Map<String, Boolean> statuses, JSONArray ids) throws Exception {
        statuses.clear();
        for (int i = 0; i < ids.length(); i++) {
            statuses.put(ids.getString(i), false);
        }
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
