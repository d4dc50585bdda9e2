/*
 * Receives the Alteto SDK events that AltetoContext's init subscribes to and turns most of them
 * into FRE status events on the context it was built with. Each such handler copies the event's
 * fields into a JSONObject and sends its string form as the status level, under an event code that
 * ActionScript listens for; onReady is the one handler that only logs. If building the JSON
 * throws, the error is logged and that event is dropped. dispatchStatusEventAsync queues the
 * event, so ActionScript receives it later on its own thread.
 */
package com.solsatra.ane.alteto;

import android.util.Log;

import com.adobe.fre.FREContext;

import alteto.sdk.Alteto;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AltetoEventListener
        implements Alteto.OnReadyHandler
                , Alteto.OnBitmapReadyHandler
                , Alteto.OnResourceReleaseHandler
                , Alteto.OnImpressionHandler
                , Alteto.OnUpdatePlacementDisplayHandler
                , Alteto.OnAdContentEventHandler
                , Alteto.OnAdContentPlacementsHandler
                , Alteto.OnRemoveAdContentHandler
                , Alteto.OnCreateAdContentHandler
                , Alteto.OnPauseHandler
                , Alteto.OnResourceInitHandler {


    /**
     * Destination for every dispatched event; init in AltetoContext creates one listener per call
     * and passes its own context here.
     */
    private final FREContext context;

    public AltetoEventListener(FREContext context) {
        this.context = context;
    }

    @Override
    public void onBitmapReady(Alteto.BitmapReadyEvent bitmapReadyEvent) {
        Log.i(AltetoContext.NAME, "onBitmapReady");

        // The payload for a 320 by 240 resource would look like
        // {"resourceId":…,"kind":…,"format":…,"width":320,"height":240,"fps":…}, with the values
        // copied from the event as-is.
        JSONObject obj = new JSONObject();
        try {
            obj.put("resourceId", bitmapReadyEvent.resourceId);
            obj.put("kind", bitmapReadyEvent.kind);
            obj.put("format", bitmapReadyEvent.format);
            obj.put("width", bitmapReadyEvent.width);
            obj.put("height", bitmapReadyEvent.height);
            obj.put("fps", bitmapReadyEvent.fps);

            // The first argument becomes the StatusEvent code and the JSON string its level, which
            // ActionScript has to parse.
            context.dispatchStatusEventAsync("onBitmapReady", obj.toString());
        } catch (JSONException e) {
            Log.e(AltetoContext.NAME, "Failed to create json for onBitmapReady event", e);
        }
    }

    @Override
    public void onReady(Alteto.ReadyEvent event) {
        // Nothing is dispatched here, so ActionScript gets no status event when the SDK reports
        // ready.
        Log.i(AltetoContext.NAME, "onReady");
    }

    @Override
    public void onResourceRelease(Alteto.ResourceReleaseEvent resourceReleaseEvent) {
        Log.i(AltetoContext.NAME, "onResourceRelease");

        JSONObject obj = new JSONObject();
        try {
            obj.put("resourceId", resourceReleaseEvent.resourceId);
            obj.put("kind", resourceReleaseEvent.kind);
            context.dispatchStatusEventAsync("onResourceRelease", obj.toString());
        } catch (JSONException e) {
            Log.e(AltetoContext.NAME, "Failed to create json for onResourceRelease event", e);
        }
    }

    @Override
    public void onUpdatePlacementDisplay(Alteto.UpdatePlacementDisplayEvent updatePlacementDisplayEvent) {
        Log.i(AltetoContext.NAME, "onUpdatePlacementDisplay");

        JSONObject obj = new JSONObject();
        try {
            obj.put("placementIndex", updatePlacementDisplayEvent.placementIndex);
            obj.put("resourceId", updatePlacementDisplayEvent.resourceId);
            // The code sent is "onUpdatePlacement", not the handler's name; the ActionScript
            // listener must match this exact string.
            context.dispatchStatusEventAsync("onUpdatePlacement", obj.toString());
        } catch (JSONException e) {
            Log.e(AltetoContext.NAME, "Failed to create json for onUpdatePlacement event", e);
        }
    }

    @Override
    public void onAdContentEvent(Alteto.AdContentEventEvent adContentEventEvent) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("adContentIndex", adContentEventEvent.adContentIndex);
            obj.put("event", adContentEventEvent.event);
            // The code sent is "onAdContent"; the raw event value goes under "event" with no
            // mapping on this side.
            context.dispatchStatusEventAsync("onAdContent", obj.toString());
        } catch (JSONException e) {
            Log.e(AltetoContext.NAME, "Failed to create json for onAdContent event", e);
        }
    }

    @Override
    public void onAdContentPlacements(Alteto.AdContentPlacementsEvent adContentPlacementsEvent) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("adContentIndex", adContentPlacementsEvent.adContentIndex);

            JSONArray placements = new JSONArray();
            // Indexes are appended in the order the SDK gives them, so {2, 5} becomes
            // "placementIndexes":[2,5] and an empty array becomes [].
            for(int placementIndex : adContentPlacementsEvent.placementIndexes) {
                placements.put(placementIndex);
            }
            obj.put("placementIndexes", placements);

            context.dispatchStatusEventAsync("onAdContentPlacements", obj.toString());
        } catch (JSONException e) {
            Log.e(AltetoContext.NAME, "Failed to create json for onAdContentPlacements event", e);
        }
    }

    @Override
    public void onImpression(Alteto.ImpressionEvent impressionEvent) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("adContentIndex", impressionEvent.adContentIndex);
            // org.json's put drops the key when the value is null, so null strings are replaced by
            // "" to keep every key present in the payload; numeric fields are written as-is.
            obj.put("remoteId", impressionEvent.remoteId != null ? impressionEvent.remoteId : "");
            obj.put("gameId", impressionEvent.gameId != null ? impressionEvent.gameId : "");
            obj.put("countryCode", impressionEvent.countryCode != null ? impressionEvent.countryCode : "");
            obj.put("currency", impressionEvent.currency != null ? impressionEvent.currency : "");
            obj.put("netRevenue", impressionEvent.netRevenue);
            obj.put("lineItemType", impressionEvent.lineItemType);
            obj.put("platform", impressionEvent.platform != null ? impressionEvent.platform : "");
            obj.put("adFormat", impressionEvent.adFormat);

            context.dispatchStatusEventAsync("onImpression", obj.toString());
        } catch (JSONException e) {
            Log.e(AltetoContext.NAME, "Failed to create json for onImpression event", e);
        }
    }

    @Override
    public void onRemoveAdContent(Alteto.RemoveAdContentEvent removeAdContentEvent) {
        JSONObject obj = new JSONObject();
        try {
            // Only adContentIndex is sent, the same single field as onCreateAdContent, so
            // ActionScript can match creation and removal by that index.
            obj.put("adContentIndex", removeAdContentEvent.adContentIndex);

            context.dispatchStatusEventAsync("onRemoveAdContent", obj.toString());
        } catch (JSONException e) {
            Log.e(AltetoContext.NAME, "Failed to create json for onRemoveAdContent event", e);
        }
    }

    @Override
    public void onCreateAdContent(Alteto.CreateAdContentEvent createAdContentEvent) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("adContentIndex", createAdContentEvent.adContentIndex);

            context.dispatchStatusEventAsync("onCreateAdContent", obj.toString());
        } catch (JSONException e) {
            Log.e(AltetoContext.NAME, "Failed to create json for onCreateAdContent event", e);
        }
    }

    @Override
    public void onPause(Alteto.PauseEvent pauseEvent) {
        Log.i(AltetoContext.NAME, "onPause");

        JSONObject obj = new JSONObject();
        try {
            // The pause value from the SDK is the only field sent under the "onPause" code.
            obj.put("pause", pauseEvent.pause);

            context.dispatchStatusEventAsync("onPause", obj.toString());
        } catch (JSONException e) {
            Log.e(AltetoContext.NAME, "Failed to create json for onPause event", e);
        }
    }

    @Override
    public void onResourceInit(Alteto.ResourceInitEvent resourceInitEvent) {
        Log.i(AltetoContext.NAME, "onResourceInit");

        JSONObject obj = new JSONObject();
        try {
            // The same two fields as onResourceRelease are sent, so ActionScript can pair a
            // resource's init and release by resourceId.
            obj.put("resourceId", resourceInitEvent.resourceId);
            obj.put("kind", resourceInitEvent.kind);

            context.dispatchStatusEventAsync("onResourceInit", obj.toString());
        } catch (JSONException e) {
            Log.e(AltetoContext.NAME, "Failed to create json for onResourceInit event", e);
        }
    }
}
