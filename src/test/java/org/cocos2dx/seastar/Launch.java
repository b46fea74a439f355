package org.cocos2dx.seastar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import java.io.File;
import java.util.Arrays;

import leyo.ad.util.CrossUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

// The start: Android's and the native game's part around TestCpp, under Robolectric.
// Run by: mvn -q test -Dtest=Launch -Dport=PORT -DtrustStore=TRUSTSTORE [-Dtag=N]
@RunWith(RobolectricTestRunner.class)
public class Launch {

	// Points the app at the ad-server stand-in stubs/crossapps.py on this port, as its HTTPS proxy,
	// and trusts the certificate that the stand-in wrote to trustStore.
	static void useAdServer(String port, String trustStore) {
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", port);
		System.setProperty("javax.net.ssl.trustStore", trustStore);
		System.setProperty("javax.net.ssl.trustStorePassword", "crossapps");
	}

	// Launches TestCpp as Android does and waits (bounded) until its loading dialog is closed.
	static ActivityController<TestCpp> start() throws InterruptedException {
		ActivityController<TestCpp> controller = Robolectric.buildActivity(TestCpp.class).setup();
		Dialog dialog = ShadowDialog.getLatestDialog();
		for (int i = 0; i < 200 && dialog.isShowing(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return controller;
	}

	@Test
	public void launch() throws Exception {
		ShadowLog.stream = System.out;
		useAdServer(System.getProperty("port"), System.getProperty("trustStore"));
		ActivityController<TestCpp> controller = start();
		System.out.println("Saved icons: " + Arrays.toString(new File(CrossUtil.getPath()).list()));
		ViewGroup content = controller.get().findViewById(android.R.id.content);
		System.out.println("Ad buttons: " + ((ViewGroup) content.getChildAt(1)).getChildCount());

		int tag = Integer.getInteger("tag", 0);
		System.out.println("Game calls showAD(" + tag + ")");
		TestCpp.showAD(tag);
		Intent intent = shadowOf(controller.get()).getNextStartedActivity();
		System.out.println(intent == null ? "No activity started" : "Started " + intent + " " + intent.getDataString());

		System.out.println("Game calls showGuangGao()");
		Thread game = new Thread(TestCpp::showGuangGao);
		game.start();
		game.join();
		shadowOf(Looper.getMainLooper()).idle();
		controller.pause().stop().destroy();
	}
}
