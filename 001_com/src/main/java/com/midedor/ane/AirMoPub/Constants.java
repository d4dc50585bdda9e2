/*
 * Holds the event codes that are sent to the AIR side as plain status-event strings, so the
 * receiving side must compare against the same text. The interstitial context dispatches only the
 * load, fail-to-load, show, fail-to-show and close codes.
 */
package com.midedor.ane.AirMoPub;

public class Constants
{
	public static final String AirMoPubEvent_didLoad					= "AirMoPubEvent_didLoad";
	public static final String AirMoPubEvent_didFailToLoad				= "AirMoPubEvent_didFailToLoad";
	public static final String AirMoPubEvent_didShow					= "AirMoPubEvent_didShow";

	public static final String AirMoPubEvent_didFailToShow				= "AirMoPubEvent_didFailToShow";

	public static final String AirMoPubEvent_didClose					= "AirMoPubEvent_didClose";
	public static final String AirMoPubEvent_videoAwarded				= "AirMoPubEvent_videoAwarded";

	public static final String AirMoPubEvent_bannerWillPresentScreen	= "AirMoPubEvent_bannerWillPresentScreen";
	public static final String AirMoPubEvent_bannerDidDismissScreen		= "AirMoPubEvent_bannerDidDismissScreen";

	public static final String AirMoPubEvent_didOpen					= "AirMoPubEvent_didOpen";
	public static final String AirMoPubEvent_didClick					= "AirMoPubEvent_didClick";

	/**
	 * Unlike the field name, the value has no leading k.
	 */
	public static final String kAirMoPubEvent_bannerWillLeaveApplication	= "AirMoPubEvent_bannerWillLeaveApplication";

	public static final String AirMoPubEvent_receivedImpressionData		= "AirMoPubEvent_receivedImpressionData";
	public static final String AirMoPubEvent_receivedSegmentName 		= "AirMoPubEvent_receivedSegmentName";

}
