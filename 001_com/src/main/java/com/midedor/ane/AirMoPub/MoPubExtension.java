package com.midedor.ane.AirMoPub;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.ironsource.mediationsdk.model.Placement;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The extension that the AIR runtime loads. Each context type follows its functions' prefix:
 * "reward" for reward_*, "adMobInterstitial" for adMobInterstitial_*, any other for AirMoPub_*.
 */
public class MoPubExtension implements FREExtension
{
	@Override
	public void initialize()
	{
	}

	@Override
	public FREContext createContext(String contextType)
	{
		if ("reward".equals(contextType)) {
			return new MoPubRewardVideoContext();
		}
		if ("adMobInterstitial".equals(contextType)) {
			return new AdMobInterstitialContext();
		}
		return new MoPubExtensionContext();
	}

	@Override
	public void dispose()
	{
	}

	/**
	 * The placement's name and reward as a JSON object: placementName, rewardName, rewardAmount.
	 */
	public static String placementToDataString(Placement placement)
	{
		JSONObject data = new JSONObject();
		try {
			data.put("placementName", placement.getPlacementName());
			data.put("rewardName", placement.getRewardName());
			data.put("rewardAmount", placement.getRewardAmount());
		} catch (JSONException e) {
			Log.d("[AirMoPub]", "Exception building placement data: " + e);
		}
		return data.toString();
	}
}
