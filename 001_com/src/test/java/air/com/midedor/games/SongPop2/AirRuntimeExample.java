/*
 * Drives the three extensions through one Robolectric test in a fixed order after launching the
 * app. Each show call invokes one function, prints its arguments and result, then drains and
 * prints the status events the context has queued, so every printed event sits under the call that
 * produced it. The Alteto context is disposed last, after its placement is removed.
 */
package air.com.midedor.games.SongPop2;

import static air.com.midedor.games.SongPop2.AirHost.call;

import android.app.Activity;
import android.content.Intent;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREBitmapData;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The start: does the AIR runtime's and ActionScript's part. It launches the app, loads each
 * extension by its class, creates its contexts, calls their functions and prints what each returns
 * and the status events. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AirRuntimeExample {
    @Test
    public void run() throws Exception {
        // The launch comes first, so that the extension contexts created below report this
        // activity as theirs, as LaunchTest checks.
        Activity activity = AirHost.launch();
        System.out.println("launched " + activity.getClass().getName());

        System.out.println("== AirDidomi");
        FREContext didomi = AirHost.context("com.midedor.ane.AirDidomi.AirDidomiExtension", "");
        show(didomi, "initialize", "api-key", "notice-id", "fr");
        show(didomi, "isConsentRequired");
        show(didomi, "shouldConsentBeCollected");
        show(didomi, "addEventListener", "on_consent_changed");
        show(didomi, "addEventListener", "on_preferences_hide");
        show(didomi, "setAllConsent", true);
        show(didomi, "isVendorConsentEnabled", "google");
        show(didomi, "isPurposeAllowed", "cookies");
        show(didomi, "showPreferences", "vendors");
        // showPreferences only starts an activity and the test host does not run it, so the
        // started intent is taken from the launched activity's shadow and the preference screen is
        // built from it by hand.
        Intent preferences = Shadows.shadowOf(activity).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(
                com.midedor.ane.AirDidomi.ShowPreferenceActivity.class, preferences).setup().get();
        System.out.println("  " + screen.getClass().getSimpleName() + " finished: " + screen.isFinishing());
        // Event-only form: prints what the preference screen queued on the Didomi context while it
        // ran, with no function call.
        show(didomi);
        show(didomi, "getText");
        show(didomi, "resetUser");

        System.out.println("== AirMoPub");
        FREContext mopub = AirHost.context("com.midedor.ane.AirMoPub.MoPubExtension", "");
        // One extension class yields a different context per context type: the empty type answers
        // AirMoPub_* functions, while reward and adMobInterstitial answer their own prefixed ones.
        FREContext reward = AirHost.context("com.midedor.ane.AirMoPub.MoPubExtension", "reward");
        FREContext adMob = AirHost.context("com.midedor.ane.AirMoPub.MoPubExtension", "adMobInterstitial");
        show(mopub, "AirMoPub_initialize", "app-key", "user-1", "{\"isGDPR\":true,\"segmentName\":\"whales\"}");
        show(mopub, "AirMoPub_getSdkVersions");
        show(mopub, "AirMoPub_grantConsent");
        show(mopub, "AirMoPub_validateIntegration");
        show(reward, "reward_init");
        show(reward, "reward_has", "level_end");
        show(reward, "reward_show", "level_end");
        // Drains the main context, because the rewarded show also queues events there, such as
        // impression data, and not only on the reward context.
        show(mopub);
        show(reward, "reward_has", "level_end");
        show(adMob, "adMobInterstitial_init");
        show(adMob, "adMobInterstitial_loadInterstitial", "interstitial-unit");
        show(adMob, "adMobInterstitial_getIsReady", "interstitial-unit");
        show(adMob, "adMobInterstitial_showInterstitial", "interstitial-unit");
        // Shows the same unit a second time; MoPubExtensionTest expects this to answer false once
        // the loaded ad has been shown.
        show(adMob, "adMobInterstitial_showInterstitial", "interstitial-unit");

        System.out.println("== Alteto");
        FREContext alteto = AirHost.context("com.solsatra.ane.alteto.AltetoExtension", "");
        // One-element ActionScript array of media types, handed to init with the other arguments.
        FREArray mediaTypes = FREArray.newArray(1);
        mediaTypes.setObjectAt(0, FREObject.newObject(1));
        show(alteto, "init", "game-1", mediaTypes, 1, true);
        show(alteto, "setPlacement", 0, 3, true);
        show(alteto, "update", 0.016);
        // A 300 by 250 bitmap handed to fetchBitmap, whose first pixel is printed afterwards.
        FREBitmapData bitmap = FREBitmapData.newBitmapData(300, 250, false, 0);
        show(alteto, "fetchBitmap", 1, bitmap);
        // Pixels are readable only between acquire and release, so the read of the first pixel is
        // bracketed by the two calls.
        bitmap.acquire();
        System.out.printf("  bitmap's first pixel: %08x%n", bitmap.getBits().getInt(0));
        bitmap.release();
        show(alteto, "setPlacementVisibility", 0, 300.0, 250.0, 1.0);
        show(alteto, "emitPlacementInteract", 0, 10.0, 20.0);
        show(alteto, "removePlacement", 0);
        alteto.dispose();
        System.out.println("  disposed");
    }

    /**
     * A null function skips the call and only drains events; AirHost.call converts the plain
     * arguments, and AirHost.events clears the queue as it reads, so each batch prints once.
     */
    private static void show(FREContext context, String function, Object... args) {
        if (function != null) {
            System.out.println("  " + function + java.util.Arrays.toString(args) + " -> " + call(context, function, args));
        }
        for (String event : AirHost.events(context)) {
            System.out.println("    event " + event);
        }
    }

    /**
     * Event-only form, used after actions whose events arrive outside a function call of their
     * own.
     */
    private static void show(FREContext context) {
        show(context, null);
    }
}
