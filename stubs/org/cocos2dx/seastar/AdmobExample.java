// Stand-in for the game's AdMob bridge (ad services are not rebuilt here): it logs each call.
package org.cocos2dx.seastar;

import android.app.Activity;
import android.util.Log;

public class AdmobExample {

	private static final String TAG = "AdmobExample";

	public static void initAdmobActivity(Activity activity, String id) {
		Log.i(TAG, "initAdmobActivity " + id);
	}

	public static void showAdmobBaners(Activity activity, String id, String bannerId) {
		Log.i(TAG, "showAdmobBaners " + id + " " + bannerId);
	}

	public static void showAdmobInterstitials() {
		Log.i(TAG, "showAdmobInterstitials");
	}
}
