package com.ironsource.mediationsdk;

import android.app.Activity;
import android.util.Log;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener;
import com.ironsource.mediationsdk.sdk.SegmentListener;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the ironSource mediation SDK. It serves no real ads: after init with a key a
 * rewarded video is available, showing it opens, rewards and closes it at once, and a placement
 * is capped once it has been shown.
 */
public class IronSource {
    private static final String TAG = "IronSource";
    private static final String DEFAULT_PLACEMENT = "DefaultRewardedVideo";

    public enum AD_UNIT { INTERSTITIAL, BANNER, REWARDED_VIDEO }

    private static final Map<String, String> metaData = new LinkedHashMap<>();
    private static final List<ImpressionDataListener> impressionListeners = new CopyOnWriteArrayList<>();
    private static final Set<String> cappedPlacements = new HashSet<>();
    private static String userId;
    private static Boolean consent;
    private static IronSourceSegment segment;
    private static SegmentListener segmentListener;
    private static LevelPlayRewardedVideoListener rewardedVideoListener;
    private static boolean initialized;
    private static boolean rewardedVideoAvailable;

    public static void setUserId(String id) {
        Log.i(TAG, "setUserId " + id);
        userId = id;
    }

    public static void setMetaData(String key, String value) {
        Log.i(TAG, "setMetaData " + key + "=" + value);
        metaData.put(key, value);
    }

    public static void setSegment(IronSourceSegment ironSourceSegment) {
        Log.i(TAG, "setSegment " + ironSourceSegment);
        segment = ironSourceSegment;
    }

    public static void setConsent(boolean given) {
        Log.i(TAG, "setConsent " + given);
        consent = given;
    }

    /**
     * Ready, with a video available, before returning and with no network; ironSource initializes
     * asynchronously and loads ads later.
     */
    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
        Log.i(TAG, "init " + appKey + " " + Arrays.toString(adUnits));
        initialized = true;
        if (appKey != null && !appKey.isEmpty() && Arrays.asList(adUnits).contains(AD_UNIT.REWARDED_VIDEO)) {
            loadRewardedVideo();
        }
        tellSegment();
    }

    public static void addImpressionDataListener(ImpressionDataListener listener) {
        impressionListeners.add(listener);
    }

    public static void removeImpressionDataListener(ImpressionDataListener listener) {
        impressionListeners.remove(listener);
    }

    public static void setSegmentListener(SegmentListener listener) {
        segmentListener = listener;
        tellSegment();
    }

    /** A listener set after a video became available is told at once. */
    public static void setLevelPlayRewardedVideoListener(LevelPlayRewardedVideoListener listener) {
        rewardedVideoListener = listener;
        if (listener != null && rewardedVideoAvailable) {
            listener.onAdAvailable(new AdInfo());
        }
    }

    public static boolean isRewardedVideoAvailable() {
        return rewardedVideoAvailable;
    }

    public static boolean isRewardedVideoPlacementCapped(String placementName) {
        return cappedPlacements.contains(placementName);
    }

    /** Plays the video at once: opened, impression, rewarded, closed; then the next one loads. */
    public static void showRewardedVideo(String placementName) {
        String name = placementName != null ? placementName : DEFAULT_PLACEMENT;
        Log.i(TAG, "showRewardedVideo " + name);
        LevelPlayRewardedVideoListener listener = rewardedVideoListener;
        // Capped after one show per name until the process ends; ironSource caps by the rules set
        // for the placement.
        if (!rewardedVideoAvailable || cappedPlacements.contains(name)) {
            if (listener != null) {
                String reason = rewardedVideoAvailable ? "placement " + name + " is capped" : "no ad to show";
                listener.onAdShowFailed(new IronSourceError(rewardedVideoAvailable ? 2 : 1, reason), new AdInfo());
            }
            return;
        }
        rewardedVideoAvailable = false;
        cappedPlacements.add(name);
        AdInfo adInfo = new AdInfo();
        if (listener != null) {
            // All callbacks run before returning here, whereas ironSource reports them as the
            // video plays and the user closes it.
            listener.onAdOpened(adInfo);
        }
        ImpressionData impression = new ImpressionData("rewarded_video", name,
                segment != null ? segment.getSegmentName() : null);
        for (ImpressionDataListener impressionListener : impressionListeners) {
            impressionListener.onImpressionSuccess(impression);
        }
        if (listener != null) {
            // The reward is fixed here; ironSource reports the reward configured for the
            // placement.
            listener.onAdRewarded(new Placement(name, "Virtual Item", 1), adInfo);
            listener.onAdClosed(adInfo);
        }
        loadRewardedVideo();
    }

    /** What the app has set, for IntegrationHelper. */
    public static String settings() {
        return "userId=" + userId + " consent=" + consent + " metaData=" + metaData + " segment=" + segment;
    }

    private static void loadRewardedVideo() {
        rewardedVideoAvailable = true;
        if (rewardedVideoListener != null) {
            rewardedVideoListener.onAdAvailable(new AdInfo());
        }
    }

    private static void tellSegment() {
        if (initialized && segmentListener != null && segment != null && segment.getSegmentName() != null) {
            segmentListener.onSegmentReceived(segment.getSegmentName());
        }
    }
}
