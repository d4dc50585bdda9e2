/*
 * Exposes the Alteto ad SDK to ActionScript as a set of FRE native functions, each a lambda that
 * reads its FRE arguments, converts them to Java values and forwards them to the static Alteto
 * API. getFunctions publishes the lambdas under the names ActionScript calls them by. init has to
 * run first: it binds the activity, applies fixed settings plus the caller's game id, media types,
 * consent and sandbox flag, attaches an AltetoEventListener that sends SDK events back through
 * this context, and then starts the SDK. Every function returns null; init and update catch only
 * the FRE exceptions, while the others catch any Exception and just log it.
 */
package com.solsatra.ane.alteto;

import android.util.Log;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREBitmapData;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

import alteto.sdk.Alteto;

import java.util.HashMap;
import java.util.Map;

public class AltetoContext extends FREContext {
    /**
     * Also used as the log tag by this class and by AltetoEventListener.
     */
    public static final String NAME = "AIRNativeAds";

    /**
     * Expected arguments are gameId:String, mediaTypes:Array of int, gdprConsent:int and
     * forceSandbox:Boolean. Binding the activity and disabling the consent dialog happen before
     * any argument is read, so both still take effect when reading fails and init returns early.
     */
    private final FREFunction init = (context, args) -> {
        Alteto.bind(context.getActivity());
        Alteto.setAllowConsentDialog(false);

        String gameId;
        int[] mediaTypes;
        int gdprConsent;
        boolean forceSandbox;

        // All arguments are read before any SDK setter runs. If one of them can't be read, the
        // method returns and Alteto.init() is never reached.
        try {
            gameId = args[0].getAsString();

            // The second argument is cast to an array and each element is read as an int, so an
            // ActionScript Array [1, 3] becomes mediaTypes {1, 3}; an empty Array gives an empty
            // mediaTypes.
            FREArray mediaTypesFRE = (FREArray) args[1];
            final int amount = (int) mediaTypesFRE.getLength();
            mediaTypes = new int[amount];
            for(int i = 0; i < amount; i++) {
                mediaTypes[i] = mediaTypesFRE.getObjectAt(i).getAsInt();
            }

            gdprConsent = args[2].getAsInt();
            forceSandbox = args[3].getAsBool();

        } catch (FRETypeMismatchException | FREInvalidObjectException | FREWrongThreadException e) {
            Log.e(NAME, "Failed to read inputs to init", e);
            return null;
        }

        Alteto.setLogLevel(Alteto.LogLevel.Warning);
        Alteto.setTextureFormat(Alteto.TextureFormat.Bgra8888);
        Alteto.setGameId(gameId);

        Alteto.setForceSandbox(forceSandbox);

        // Media types are only switched on here, never off; a type missing from the list is left
        // at whatever state the SDK already has.
        for(int value : mediaTypes) {
            Alteto.setSupportedMediaType(value, true);
        }

        // GDPR is always marked as applying; only the consent value comes from the caller, and
        // setGdprConsent can change it later.
        Alteto.setGdprApplies(Alteto.OptionalBool.Yes);
        Alteto.setGdprConsent(gdprConsent);

        // One listener handles every event and forwards it to ActionScript through this context.
        // All handlers are attached before Alteto.init() is called.
        AltetoEventListener eventListener = new AltetoEventListener(context);
        Alteto.onReady(eventListener);
        Alteto.onBitmapReady(eventListener);
        Alteto.onResourceRelease(eventListener);
        Alteto.onImpression(eventListener);
        Alteto.onUpdatePlacementDisplay(eventListener);
        Alteto.onAdContentEvent(eventListener);
        Alteto.onAdContentPlacements(eventListener);
        Alteto.onRemoveAdContent(eventListener);
        Alteto.onCreateAdContent(eventListener);
        Alteto.onPause(eventListener);
        Alteto.onResourceInit(eventListener);

        Alteto.init();

        Log.i(NAME, "Init done");
        return null;
    };

    /**
     * update(currentTime:Number): the Number is passed to Alteto.update unchanged; if it can't be
     * read, the error is logged and Alteto.update is not called for that call.
     */
    private final FREFunction update = (context, args) -> {
        try {
            double currentTime = args[0].getAsDouble();
            Alteto.update(currentTime);
        } catch (FRETypeMismatchException | FREInvalidObjectException | FREWrongThreadException e) {
            Log.e(NAME, "Failed to get delta time in update", e);
        }

        return null;
    };

    // setPlacement(placementIndex:int, adFormat:int, isActive:Boolean):void
    private final FREFunction setPlacement = (context, args) -> {
        // A missing or mistyped argument throws before Alteto.setPlacement is reached, so a bad
        // call logs and changes nothing in the SDK.
        try {
            final int placementIndex = args[0].getAsInt();
            final int adFormat = args[1].getAsInt();
            final boolean isActive = args[2].getAsBool();

            // The third argument is 1 for video ad formats and -1 for all others. The last three
            // arguments are always Pool, null and None.
            Alteto.setPlacement(placementIndex,
                    adFormat,
                    Alteto.adFormatIsVideo(adFormat) ? 1 : -1,
                    isActive, Alteto.PlacementLoadingMode.Pool, null, Alteto.FallbackTextureMode.None);

        } catch (Exception e) {
            Log.e(NAME, "Failed to parse params in setPlacement function", e);
        }

        return null;
    };

    // removePlacement(placementIndex:int)
    private final FREFunction removePlacement = (context, args) -> {
        try {
            final int placementIndex = args[0].getAsInt();
            Alteto.removePlacement(placementIndex);
        }  catch (Exception e) {
            Log.e(NAME, "Failed to parse params in setPlacement function", e);
        }

        return null;
    };

    // fetchBitmap(resourceId:int, bitmapData:BitmapData)
    private final FREFunction fetchBitmap = (context, args) -> {
        try {
            final int resourceId = args[0].getAsInt();
            // onBitmapReady reports each resource's width and height, which the ActionScript side
            // can use to size the BitmapData it passes here.
            final FREBitmapData bitmapData = (FREBitmapData) args[1];

            // acquire locks the pixel buffer so getBits, getWidth and getHeight are valid; the
            // inner finally makes sure release runs even when the fetch throws, otherwise the
            // BitmapData would stay locked.
            bitmapData.acquire();
            try {
                // The SDK writes straight into the BitmapData's bits with no conversion here, in
                // the layout of the Bgra8888 texture format set in init.
                Alteto.fetchBitmapBuffer(resourceId, bitmapData.getBits());
                // Invalidating the whole rectangle, from 0,0 to width by height, marks every pixel
                // as changed so the runtime redraws the image instead of keeping the old pixels.
                bitmapData.invalidateRect(0, 0, bitmapData.getWidth(), bitmapData.getHeight());
            } finally {
                bitmapData.release();
            }
        } catch (Exception e) {
            Log.e(NAME, "Failed to fetchBitmap function", e);
        }

        return null;
    };

    // emitPlacementInteract(placementIndex:int, x:Number, y:Number)
    private final FREFunction emitPlacementInteract = (context, args) -> {
        try {
            final int placementIndex = args[0].getAsInt();
            final double x = args[1].getAsDouble();
            final double y = args[2].getAsDouble();

            // x and y are forwarded as given; no scaling or clamping to the placement happens
            // here.
            Alteto.emitPlacementInteract(placementIndex, x, y);
        } catch (Exception e) {
            Log.e(NAME, "Failed to emit placement interact", e);
        }

        return null;
    };

    // setPlacementVisibility(placementIndex:int, placementWidth:Number, placementHeight:Number, visibility:Number)
    private final FREFunction setPlacementVisibility = (context, args) -> {
        try {
            final int placementIndex = args[0].getAsInt();
            final double placementWidth = args[1].getAsDouble();
            final double placementHeight = args[2].getAsDouble();
            final double visibility = args[3].getAsDouble();

            // All four values are forwarded unchanged; the range of visibility is not checked on
            // this side.
            Alteto.setPlacementVisibility(placementIndex, placementWidth, placementHeight, visibility);
        } catch (Exception e) {
            Log.e(NAME, "Failed to report visibility", e);
        }

        return null;
    };

    // setGdprConsent(value:int)
    private final FREFunction setGdprConsent = (context, args) -> {
        try {
            Alteto.setGdprConsent(args[0].getAsInt());
        } catch (Exception e) {
            Log.e(NAME, "Failed to set GDPR consent", e);
        }

        return null;
    };

    // setCoppa(value:Boolean)
    private final FREFunction setCoppa = (context, args) -> {
        try {
            Alteto.setCoppa(args[0].getAsBool());
        } catch (Exception e) {
            Log.e(NAME, "Failed to set coppa", e);
        }

        return null;
    };

    // setUserAge(value:int)
    private final FREFunction setUserAge = (context, args) -> {
        try {
            Alteto.setUserAge(args[0].getAsInt());
        } catch (Exception e) {
            Log.e(NAME, "Failed to set age", e);
        }

        return null;
    };

    // setUserGender(value:int)
    private final FREFunction setUserGender = (context, args) -> {
        try {
            Alteto.setUserGender(args[0].getAsInt());
        } catch (Exception e) {
            Log.e(NAME, "Failed to set gender", e);
        }

        return null;
    };

    // setVideoVolume
    private final FREFunction setVideoVolume = (contextFre, args) -> {
        try {
            final int videoIndex = args[0].getAsInt();
            final double volume = args[1].getAsDouble();
            // videoIndex and volume are forwarded unchanged to the SDK.
            Alteto.setVideoVolume(videoIndex, volume);
        } catch (Exception e) {
            Log.e(NAME, "Failed to set volume");
        }

        return null;
    };

    // setVideoMasterVolume
    private final FREFunction setVideoMasterVolume = (contextFre, args) -> {
        try {
            final double masterVolume = args[0].getAsDouble();
            Alteto.setVideoMasterVolume(masterVolume);
        } catch (Exception e) {
            Log.e(NAME, "Failed to set master volume");
        }

        return null;
    };

    @Override
    public void dispose() {
        // Disposing this context also disposes the SDK, so SDK state does not outlive the context
        // and a new context has to call init again.
        Alteto.dispose();
    }

    @Override
    public Map<String, FREFunction> getFunctions() {
        // A new map is built on each call; its keys are the names ActionScript passes to call(),
        // so renaming a key breaks the matching ActionScript call.
        Map<String, FREFunction> map = new HashMap<>();
        map.put("init", init);
        map.put("update", update);
        map.put("setPlacement", setPlacement);
        map.put("removePlacement", removePlacement);
        map.put("fetchBitmap", fetchBitmap);
        map.put("emitPlacementInteract", emitPlacementInteract);
        map.put("setPlacementVisibility", setPlacementVisibility);
        map.put("setGdprConsent", setGdprConsent);
        map.put("setCoppa", setCoppa);
        map.put("setUserAge", setUserAge);
        map.put("setUserGender", setUserGender);
        map.put("setVideoVolume", setVideoVolume);
        map.put("setVideoMasterVolume", setVideoMasterVolume);

        return map;
    }
}
