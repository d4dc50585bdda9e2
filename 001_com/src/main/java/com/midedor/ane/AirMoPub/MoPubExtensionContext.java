/*
 * Exposes ad-mediation setup to an AIR app through the five native functions that getFunctions
 * maps by name. AirMoPub_initialize must run first. It reads an app key, an optional user id and
 * an optional JSON options string, and turns the options into IronSource metadata flags and a user
 * segment. It then starts the SDK for interstitial, banner and rewarded-video units and registers
 * the listeners. The two listeners forward impression data (as JSON) and segment names to the AIR
 * side as status events, and dispose unregisters the impression listener.
 */
package com.midedor.ane.AirMoPub;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.applovin.sdk.AppLovinSdk;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceSegment;
import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.ironsource.mediationsdk.integration.IntegrationHelper;
import com.ironsource.mediationsdk.sdk.SegmentListener;
import com.ironsource.mediationsdk.utils.IronSourceUtils;
import com.unity3d.ads.UnityAds;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class MoPubExtensionContext extends FREContext
{
	/**
	 * Builds a JSON object from only the non-null impression fields, so absent values are left out
	 * rather than sent as null. If building the JSON throws, data stays an empty string and the
	 * event is still dispatched, so the AIR side gets one event per impression either way.
	 */
	private ImpressionDataListener impressionListener = new ImpressionDataListener() {
		@Override
		public void onImpressionSuccess(ImpressionData impressionData) {
			String data = "";
			try {
				JSONObject jObj = new JSONObject();
				if(impressionData.getAuctionId() != null) { jObj.put("auction_id", impressionData.getAuctionId()); }
				if(impressionData.getAdUnit() != null) { jObj.put("ad_unit", impressionData.getAdUnit()); }
				if(impressionData.getCountry() != null) { jObj.put("country", impressionData.getCountry()); }
				if(impressionData.getAb() != null) { jObj.put("ab", impressionData.getAb()); }
                if(impressionData.getSegmentName() != null) { jObj.put("segment_name", impressionData.getSegmentName()); }
                if(impressionData.getPlacement() != null) { jObj.put("placement", impressionData.getPlacement()); }
                if(impressionData.getAdNetwork() != null) { jObj.put("ad_network", impressionData.getAdNetwork()); }
                if(impressionData.getInstanceName() != null) { jObj.put("instance_name", impressionData.getInstanceName()); }
				if(impressionData.getInstanceId() != null) { jObj.put("instance_id", impressionData.getInstanceId()); }
				if(impressionData.getPrecision() != null) { jObj.put("precision", impressionData.getPrecision()); }
				if(impressionData.getEncryptedCPM() != null) { jObj.put("encrypted_cpm", impressionData.getEncryptedCPM()); }
				if(impressionData.getLifetimeRevenue() != null) { jObj.put("lifetime_revenue", impressionData.getLifetimeRevenue()); }
				if(impressionData.getRevenue() != null) { jObj.put("revenue", impressionData.getRevenue()); }
				data = jObj.toString();
			} catch (JSONException e) {
				Log.d("[AirMoPub]", "Exception parsing impression data: " + e.toString());
			}
			dispatchStatusEventAsync(Constants.AirMoPubEvent_receivedImpressionData, data);
		}
	};

	private SegmentListener segmentListener = new SegmentListener() {
		@Override
		public void onSegmentReceived(String segmentName) {
			// A null segment name produces no event at all.
			if (segmentName != null) {
				dispatchStatusEventAsync(Constants.AirMoPubEvent_receivedSegmentName, segmentName);
			}
		}
	};

//	INIT FUNCTIONS
	private final FREFunction AirMoPub_initialize = new BaseFunction() {
		// Argument layout: args[0] is the app key, args[1] an optional user id, args[2] an
		// optional JSON options string. An empty string in either optional slot skips that step.
		@Override public FREObject call(FREContext context, FREObject[] args) {
			String appKey = super.getStringFromFREObject(args[0]);
			if (args.length > 1) {
				String userId = super.getStringFromFREObject(args[1]);
				if (!userId.equals("")) {
					IronSource.setUserId(userId);
				}
			}
			if (args.length > 2) {
				String segmentJSONstring = super.getStringFromFREObject(args[2]);
				if (!segmentJSONstring.equals("")) {
					try {
						JSONObject options = new JSONObject(segmentJSONstring);
						IronSourceSegment segment = new IronSourceSegment();

						// A missing key counts as false. For example, {"isCOPPA":true} with no
						// isKid gives coppa=true and iskid=false, so the COPPA branch below writes
						// its "false" values.
						boolean coppa = options.has("isCOPPA") && options.getBoolean("isCOPPA");
						boolean gdpr = options.has("isGDPR") && options.getBoolean("isGDPR");
						boolean iskid = options.has("isKid") && options.getBoolean("isKid");
						// The content rating and child-directed flags are written on every parse,
						// whatever the coppa and gdpr flags say.
						if (iskid) {
							IronSource.setMetaData("AdMob_MaxContentRating", "MAX_AD_CONTENT_RATING_PG");
							IronSource.setMetaData("is_child_directed", "true");
						} else {
							IronSource.setMetaData("AdMob_MaxContentRating", "MAX_AD_CONTENT_RATING_MA");
							IronSource.setMetaData("is_child_directed", "false");
						}
						// COPPA takes precedence: when both isCOPPA and isGDPR are true, only the
						// COPPA keys are written and AdMob_TFUA is left unset. Pangle takes
						// "1"/"0" where the other keys take "true"/"false".
						if (coppa) {
							if (iskid) {
								IronSource.setMetaData("AdMob_TFCD", "true");
								IronSource.setMetaData("AppLovin_AgeRestrictedUser", "true");
								IronSource.setMetaData("DT_COPPA", "true");
								IronSource.setMetaData("Vungle_coppa", "true");
								IronSource.setMetaData("Mintegral_COPPA", "true");
								IronSource.setMetaData("Pangle_COPPA", "1");
								IronSource.setMetaData("UnityAds_coppa", "true");
								IronSource.setMetaData("BidMachine_COPPA", "true");
								IronSource.setMetaData("Moloco_COPPA", "true");
								IronSource.setMetaData("is_deviceid_optout", "true");
							} else {
								IronSource.setMetaData("AdMob_TFCD", "false");
								IronSource.setMetaData("AppLovin_AgeRestrictedUser", "false");
								IronSource.setMetaData("DT_COPPA", "false");
								IronSource.setMetaData("Vungle_coppa", "false");
								IronSource.setMetaData("Mintegral_COPPA", "false");
								IronSource.setMetaData("Pangle_COPPA", "0");
								IronSource.setMetaData("UnityAds_coppa", "false");
								IronSource.setMetaData("BidMachine_COPPA", "false");
								IronSource.setMetaData("Moloco_COPPA", "false");
							}
						} else if(gdpr) {
							if (iskid) {
								IronSource.setMetaData("AdMob_TFUA", "true");
							} else {
								IronSource.setMetaData("AdMob_TFUA", "false");
							}
						}

						// segmentName and the individual attributes exclude each other. When
						// segmentName is present, age, level, iapTotal, paying, gender and
						// customKeys are all ignored, and the name "optout" also sets device-id
						// opt-out.
						if (options.has("segmentName")) {
							String segmentName = options.getString("segmentName");

							if (segmentName.equals("optout")) {
								IronSource.setMetaData("is_deviceid_optout", "true");
							}

							segment.setSegmentName(segmentName);
						} else {
							if (options.has("age")) {
								segment.setAge(options.getInt("age"));
							}
							if (options.has("level")) {
								segment.setLevel(options.getInt("level"));
							}
							if (options.has("iapTotal")) {
								segment.setIAPTotal(options.getDouble("iapTotal"));
							}
							if (options.has("paying")) {
								segment.setIsPaying(options.getBoolean("paying"));
							}
							if (options.has("gender")) {
								segment.setGender(options.getString("gender"));
							}
							if (options.has("customKeys")) {
								JSONObject customKeysJSON = options.getJSONObject("customKeys");
								// Each entry under customKeys becomes one custom segment
								// parameter, with its value read as a string.
								Iterator<String> iter = customKeysJSON.keys();
								while (iter.hasNext()) {
									String key = iter.next();
									segment.setCustom(key, customKeysJSON.getString(key));
								}
							}
						}
						// This is reached only if the whole options string parses. On a
						// JSONException (malformed text, or a key with the wrong type) no segment
						// is set, but any metadata already written before the failing line stays
						// applied.
						IronSource.setSegment(segment);
					}
					catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
			// Initialization comes after the user id, metadata and segment so they are in place
			// when the SDK starts. It runs even when the options failed to parse.
			IronSource.init(context.getActivity(), appKey, IronSource.AD_UNIT.INTERSTITIAL, IronSource.AD_UNIT.BANNER, IronSource.AD_UNIT.REWARDED_VIDEO);
			// Removing the listener before adding it means a repeated initialize call does not
			// register the same listener object a second time.
			IronSource.removeImpressionDataListener(impressionListener);
			IronSource.addImpressionDataListener(impressionListener);
			IronSource.setSegmentListener(segmentListener);

	    	return null;
		}
	};

	private FREFunction AirMoPub_getSdkVersions = new BaseFunction() {
		@Override public FREObject call(FREContext context, FREObject[] args) {
			FREObject freString = null;
			// Builds the JSON by string concatenation. Some entries are queried from the linked
			// SDK classes at runtime, while others are fixed literals.
			String json = "{"
					+ "\"ironsource\":\"" + IronSourceUtils.getSDKVersion() + "\","
					+ "\"applovin\":\"" + AppLovinSdk.VERSION + "\","
					+ "\"facebook\":\"6.19.0\","
					+ "\"google\":\"20.6.0\","
					+ "\"unity\":\"" + UnityAds.getVersion() + "\","
					+ "\"vungle\":\"7.4.3\","
					+ "\"pangle\":\"" + PAGSdk.getSDKVersion() + "\","
					+ "\"fyber\":\"" + InneractiveAdManager.getVersion() + "\","
					+ "\"bidMachine\":\"3.2.0\","
					+ "\"moloco\":\"3.7.0\""
					+ "}";
			Log.e("MoPub ANE", json);
			try {
				// If conversion throws, the AIR side receives null instead of the version string.
				freString = FREObject.newObject(json);
			} catch (Exception e) {
				e.printStackTrace();
			}
	    	return freString;
		}
	};


	private FREFunction AirMoPub_grantConsent = new BaseFunction() {
		@Override public FREObject call(FREContext context, FREObject[] args) {
			// Consent is a single global flag in the SDK; grant and revoke just overwrite it.
			IronSource.setConsent(true);
			return null;
		}
	};


	private FREFunction AirMoPub_revokeConsent = new BaseFunction() {
		@Override public FREObject call(FREContext context, FREObject[] args) {
			IronSource.setConsent(false);
			return null;
		}
	};


	private FREFunction AirMoPub_validateIntegration = new BaseFunction() {
		@Override public FREObject call(FREContext context, FREObject[] args) {
			// Needs the context's current activity, so it should only be called while the AIR app
			// has one.
			IntegrationHelper.validateIntegration(context.getActivity());
			return null;
		}
	};

	@Override
	public Map<String, FREFunction> getFunctions()
	{
	    // The map keys are the names the AIR side passes to call(), so any new native function has
	    // to be added here to be reachable.
	    Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();

	    functionMap.put("AirMoPub_initialize", AirMoPub_initialize);
	    functionMap.put("AirMoPub_getSdkVersions", AirMoPub_getSdkVersions);
	    functionMap.put("AirMoPub_grantConsent", AirMoPub_grantConsent);
	    functionMap.put("AirMoPub_revokeConsent", AirMoPub_revokeConsent);
	    functionMap.put("AirMoPub_validateIntegration", AirMoPub_validateIntegration);
		
		return functionMap;
	}

	@Override
	public void dispose()
	{
		// Unregisters the listener added in initialize so impressions are no longer dispatched
		// through this context once it is disposed.
		IronSource.removeImpressionDataListener(impressionListener);
	}
}
