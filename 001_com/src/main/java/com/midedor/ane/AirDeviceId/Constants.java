/*
 * Holds the event name strings for device identifier events, each equal to its field name.
 */
package com.midedor.ane.AirDeviceId;

public class Constants
{
	public static final String AirDeviceIdEvent_receivedIDFA = "AirDeviceIdEvent_receivedIDFA";
	public static final String AirDeviceIdEvent_receivedIDFV = "AirDeviceIdEvent_receivedIDFV";
}
