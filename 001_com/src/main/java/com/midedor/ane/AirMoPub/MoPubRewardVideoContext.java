/*
 * Bridges rewarded-video ads to AIR. The context registers itself as the SDK's rewarded-video
 * listener when AIR calls reward_init, and it turns each callback into a status event whose code
 * comes from Constants. reward_show and reward_has take an optional placement name, with an empty
 * string treated as no placement. dispose clears the listener.
 */
package com.midedor.ane.AirMoPub;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener;

import java.util.HashMap;
import java.util.Map;

public class MoPubRewardVideoContext extends FREContext implements LevelPlayRewardedVideoListener
{

    private void initRewardedVideo() {
        // No rewarded-video events reach the AIR side until reward_init has run this.
        IronSource.setLevelPlayRewardedVideoListener(this);
    }

    @Override
    public void dispose()
    {
        // Clears the global listener so SDK callbacks stop targeting a disposed context.
        IronSource.setLevelPlayRewardedVideoListener(null);
    }

    @Override
    public void onAdOpened(AdInfo adInfo) {
        dispatchStatusEventAsync(Constants.AirMoPubEvent_didOpen, "");
    }

    @Override
    public void onAdClosed(AdInfo adInfo) {
        dispatchStatusEventAsync(Constants.AirMoPubEvent_didClose, "");
    }

    @Override
    public void onAdAvailable(AdInfo adInfo) {
        dispatchStatusEventAsync(Constants.AirMoPubEvent_didLoad, "");
    }

    @Override
    public void onAdUnavailable() {
        // This callback has no AdInfo, and like the load, open and close events it sends an empty
        // payload.
        dispatchStatusEventAsync(Constants.AirMoPubEvent_didFailToLoad, "");
    }

    @Override
    public void onAdRewarded(Placement placement, AdInfo adInfo) {
        // Only reward and click events carry the placement, serialized by
        // MoPubExtension.placementToDataString, and a show failure carries the error's text.
        dispatchStatusEventAsync(Constants.AirMoPubEvent_videoAwarded, MoPubExtension.placementToDataString(placement));
    }

    @Override
    public void onAdShowFailed(IronSourceError ironSourceError, AdInfo adInfo) {
        dispatchStatusEventAsync(Constants.AirMoPubEvent_didFailToShow, ironSourceError.toString());
    }

    @Override
    public void onAdClicked(Placement placement, AdInfo adInfo) {
        dispatchStatusEventAsync(Constants.AirMoPubEvent_didClick, MoPubExtension.placementToDataString(placement));
    }



    /*
     * FUNCTIONS
     */

    // REWARDEDVIDEO
    private FREFunction reward_init = new BaseFunction() {
        @Override public FREObject call(FREContext context, FREObject[] args) {
            initRewardedVideo();
            return null;
        }
    };

    private FREFunction reward_show = new BaseFunction() {
        @Override public FREObject call(FREContext context, FREObject[] args) {
            try {
                // A missing or empty first argument becomes null, which shows a rewarded video
                // without naming a placement. Any exception, such as a non-string argument, is
                // logged and swallowed.
                String placementName = null;
                if (args.length > 0) {
                    placementName = args[0].getAsString();
                    if (placementName.equals("")) {
                        placementName = null;
                    }
                }
                IronSource.showRewardedVideo(placementName);
            } catch (Exception e) {
                Log.w("MoPub", e);
            }
            return null;
        }
    };

    private FREFunction reward_has = new BaseFunction() {
        @Override public FREObject call(FREContext context, FREObject[] args) {
            try {
                String placementName = null;
                if (args.length > 0) {
                    placementName = args[0].getAsString();
                    if (placementName.equals("")) {
                        placementName = null;
                    }
                }
                // A capped named placement reports false even if an ad is loaded. Otherwise the
                // answer is general availability: "bonus" capped gives false, while no placement
                // gives isRewardedVideoAvailable().
                if (placementName != null && IronSource.isRewardedVideoPlacementCapped(placementName)) {
                    return FREObject.newObject(false);
                } else {
                    return FREObject.newObject(IronSource.isRewardedVideoAvailable());
                }
            } catch (Exception e) {
                Log.w("MoPub", e);
            }
            // This is reached only after an exception, and then AIR receives null rather than a
            // boolean.
            return null;
        }
    };

    @Override
    public Map<String, FREFunction> getFunctions()
    {
        // These keys are the function names the AIR side calls on this context.
        Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();

        functionMap.put("reward_init", reward_init);
        functionMap.put("reward_show", reward_show);
        functionMap.put("reward_has", reward_has);

        return functionMap;
    }

}
