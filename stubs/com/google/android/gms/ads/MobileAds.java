// Stand-in for Google Mobile Ads (com.google.android.gms.ads): the ad service is not part of this
// app and is not served here. It only takes the calls the screens make.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
	/**
	 * Ignores both arguments, unlike the library, which starts the ad SDK.
	 */
	public static void initialize(Context context, String applicationCode) {
	}
}
