/*
 * Tests the AirDidomi extension through AirHost, as ActionScript would use it: initialize queues
 * on_ready or on_error, and the consent queries answer a Boolean or null. Each test launches a
 * fresh activity and creates a fresh context. The default locale, which decides whether consent is
 * required, is captured when the test instance is built and restored after each test.
 * AirHost.events clears what it reads, so each assertion sees only the events since the previous
 * drain.
 */
package com.midedor.ane.AirDidomi;

import static air.com.midedor.games.SongPop2.AirHost.call;
import static air.com.midedor.games.SongPop2.AirHost.events;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import air.com.midedor.games.SongPop2.AirHost;
import air.com.midedor.games.SongPop2.BuildConfig;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class AirDidomiExtensionTest {
    /**
     * Captured per test instance before any test changes it, so restoreLocale can put it back.
     */
    private final Locale locale = Locale.getDefault();
    private Activity activity;
    private FREContext context;

    @Before
    public void setUp() throws Exception {
        activity = AirHost.launch();
        context = AirHost.context("com.midedor.ane.AirDidomi.AirDidomiExtension", "");
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    /**
     * initialize itself must return null; the events it queued, such as on_ready or on_error, are
     * returned and drained.
     */
    private List<String> initialize(String apiKey, String language) {
        assertNull(call(context, "initialize", apiKey, "notice-1", language));
        return events(context);
    }

    /**
     * The Boolean a function returned, or null when it returned no FREObject; the tests read null
     * as not ready or unknown id.
     */
    private Boolean answer(String function, Object... args) throws Exception {
        FREObject result = call(context, function, args);
        return result == null ? null : result.getAsBool();
    }

    /**
     * True when any log line under the tag has exactly this message; lines accumulate across calls
     * until ShadowLog.clear.
     */
    private static boolean logged(String tag, String message) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.equals(message));
    }

    @Test
    public void initializeAnswersReadyOrErrorAndEveryQueryIsNullUntilReady() throws Exception {
        // An empty API key fails: the only event is on_error with an empty level, and every query
        // then answers null.
        assertEquals(List.of("on_error "), initialize("", "en"));
        assertNull(answer("isConsentRequired"));
        assertNull(answer("shouldConsentBeCollected"));
        assertNull(answer("isVendorConsentEnabled", "google"));
        assertNull(answer("isPurposeAllowed", "cookies"));
        assertNull(answer("setAllConsent", true));
        assertNull(call(context, "getText"));

        // A second initialize on the same context, with a key, succeeds, and a vendor with no
        // consent given yet answers false rather than null.
        assertEquals(List.of("on_ready "), initialize("api-key", "en"));
        assertFalse(answer("isVendorConsentEnabled", "google"));
    }

    @Test
    public void consentIsRequiredInTheEeaAndCollectedUntilTheUserChooses() throws Exception {
        // A French locale makes consent required and still to be collected.
        Locale.setDefault(Locale.FRANCE);
        initialize("api-key", "fr");
        assertTrue(answer("isConsentRequired"));
        assertTrue(answer("shouldConsentBeCollected"));
        call(context, "setAllConsent", false);
        assertFalse(answer("shouldConsentBeCollected"));
        // resetUser forgets the choice, so consent must be collected again.
        call(context, "resetUser");
        assertTrue(answer("shouldConsentBeCollected"));

        // Switching to the US without reinitializing makes both queries answer false, so the
        // locale is read at each query.
        Locale.setDefault(Locale.US);
        assertFalse(answer("isConsentRequired"));
        assertFalse(answer("shouldConsentBeCollected"));
    }

    @Test
    public void setAllConsentAnswersWhetherTheChoiceChangedAndResetUserForgetsIt() throws Exception {
        initialize("api-key", "en");
        assertTrue(answer("setAllConsent", true));
        assertTrue(answer("isVendorConsentEnabled", "google"));
        assertTrue(answer("isPurposeAllowed", "cookies"));
        // Setting the same choice a second time answers false, because nothing changed.
        assertFalse(answer("setAllConsent", true));

        assertTrue(answer("setAllConsent", false));
        assertFalse(answer("isVendorConsentEnabled", "google"));
        assertFalse(answer("isPurposeAllowed", "cookies"));

        call(context, "setAllConsent", true);
        // After resetUser the earlier all-true choice is gone, and the vendor answers false again.
        call(context, "resetUser");
        assertFalse(answer("isVendorConsentEnabled", "google"));
    }

    @Test
    public void emptyIdsAnswerFalseAndUnknownIdsNull() throws Exception {
        initialize("api-key", "en");
        assertFalse(answer("isVendorConsentEnabled", ""));
        assertFalse(answer("isPurposeAllowed", ""));
        // Empty ids answer false, and the empty purpose id is also logged under AirDidomi; unknown
        // ids answer null instead.
        assertTrue(logged("AirDidomi", "Passed empty purposeId to the function isPurposeAllowed."));
        assertNull(answer("isVendorConsentEnabled", "no-such-vendor"));
        assertNull(answer("isPurposeAllowed", "no-such-purpose"));
    }

    @Test
    public void showPreferencesOpensTheSdksScreenThatFinishesWhenHidden() {
        initialize("api-key", "en");
        for (String page : new String[] {"vendors", "purposes"}) {
            call(context, "showPreferences", page);
            Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
            assertEquals(ShowPreferenceActivity.class.getName(), intent.getComponent().getClassName());
            // The intent's bundle, stored under the application id plus params, carries ptype: 'v'
            // for the vendors page and 'p' for purposes.
            char type = intent.getBundleExtra(BuildConfig.APPLICATION_ID + "params").getChar("ptype");
            assertEquals(page.equals("vendors") ? 'v' : 'p', type);

            ActivityController<ShowPreferenceActivity> screen =
                    Robolectric.buildActivity(ShowPreferenceActivity.class, intent).setup();
            // Building the screen logs the page under Didomi, and the screen is already finishing
            // once setup returns.
            assertTrue(logged("Didomi", "showPreferences " + page));
            assertTrue(screen.get().isFinishing());

            // Logs are cleared so that the count below sees only what pausing and stopping the
            // screen logged: exactly two removeEventListener lines.
            ShadowLog.clear();
            screen.pause().stop();
            assertEquals(2, ShadowLog.getLogsForTag("Didomi").stream()
                    .filter(item -> item.msg.equals("removeEventListener")).count());
        }
    }

    @Test
    public void listenedEventsReachActionScriptUntilRemoved() {
        initialize("api-key", "en");
        call(context, "addEventListener", "on_consent_changed");
        call(context, "addEventListener", "on_preferences_show");
        call(context, "setAllConsent", true);
        // Only the listened consent change arrives; on_preferences_show is listened to, but
        // setAllConsent does not raise it.
        assertEquals(List.of("on_consent_changed "), events(context));

        call(context, "removeEventListener", "on_consent_changed");
        call(context, "setAllConsent", false);
        call(context, "removeEventListener", "on_preferences_show");
        // After removal nothing is queued, even though setAllConsent false changes the choice.
        assertEquals(List.of(), events(context));
    }

    @Test
    public void unknownTypesAreRefusedAndASecondAddReplacesTheFirst() {
        initialize("api-key", "en");
        call(context, "addEventListener", "on_ready");
        // on_ready is not a type that can be listened to, so it is refused with a log line.
        assertTrue(logged("AirDidomi", "Incorrect type of listener: on_ready"));

        call(context, "addEventListener", "on_consent_changed");
        // Adding the same type twice still gives one event per change, and a single removal stops
        // it, so the second add replaces the first.
        call(context, "addEventListener", "on_consent_changed");
        call(context, "setAllConsent", true);
        assertEquals(List.of("on_consent_changed "), events(context));
        call(context, "removeEventListener", "on_consent_changed");
        call(context, "setAllConsent", false);
        assertEquals(List.of(), events(context));
    }

    @Test
    public void getTextGivesTheNoticeInTheLanguageGivenAtInitializeElseEnglish() throws Exception {
        initialize("api-key", "fr");
        assertTrue(call(context, "getText").getAsString().startsWith("Nos partenaires"));
        // A second initialize on the same context changes the language; Italian gets the English
        // notice.
        initialize("api-key", "it");
        assertTrue(call(context, "getText").getAsString().startsWith("We and our partners"));
    }
}
