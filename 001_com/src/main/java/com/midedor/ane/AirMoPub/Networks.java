/*
 * Lists ad network keys as lowercase strings in a public static array that code can reassign.
 */
package com.midedor.ane.AirMoPub;

public class Networks {
	public static String[] networks = {
			"adcolony", "applovin", "facebook", "google", "inmobi", "millennial", "tapjoy", "unity", "vungle",
			"hyprmx", "aerserv", "presage", "ogury", "ironsource", "pangle"
	};
}
