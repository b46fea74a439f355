/*
 * A Cocos2d-x activity that loads the native testcpp library and sets up ads and analytics at
 * startup. onCreate stores itself in static fields, records screen density and height, and starts
 * the ad helpers and the cross-promotion fetch through CrossUtil.init. onResume and onPause report
 * to MobclickAgent. The static showAD and showGuangGao methods rely on onCreate having set
 * activity.
 */
package org.cocos2dx.seastar;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;

import com.abc.testadmob.AdmobOne;
import com.umeng.analytics.MobclickAgent;

import leyo.ad.util.CrossUtil;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class TestCpp extends Cocos2dxActivity {

	private Cocos2dxGLSurfaceView mGLView;
	public  static Activity activity;
	public static Context context;
	public static float ds;
	public static int Screenheight;

	static {
		// Runs when the class first loads, before onCreate.
		System.loadLibrary("testcpp");

		}


		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			AdmobOne.initInterstitialAdRepeat(this);
			this.context = this;
			// Static so the static show methods can reach the activity without an instance.
			activity = this;
			//屏幕分辨率dpi

			DisplayMetrics dm=new DisplayMetrics();
	       getWindowManager().getDefaultDisplay().getMetrics(dm);
	       // Screen density scale factor, such as 2.0 on an xhdpi display.
	       TestCpp.ds = dm.density;
	       TestCpp.Screenheight = getWindowManager().getDefaultDisplay().getHeight();


			AdmobExample.initAdmobActivity(activity, "xxx");//传递Activity参数，admob初始化

			AdmobExample.showAdmobBaners(activity, "xxx",
					"xxx");


			//友盟调试
			MobclickAgent.setDebugMode(true);

			// 进行线上自有广告注册
			AdmobOne.initSelfAd(this, "");
			// Shows the loading dialog and starts the background ad fetch.
			CrossUtil.init(this);

		}

		@Override
		public void onDestroy() {


			super.onDestroy();


		}

		@Override
		protected void onResume() {
			super.onResume();
			MobclickAgent.onResume(this);  //友盟

		}

		@Override
		protected void onPause() {
			super.onPause();
			MobclickAgent.onPause(this); //友盟

		}

		@Override
		public Cocos2dxGLSurfaceView onCreateView() {
			Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
			// TestCpp should create stencil buffer
			glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

			return glSurfaceView;
	}

	public static void showAD(int tag){

		Log.v("1111111111111",tag+"");

		CrossUtil.goToGooglePlay(tag);

	}

    public static void showGuangGao(){
	       // Posts to the UI thread so the interstitial call runs there whatever thread calls this
	       // method.
	       TestCpp.activity.runOnUiThread(new Runnable() {
	        	@Override
			public void run() {
	        		AdmobExample.showAdmobInterstitials();  //弹出广告
			}

		});

      }

}
