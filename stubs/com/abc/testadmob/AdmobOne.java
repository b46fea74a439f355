// Stand-in for the AdmobOne ad SDK (ad services are not rebuilt here): it logs each call.
package com.abc.testadmob;

import android.app.Activity;
import android.util.Log;

public class AdmobOne {

	private static final String TAG = "AdmobOne";

	public static void initInterstitialAdRepeat(Activity activity) {
		Log.i(TAG, "initInterstitialAdRepeat");
	}

	public static void initSelfAd(Activity activity, String id) {
		Log.i(TAG, "initSelfAd " + id);
	}
}
