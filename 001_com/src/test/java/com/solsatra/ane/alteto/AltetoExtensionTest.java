/*
 * Robolectric tests that call AltetoExtension's functions by name through AirHost, on a context
 * made fresh in setUp and disposed after each test. They check two outputs: the lines logged under
 * the tag alteto, which engine() reads and clears, and the status events read with
 * events(context). The helpers follow the order the tests rely on: init, then setPlacement, then
 * an update, after which the ad events arrive.
 */
package com.solsatra.ane.alteto;

import static air.com.midedor.games.SongPop2.AirHost.call;
import static air.com.midedor.games.SongPop2.AirHost.events;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import air.com.midedor.games.SongPop2.AirHost;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREBitmapData;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/** Every test that loads the native library runs on this one Robolectric configuration. */
@RunWith(RobolectricTestRunner.class)
public class AltetoExtensionTest {
    private static final String EXTENSION = "com.solsatra.ane.alteto.AltetoExtension";
    /**
     * Compared as an exact ordered list: content 1 is created and linked to placement 0, resource
     * 1 gets a 300 by 250 bitmap, placement 0 shows resource 1, and content 1 reports event 1.
     */
    private static final List<String> AD_LOADED = List.of(
            "onCreateAdContent {\"adContentIndex\":1}",
            "onAdContentPlacements {\"adContentIndex\":1,\"placementIndexes\":[0]}",
            "onResourceInit {\"resourceId\":1,\"kind\":1}",
            "onBitmapReady {\"resourceId\":1,\"kind\":1,\"format\":3,\"width\":300,\"height\":250,\"fps\":0}",
            "onUpdatePlacement {\"placementIndex\":0,\"resourceId\":1}",
            "onAdContent {\"adContentIndex\":1,\"event\":1}");
    private FREContext context;

    @Before
    public void setUp() throws Exception {
        AirHost.launch();
        context = AirHost.context(EXTENSION, "");
    }

    @After
    public void dispose() {
        context.dispose();
    }

    /**
     * gameId is an Object so that a test can pass a number where a string is read.
     */
    private static void init(FREContext context, Object gameId) {
        FREArray mediaTypes = FREArray.newArray(2);
        mediaTypes.setObjectAt(0, FREObject.newObject(1));
        mediaTypes.setObjectAt(1, FREObject.newObject(2));
        call(context, "init", gameId, mediaTypes, 1, true);
    }

    private static void loadBanner(FREContext context) {
        init(context, "game-1");
        call(context, "setPlacement", 0, 3, true);
        call(context, "update", 0.5);
    }

    /** What reached the native engine since the last look. */
    private static List<String> engine() {
        List<String> calls = new ArrayList<>();
        ShadowLog.getLogsForTag("alteto").forEach(item -> calls.add(item.msg));
        ShadowLog.clear();
        return calls;
    }

    @Test
    public void initSetsUpAndStartsTheSdk() {
        ShadowLog.clear();
        init(context, "game-1");
        List<String> calls = engine();
        // Only the first and last lines are checked by position; the settings between them may
        // come in any order.
        assertTrue(calls.get(0).startsWith("Support.init"));
        assertTrue(calls.containsAll(List.of("setAllowConsentDialog 0", "setLogLevel 2", "setTextureFormat 3",
                "setGameId game-1", "setForceSandbox 1", "setSupportedMediaType 1 1", "setSupportedMediaType 2 1",
                "setGdprApplies 1", "setGdprConsent 1")));
        assertEquals("init gameId=game-1 sandbox=1 gdprApplies=1 gdprConsent=1", calls.get(calls.size() - 1));
    }

    @Test
    public void unreadableArgumentsStopTheCallBeforeTheSdk() {
        ShadowLog.clear();
        // 42 is an int where a string is read: setAllowConsentDialog still reaches the engine, but
        // neither setGameId nor init does.
        init(context, 42);
        List<String> calls = engine();
        assertTrue(calls.contains("setAllowConsentDialog 0"));
        assertFalse(calls.stream().anyMatch(logged -> logged.startsWith("init") || logged.startsWith("setGameId")));

        // A string where a number is read, and 3.0 where an int is read, each end the call with
        // nothing logged.
        call(context, "update", "soon");
        call(context, "setPlacement", 0, 3.0, true);
        assertEquals(List.of(), engine());
    }

    @Test
    public void aPlacementGetsItsAdOnTheNextUpdate() {
        init(context, "game-1");
        call(context, "setPlacement", 0, 3, true);
        call(context, "setPlacement", 1, 1, false);
        // Setting placements dispatches no events; the ads arrive only with the next update.
        assertEquals(List.of(), events(context));
        List<String> calls = engine();
        assertTrue(calls.contains("setPlacement 0 format=3 channel=-1 clickable=1"));
        assertTrue(calls.contains("setPlacement 1 format=1 channel=1 clickable=0"));

        call(context, "update", 0.5);
        assertEquals(AD_LOADED, events(context).subList(0, 6));
    }

    @Test
    public void fetchBitmapFillsTheBitmapDataWithTheAdsPixels() throws Exception {
        loadBanner(context);
        // Event 3 is onBitmapReady; its JSON after the prefix gives resource 1 and the 300 by 250
        // size.
        JSONObject ready = new JSONObject(events(context).get(3).substring("onBitmapReady ".length()));
        FREBitmapData bitmap = FREBitmapData.newBitmapData(ready.getInt("width"), ready.getInt("height"), false, 0);
        call(context, "fetchBitmap", ready.getInt("resourceId"), bitmap);

        // getBits throws unless the bitmap is acquired.
        bitmap.acquire();
        ByteBuffer bits = bitmap.getBits();
        int first = bits.getInt(0);
        // The bitmap starts as 0xFF000000, whose low byte is 0 when read with getInt, so a low
        // byte of 0xFF shows that fetchBitmap wrote the pixels; the loop then checks that every
        // 4-byte pixel equals the first.
        assertEquals(0xFF, first & 0xFF);
        for (int offset = 0; offset < bits.capacity(); offset += 4) {
            assertEquals(first, bits.getInt(offset));
        }
        bitmap.release();
    }

    @Test
    public void visibilityInteractionAndRemovalReachActionScript() {
        loadBanner(context);
        // Read and dropped so that the next assertion sees only the events that follow.
        events(context);
        call(context, "setPlacementVisibility", 0, 300.0, 250.0, 0.8);
        assertEquals(List.of("onAdContent {\"adContentIndex\":1,\"event\":2}",
                "onImpression {\"adContentIndex\":1,\"remoteId\":\"\",\"gameId\":\"game-1\",\"countryCode\":\"\","
                        + "\"currency\":\"\",\"netRevenue\":0,\"lineItemType\":1,\"platform\":\"android\",\"adFormat\":3}"),
                events(context));

        call(context, "emitPlacementInteract", 0, 10.0, 20.0);
        assertEquals(List.of("onAdContent {\"adContentIndex\":1,\"event\":4}"), events(context));

        call(context, "removePlacement", 0);
        assertEquals(List.of("onRemoveAdContent {\"adContentIndex\":1}", "onResourceRelease {\"resourceId\":1,\"kind\":1}"),
                events(context));
    }

    @Test
    public void privacyTargetingAndVolumeSettersReachTheSdk() {
        init(context, "game-1");
        engine();
        call(context, "setGdprConsent", 0);
        call(context, "setCoppa", true);
        call(context, "setUserAge", 30);
        call(context, "setUserGender", 2);
        call(context, "setVideoVolume", 1, 0.5);
        call(context, "setVideoMasterVolume", 0.25);
        // The volumes are logged with two decimals, so 0.5 becomes 0.50.
        assertEquals(List.of("setGdprConsent 0", "setCoppa 1", "setUserAge 30", "setUserGender 2",
                "setVideoVolume 1 0.50", "setVideoMasterVolume 0.25"), engine());
    }

    @Test
    public void disposingTheContextDisposesTheSdkAndKeepsLaterHandlers() throws Exception {
        init(context, "game-1");
        engine();
        context.dispose();
        // Disposing the context sends exactly one line, dispose, to the engine.
        assertEquals(List.of("dispose"), engine());

        FREContext first = context;
        context = AirHost.context(EXTENSION, "");
        loadBanner(context);
        // A context made after disposal gets the full load events, and none of them reach the
        // disposed one.
        assertEquals(AD_LOADED, events(context));
        assertEquals(List.of(), events(first));
    }
}
