package com.midedor.ane.AirMoPub;

import android.util.Log;

import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/**
 * Base of the extension's functions: reads the ActionScript arguments. A value that can't be read
 * gives null.
 */
public abstract class BaseFunction implements FREFunction
{
	protected String getStringFromFREObject(FREObject object)
	{
		try {
			return object.getAsString();
		} catch (Exception e) {
			Log.e("[AirMoPub]", "Can't read a String: " + e);
			return null;
		}
	}
}
