/*
 * Starts ad loading and opens an ad's download link by index. init keeps the activity, shows a
 * non-cancelable "Loading" dialog, creates a MyHandler that owns the dialog, and runs GetADS on a
 * new thread with that handler. goToGooglePlay reads MyHandler.ads and the stored activity, so
 * init must run first.
 */
package leyo.ad.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.util.Iterator;

import leyo.ad.domain.AD;
import leyo.ad.handler.MyHandler;
import leyo.ad.runnable.GetADS;

public class CrossUtil {

	private static Activity rootActivity;
	private static MyHandler handler;

	/**
	 * The no-argument Handler constructor binds to the calling thread's Looper, so init must be
	 * called on a thread that has one, such as the UI thread.
	 */
	public static void init(Activity activity) {
		rootActivity = activity;
		ProgressDialog pDialog = new ProgressDialog(rootActivity);
		pDialog.setMessage("Loading");
		pDialog.setIndeterminate(true);
		pDialog.setCancelable(false);
		pDialog.show();
		handler = new MyHandler(rootActivity, pDialog);
		new Thread(new GetADS(handler)).start();
	}

	/**
	 * The same external-storage folder that Tools.saveImage writes the icon PNGs into.
	 */
	public static String getPath() {
		return Environment.getExternalStorageDirectory() + "/leyocross/";
	}

	/**
	 * Logs every key and the requested ad before acting. An index inside 0 to 3 with no matching
	 * key gives a null ad, and then nothing happens.
	 */
	public static void goToGooglePlay(int index) {
		
		Iterator<Integer> key = MyHandler.ads.keySet().iterator();
		
		while(key.hasNext()){
			Log.e(Constant.TAG, "The Map Keys Is "+key.next());
		}
		
		Log.e(Constant.TAG, "The Index Is " + index);
		Log.e(Constant.TAG, "The AD Is "+MyHandler.ads.get(index));
		
		// Only 0 through 3 inclusive are accepted; for example, index 4 goes to the error log
		// instead.
		if(index>=0&&index<=3){
			String pkg = "com.android.vending";
			AD ad = MyHandler.ads.get(index);
		if(ad!=null){
			try {
				if (rootActivity.getPackageManager().getPackageInfo(pkg,
						0) != null) {
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(ad.getDownload_url()));
					intent.setClassName(pkg,
							"com.android.vending.AssetBrowserActivity");
					rootActivity.startActivity(intent);
				}
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
				Log.w(Constant.TAG,"Can not found Google Play");
				Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(ad.getDownload_url()));
				rootActivity.startActivity(viewIntent);
			}
		}
		}else{
			Log.e(Constant.TAG, "The index get from jni is error");
			Log.e(Constant.TAG, "The error index is "+index);
		}
	}
}
