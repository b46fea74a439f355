/*
 * Shows the loaded ads once a background loader signals that loading is done. On MSG_GET_ADS it
 * closes the loading dialog and adds a row of image buttons built from the static ads map. Tapping
 * a button opens that ad's download URL in the Google Play app, or in any app that can view the
 * URL if Play is not installed. The ads map is the shared state: the rendering methods here and
 * CrossUtil.goToGooglePlay all read it, so it must already hold the ads when the message arrives.
 */
package leyo.ad.handler;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import leyo.ad.domain.AD;
import leyo.ad.util.Constant;

public class MyHandler extends Handler {

	/**
	 * Keyed by ad position. showADButton uses each key as a button's view id, and
	 * CrossUtil.goToGooglePlay uses it as the index to look up.
	 */
	public static volatile Map<Integer, AD> ads = new HashMap<Integer, AD>();
	private Activity rootActivity;
	private ProgressDialog pDialog;
	public static final int MSG_GET_ADS = 1;
	
	/**
	 * The dialog passed in is the one shown during loading; it is dismissed when MSG_GET_ADS is
	 * handled.
	 */
	public MyHandler(Activity activity, ProgressDialog pDialog){
		super();
		this.rootActivity = activity;
		this.pDialog = pDialog;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		int what = msg.what;
		// Only MSG_GET_ADS causes any UI work; other message codes are ignored.
		if (what == MSG_GET_ADS) {
			pDialog.dismiss();
			showADButton();
		}
	}

	/**
	 * addContentView layers a new vertical layout over the existing content instead of replacing
	 * it, so each call stacks another layout. Each row shows the bitmap object's toString text,
	 * not the image.
	 */
	public void showADTextInfo(){
		Iterator<Integer> iter= ads.keySet().iterator();
		LinearLayout layout = new LinearLayout(rootActivity);
		layout.setOrientation(LinearLayout.VERTICAL);
		rootActivity.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		
		while (iter.hasNext()) {
			AD ad = ads.get(iter.next());
			TextView text = new TextView(rootActivity);
			text.setText(ad.getBitmap().toString());
			layout.addView(text);
		}
	}
	
	/**
	 * Same layering as showADTextInfo, but each ad's bitmap is shown in a vertical column of
	 * ImageViews.
	 */
	public void showADImage(){
		Iterator<Integer> iter= ads.keySet().iterator();
		LinearLayout layout = new LinearLayout(rootActivity);
		layout.setOrientation(LinearLayout.VERTICAL);
		rootActivity.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
		
		while (iter.hasNext()) {
			AD ad = ads.get(iter.next());
			ImageView image = new ImageView(rootActivity);
			image.setImageBitmap(ad.getBitmap());
			layout.addView(image);
		}
	}
	
	/**
	 * Each call adds another horizontal row of buttons on top of the activity's content; an empty
	 * map adds an empty row.
	 */
	public void showADButton(){
		Iterator<Integer> iter= ads.keySet().iterator();
		LinearLayout layout = new LinearLayout(rootActivity);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		rootActivity.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
		while (iter.hasNext()) {
			int id = iter.next();
			AD ad = ads.get(id);
			ImageButton button = new ImageButton(rootActivity);
			// The map key becomes the view id (for example, key 2 gives button id 2), which is how
			// onClick finds the ad again.
			button.setId(id);
			button.setImageBitmap(ad.getBitmap());
			button.setAdjustViewBounds(true);
			button.setPadding(0, 0, 0, 0);
			button.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Scans the keys for the one equal to the clicked view's id; break stops after
					// the first match.
					Iterator<Integer> iter= ads.keySet().iterator();
					while(iter.hasNext()){
						if(v.getId()==iter.next()){
							String pkg = "com.android.vending";
							AD ad = ads.get(v.getId());
							try {
								// getPackageInfo throws NameNotFoundException when the Play app is
								// absent, so the catch block is the fallback path.
								if (rootActivity.getPackageManager().getPackageInfo(pkg,
										0) != null) {
									Intent intent = new Intent();
									intent.setAction(Intent.ACTION_VIEW);
									intent.setData(Uri.parse(ad.getDownload_url()));
									// Naming the component explicitly sends the URL straight to
									// the Play app's activity instead of letting the system
									// choose.
									intent.setClassName("com.android.vending",
											"com.android.vending.AssetBrowserActivity");
									rootActivity.startActivity(intent);
								}
							} catch (PackageManager.NameNotFoundException e) {
								e.printStackTrace();
								Log.w(Constant.TAG,"Can not found Google Play");
								// With no component set, the system picks any app able to view the
								// URL, such as a browser.
								Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(ad.getDownload_url()));
								rootActivity.startActivity(viewIntent);
							}
							break;
						}
					}
				}
			});
			layout.addView(button);
		}
	}
}
