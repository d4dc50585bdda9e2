/*
 * Exposes four native functions that the AIR runtime can call to load and show one interstitial ad
 * through the Google Mobile Ads SDK. Each load, show, fail and close outcome is reported back as a
 * status event. All the functions share the single cached mInterstitialAd: a load fills it
 * asynchronously, getIsReady and show read it, and the shown and failed-to-load callbacks clear
 * it. Callers must load and wait for the load event before calling show.
 */
package com.midedor.ane.AirMoPub;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.HashMap;
import java.util.Map;

class AdMobInterstitialContext extends FREContext
{
	private InterstitialAd mInterstitialAd;

	/**
	 * The id is ignored, so any cached ad counts as ready, whichever unit id loaded it.
	 */
	private boolean isReady(final String id)
	{
		return mInterstitialAd != null;
	}

	private FREFunction adMobInterstitial_init = new BaseFunction() {
		@Override
		public FREObject call(FREContext context, FREObject[] args)
		{
			try {
				init();
			} catch (Exception e) {
				Log.w("MoPub", e);
			}
			return null;
		}
	};

	private void init()
	{
		return;
	}

	private FREFunction adMobInterstitial_getIsReady = new BaseFunction() {
		@Override
		public FREObject call(FREContext context, FREObject[] args)
		{
			FREObject returnValue = null;
			try {
				String id = args[0].getAsString();
				// If an exception is thrown, for example when no argument is passed, this returns
				// null rather than false.
				returnValue = FREObject.newObject(isReady(id));
			} catch (Exception e) {
				Log.w("MoPub", e);
			}
			return returnValue;
		}
	};

	private FREFunction adMobInterstitial_loadInterstitial = new BaseFunction() {
		@Override
		public FREObject call(FREContext context, FREObject[] args)
		{
			try {
				String id = args[0].getAsString();

				AdRequest adRequest = new AdRequest.Builder().build();

				// The result arrives later through the callback, so this function returns null at
				// once. If a second load starts before the first completes, whichever callback
				// fires last decides the cached ad.
				InterstitialAd.load(context.getActivity(), id, adRequest,
					new InterstitialAdLoadCallback() {
						@Override
						public void onAdLoaded(InterstitialAd interstitialAd) {
							mInterstitialAd = interstitialAd;
							dispatchStatusEventAsync(Constants.AirMoPubEvent_didLoad, "");
							Log.i("MoPub", "onAdLoaded");

							// The callback is attached to the ad that just loaded, so the close
							// and show events fire only for ads obtained through this path.
							mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
								@Override
								public void onAdDismissedFullScreenContent() {
									// Called when fullscreen content is dismissed.
									Log.d("MoPub", "The ad was dismissed.");
									dispatchStatusEventAsync(Constants.AirMoPubEvent_didClose, "");
								}

								@Override
								public void onAdFailedToShowFullScreenContent(AdError adError) {
									// Called when fullscreen content failed to show.
									Log.d("MoPub", "The ad failed to show.");
									dispatchStatusEventAsync(Constants.AirMoPubEvent_didFailToShow, "");
								}

								@Override
								public void onAdShowedFullScreenContent() {
									// Called when fullscreen content is shown.
									// Make sure to set your reference to null so you don't
									// show it a second time.
									mInterstitialAd = null;
									Log.d("MoPub", "The ad was shown.");
									dispatchStatusEventAsync(Constants.AirMoPubEvent_didShow, "");
								}
							});

						}

						@Override
						public void onAdFailedToLoad(LoadAdError loadAdError) {
							// Handle the error
							Log.i("MoPub", loadAdError.getMessage());
							mInterstitialAd = null;
							// The error's full string form is sent as the event level so the
							// caller can see the cause, while the other events send an empty
							// level.
							dispatchStatusEventAsync(Constants.AirMoPubEvent_didFailToLoad, loadAdError.toString());
						}
					});
			}
			catch (Exception e)
			{
				Log.w("MoPub", e);
			}
			return null;
		}
	};

	private FREFunction adMobInterstitial_showInterstitial = new BaseFunction() {
		@Override
		public FREObject call(FREContext context, FREObject[] args)
		{
			try {
				String id = args[0].getAsString();

				// False comes back only when nothing is cached. A successful show and any
				// exception both return null, so callers learn the outcome from the didShow or
				// didFailToShow events.
				if(isReady(id) == false) {
					return FREObject.newObject(false);
				}
				else {
					mInterstitialAd.show(context.getActivity());
				}
			} catch (Exception e) {
				Log.w("MoPub", e);
			}
			return null;
		}
	};


	@Override
	public Map<String, FREFunction> getFunctions()
	{
		// Each key is the name the AIR side calls, and it maps to one of the function fields
		// above.
		Map<String, FREFunction> functions = new HashMap<String, FREFunction>();

		functions.put("adMobInterstitial_init", adMobInterstitial_init);
		functions.put("adMobInterstitial_getIsReady", adMobInterstitial_getIsReady);
		functions.put("adMobInterstitial_loadInterstitial", adMobInterstitial_loadInterstitial);
		functions.put("adMobInterstitial_showInterstitial", adMobInterstitial_showInterstitial);

		return functions;
	}

	@Override
	public void dispose()
	{
	}

}
