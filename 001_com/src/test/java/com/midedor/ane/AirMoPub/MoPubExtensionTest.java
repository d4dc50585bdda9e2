/*
 * Tests the AirMoPub extension by reading what it passes to the ironSource SDK, logged under the
 * IronSource tag one line per call, and what status events it queues on each context. initialize
 * clears the log, calls AirMoPub_initialize and returns those lines in order; metaData keeps only
 * the setMetaData lines, as a key-to-value map in log order. A fresh activity and main context are
 * made before each test, and the reward and adMobInterstitial contexts are created inside the
 * tests that need them.
 */
package com.midedor.ane.AirMoPub;

import static air.com.midedor.games.SongPop2.AirHost.call;
import static air.com.midedor.games.SongPop2.AirHost.events;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import air.com.midedor.games.SongPop2.AirHost;

import com.adobe.fre.FREContext;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MoPubExtensionTest {
    private static final String EXTENSION = "com.midedor.ane.AirMoPub.MoPubExtension";
    /**
     * The last SDK call of every initialize that reaches init: the app key and the three ad units,
     * in this order.
     */
    private static final String INIT = "init app-key [INTERSTITIAL, BANNER, REWARDED_VIDEO]";
    private FREContext main;

    @Before
    public void setUp() throws Exception {
        AirHost.launch();
        main = AirHost.context(EXTENSION, "");
    }

    /** What reached the ironSource SDK during the call. */
    private List<String> initialize(Object... args) {
        // Cleared first so lines from earlier initializes or calls do not leak into the result.
        ShadowLog.clear();
        call(main, "AirMoPub_initialize", args);
        List<String> calls = new ArrayList<>();
        ShadowLog.getLogsForTag("IronSource").forEach(item -> calls.add(item.msg));
        return calls;
    }

    private Map<String, String> metaData(String segmentJson) {
        Map<String, String> metaData = new LinkedHashMap<>();
        // The user id is always empty, so no setUserId line appears among the metadata.
        for (String logged : initialize("app-key", "", segmentJson)) {
            if (logged.startsWith("setMetaData ")) {
                // Splits on '=': a line such as setMetaData AdMob_TFCD=true gives the key
                // AdMob_TFCD and the value true; a value holding '=' would be cut at it.
                String[] keyValue = logged.substring("setMetaData ".length()).split("=");
                metaData.put(keyValue[0], keyValue[1]);
            }
        }
        return metaData;
    }

    /**
     * Pairs consecutive arguments as key then value, so it must be given an even count.
     */
    private static Map<String, String> map(String... keysAndValues) {
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /**
     * The nine keys set when isCOPPA is true, each set to value except Pangle_COPPA, which takes
     * the separate pangle form, "1" or "0" in these tests.
     */
    private static Map<String, String> coppa(String value, String pangle) {
        return map("AdMob_TFCD", value, "AppLovin_AgeRestrictedUser", value, "DT_COPPA", value,
                "Vungle_coppa", value, "Mintegral_COPPA", value, "Pangle_COPPA", pangle,
                "UnityAds_coppa", value, "BidMachine_COPPA", value, "Moloco_COPPA", value);
    }

    @Test
    public void initializeSetsTheUserAndSegmentThenInitsTheThreeAdUnits() {
        // The user id comes first, the segment name is echoed to ActionScript as
        // receivedSegmentName, and init comes last.
        List<String> calls = initialize("app-key", "user-1", "{\"segmentName\":\"whales\"}");
        assertEquals("setUserId user-1", calls.get(0));
        assertTrue(calls.contains("setSegment name=whales {}"));
        assertEquals(INIT, calls.get(calls.size() - 1));
        assertEquals(List.of("AirMoPubEvent_receivedSegmentName whales"), events(main));

        calls = initialize("app-key", "");
        // Without a segment argument and with an empty user id, only init reaches the SDK.
        assertEquals(List.of(INIT), calls);
    }

    @Test
    public void metaDataFollowsTheCoppaGdprAndKidRules() {
        // Every parsed segment sets the content rating and the child flag: isKid picks PG and
        // true, otherwise MA and false.
        Map<String, String> adult = map("AdMob_MaxContentRating", "MAX_AD_CONTENT_RATING_MA", "is_child_directed", "false");
        Map<String, String> kid = map("AdMob_MaxContentRating", "MAX_AD_CONTENT_RATING_PG", "is_child_directed", "true");
        assertEquals(adult, metaData("{}"));

        Map<String, String> coppaKid = new LinkedHashMap<>(kid);
        coppaKid.putAll(coppa("true", "1"));
        coppaKid.put("is_deviceid_optout", "true");
        // COPPA with a kid sets the nine keys to true (Pangle 1) and opts the device id out;
        // isGDPR adds no AdMob_TFUA here.
        assertEquals(coppaKid, metaData("{\"isCOPPA\":true,\"isKid\":true,\"isGDPR\":true}"));

        Map<String, String> coppaAdult = new LinkedHashMap<>(adult);
        coppaAdult.putAll(coppa("false", "0"));
        // COPPA with an adult sets the same keys to false (Pangle 0), with no device opt-out.
        assertEquals(coppaAdult, metaData("{\"isCOPPA\":true}"));

        Map<String, String> gdprKid = new LinkedHashMap<>(kid);
        gdprKid.put("AdMob_TFUA", "true");
        // GDPR without COPPA adds AdMob_TFUA, equal to isKid.
        assertEquals(gdprKid, metaData("{\"isGDPR\":true,\"isKid\":true}"));
        Map<String, String> gdprAdult = new LinkedHashMap<>(adult);
        gdprAdult.put("AdMob_TFUA", "false");
        assertEquals(gdprAdult, metaData("{\"isGDPR\":true,\"isKid\":false}"));
    }

    @Test
    public void aSegmentNameOverridesTheAttributesAndOptoutOptsTheDeviceOut() {
        // The segment name optout opts the device out, and a named segment carries no attributes
        // even when age is given.
        List<String> calls = initialize("app-key", "", "{\"segmentName\":\"optout\",\"age\":30}");
        assertTrue(calls.contains("setMetaData is_deviceid_optout=true"));
        assertTrue(calls.contains("setSegment name=optout {}"));

        // Without a name, the attributes are sent in the order listed, customKeys' entries after
        // them, and the device is not opted out.
        calls = initialize("app-key", "", "{\"age\":30,\"level\":4,\"iapTotal\":9.5,\"paying\":true,"
                + "\"gender\":\"female\",\"customKeys\":{\"club\":\"gold\"}}");
        assertTrue(calls.contains(
                "setSegment name=null {age=30, level=4, iapTotal=9.5, paying=true, gender=female, club=gold}"));
        assertFalse(calls.contains("setMetaData is_deviceid_optout=true"));
    }

    @Test
    public void aMalformedSegmentStillInitsWithTheMetaDataSetBeforeIt() {
        // A non-numeric age fails the segment after is_child_directed is already set: the earlier
        // metadata stays, no setSegment is sent, and init still ends the calls.
        List<String> calls = initialize("app-key", "", "{\"isKid\":true,\"age\":\"old\"}");
        assertTrue(calls.contains("setMetaData is_child_directed=true"));
        assertFalse(calls.stream().anyMatch(logged -> logged.startsWith("setSegment")));
        assertEquals(INIT, calls.get(calls.size() - 1));

        // Input that is not JSON skips every metadata and segment call, yet init is still called.
        calls = initialize("app-key", "", "not json");
        assertEquals(List.of(INIT), calls);
    }

    @Test
    public void sdkVersionsConsentAndIntegrationReachTheSdk() throws Exception {
        // Versions come back as a JSON string of ten entries, keyed by network.
        JSONObject versions = new JSONObject(call(main, "AirMoPub_getSdkVersions").getAsString());
        assertEquals(10, versions.length());
        assertEquals("stand-in-1.0", versions.getString("ironsource"));
        assertEquals("6.19.0", versions.getString("facebook"));

        // Clears the log so the three calls below give the first three lines: consent granted, an
        // integration check reporting consent=true, then consent revoked.
        ShadowLog.clear();
        call(main, "AirMoPub_grantConsent");
        call(main, "AirMoPub_validateIntegration");
        call(main, "AirMoPub_revokeConsent");
        List<String> calls = new ArrayList<>();
        ShadowLog.getLogsForTag("IronSource").forEach(item -> calls.add(item.msg));
        assertEquals("setConsent true", calls.get(0));
        assertTrue(calls.get(1).startsWith("validateIntegration ") && calls.get(1).contains("consent=true"));
        assertEquals("setConsent false", calls.get(2));
    }

    @Test
    public void aRewardedVideoIsShownAwardedAndClosedOnceAPlacement() throws Exception {
        FREContext reward = AirHost.context(EXTENSION, "reward");
        // The main context is initialized, here with only the app key, before reward_init.
        initialize("app-key");
        call(reward, "reward_init");
        // didLoad is already queued when reward_init returns, and the placement is then available.
        assertEquals(List.of("AirMoPubEvent_didLoad "), events(reward));
        assertTrue(call(reward, "reward_has", "level_end").getAsBool());
        // Drops the events initialize queued on main, so the impression check below sees only the
        // show's.
        events(main);

        call(reward, "reward_show", "level_end");
        // One show queues open, the award with placementToDataString's JSON, close, then a new
        // load, in that order.
        assertEquals(List.of("AirMoPubEvent_didOpen ",
                "AirMoPubEvent_videoAwarded {\"placementName\":\"level_end\",\"rewardName\":\"Virtual Item\",\"rewardAmount\":1}",
                "AirMoPubEvent_didClose ", "AirMoPubEvent_didLoad "), events(reward));
        // The impression data goes to the main context, not the reward context.
        List<String> impressions = events(main);
        assertEquals(1, impressions.size());
        assertTrue(impressions.get(0).startsWith("AirMoPubEvent_receivedImpressionData "));
        JSONObject impression = new JSONObject(impressions.get(0).substring("AirMoPubEvent_receivedImpressionData ".length()));
        assertEquals("level_end", impression.getString("placement"));
        assertEquals("rewarded_video", impression.getString("ad_unit"));

        // level_end is now capped, yet reward_has with no placement still answers true, and a
        // second show fails with error 2.
        assertFalse(call(reward, "reward_has", "level_end").getAsBool());
        assertTrue(call(reward, "reward_has").getAsBool());
        call(reward, "reward_show", "level_end");
        assertEquals(List.of("AirMoPubEvent_didFailToShow error 2: placement level_end is capped"), events(reward));

        // After dispose, a show queues nothing on this context.
        reward.dispose();
        call(reward, "reward_show", "bonus");
        assertEquals(List.of(), events(reward));
    }

    @Test
    public void anAdMobInterstitialLoadsShowsOnceAndCloses() throws Exception {
        FREContext adMob = AirHost.context(EXTENSION, "adMobInterstitial");
        // init returns nothing; before any load, getIsReady and showInterstitial both answer
        // false.
        assertNull(call(adMob, "adMobInterstitial_init"));
        assertFalse(call(adMob, "adMobInterstitial_getIsReady", "unit-1").getAsBool());
        assertFalse(call(adMob, "adMobInterstitial_showInterstitial", "unit-1").getAsBool());

        call(adMob, "adMobInterstitial_loadInterstitial", "unit-1");
        assertEquals(List.of("AirMoPubEvent_didLoad "), events(adMob));
        assertTrue(call(adMob, "adMobInterstitial_getIsReady", "unit-1").getAsBool());
        // A successful show returns null and queues didShow then didClose; the ad is then spent,
        // so a second show answers false.
        assertNull(call(adMob, "adMobInterstitial_showInterstitial", "unit-1"));
        assertEquals(List.of("AirMoPubEvent_didShow ", "AirMoPubEvent_didClose "), events(adMob));
        assertFalse(call(adMob, "adMobInterstitial_showInterstitial", "unit-1").getAsBool());
    }

    @Test
    public void aFailedAdMobLoadDropsTheAdHeldBefore() throws Exception {
        FREContext adMob = AirHost.context(EXTENSION, "adMobInterstitial");
        call(adMob, "adMobInterstitial_loadInterstitial", "unit-1");
        // Loading an empty unit id fails with error 1 and also drops the ad held for unit-1, which
        // is then no longer ready.
        call(adMob, "adMobInterstitial_loadInterstitial", "");
        assertEquals(List.of("AirMoPubEvent_didLoad ", "AirMoPubEvent_didFailToLoad error 1: Invalid ad unit id"),
                events(adMob));
        assertFalse(call(adMob, "adMobInterstitial_getIsReady", "unit-1").getAsBool());
        // With no unit id, getIsReady returns null rather than false.
        assertNull(call(adMob, "adMobInterstitial_getIsReady"));
    }
}
