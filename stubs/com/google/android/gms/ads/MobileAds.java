// Stand-in for the ad SDK's MobileAds, which can't be had here: it starts no ad service and calls
// no network.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

	public static void initialize(Context context, String applicationCode) {
	}
}
