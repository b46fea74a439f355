/*
 * Runs TestCpp under Robolectric against a local HTTPS ad server and checks launch, ad fetching,
 * ad display and store links. startAdServer runs a python script on a free port, waits until it
 * accepts connections, then routes HTTPS through it with Launch.useAdServer. Every test starts the
 * activity with Launch.start, which waits for the loading dialog to close. The server process and
 * system properties are shared by all tests, so the test that changes the proxy port restores it
 * in finally.
 */
package org.cocos2dx.seastar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;

import leyo.ad.handler.MyHandler;
import leyo.ad.util.CrossUtil;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TestCppTest {

	/**
	 * Store links expected in server order: index i matches ad i, the saved file i.png and the
	 * button with view id i.
	 */
	private static final String[] URLS = { "market://details?id=com.example.searacer",
			"market://details?id=com.example.skyfighter", "market://details?id=com.example.tankhero" };
	/**
	 * Kept static so stopAdServer can end the process after all tests.
	 */
	private static Process server;

	private static int freePort() throws IOException {
		// Port 0 makes the OS pick an unused port; the socket closes before returning so the
		// server can bind that number.
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	@BeforeClass
	public static void startAdServer() throws Exception {
		int port = freePort();
		String trustStore = File.createTempFile("crossapps", ".p12").getPath();
		// The script gets the directory, port and trust store path, where it writes the
		// certificate the JVM must trust.
		server = new ProcessBuilder("python3", "stubs/crossapps.py", "stubs/crossapps", "" + port, trustStore)
				.redirectError(ProcessBuilder.Redirect.DISCARD).start();
		// Retries every 50 ms; the attempt at i == 100, after about 5 seconds of sleeps, rethrows
		// its IOException and fails the class.
		for (int i = 0;; i++) {
			try (Socket socket = new Socket("127.0.0.1", port)) {
				break;
			} catch (IOException e) {
				if (i == 100) throw e;
				Thread.sleep(50);
			}
		}
		Launch.useAdServer("" + port, trustStore);
	}

	@AfterClass
	public static void stopAdServer() {
		server.destroy();
	}

	private static List<String> logs() {
		return ShadowLog.getLogs().stream().map(item -> item.tag + " " + item.msg).toList();
	}

	@Test
	public void startShowsTheGameViewAndStartsTheSdks() throws Exception {
		TestCpp activity = Launch.start().get();
		ViewGroup content = activity.findViewById(android.R.id.content);
		// Child 0 of the content frame is the view set in Cocos2dxActivity.onCreate; ad views are
		// added after it.
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		assertEquals(activity, TestCpp.activity);
		assertTrue(TestCpp.ds > 0 && TestCpp.Screenheight > 0);
		// containsAll ignores order and extra entries, so only that each SDK call happened is
		// checked.
		assertTrue(logs().containsAll(List.of("AdmobOne initInterstitialAdRepeat",
				"AdmobExample initAdmobActivity xxx", "AdmobExample showAdmobBaners xxx xxx",
				"MobclickAgent setDebugMode true", "AdmobOne initSelfAd ", "MobclickAgent onResume")));
	}

	@Test
	public void interstitialShowsOnTheMainThread() throws Exception {
		Launch.start();
		Thread game = new Thread(TestCpp::showGuangGao);
		game.start();
		game.join();
		// The call is posted to the main looper, so it has not run when the game thread ends;
		// idling the looper runs it.
		assertFalse(logs().contains("AdmobExample showAdmobInterstitials"));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(logs().contains("AdmobExample showAdmobInterstitials"));
	}

	@Test
	public void fetchSavesAndShowsTheListedAds() throws Exception {
		TestCpp activity = Launch.start().get();
		// The stand-in serves only over TLS: a cleartext fetch gets no ads.
		assertEquals(3, MyHandler.ads.size());
		// Ad i has URL i, a 32-pixel-wide bitmap, a file i.png under CrossUtil.getPath() and a
		// button with view id i.
		for (int i = 0; i < 3; i++) {
			assertEquals(URLS[i], MyHandler.ads.get(i).getDownload_url());
			assertEquals(32, MyHandler.ads.get(i).getBitmap().getWidth());
			assertTrue(new File(CrossUtil.getPath(), i + ".png").exists());
			assertTrue(activity.findViewById(i) instanceof ImageButton);
		}
		// Launch.start also returns after its bounded wait, so this confirms the fetch finished
		// rather than timed out.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void showADOpensTheStorePageOfThatAd() throws Exception {
		TestCpp activity = Launch.start().get();
		TestCpp.showAD(1);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(URLS[1], intent.getDataString());
		// Without the Play Store installed, the intent has no explicit target.
		assertNull(intent.getComponent());

		PackageInfo play = new PackageInfo();
		play.packageName = "com.android.vending";
		// Once com.android.vending is installed, the intent targets its AssetBrowserActivity
		// directly.
		shadowOf(activity.getPackageManager()).installPackage(play);
		TestCpp.showAD(2);
		intent = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.android.vending.AssetBrowserActivity", intent.getComponent().getClassName());
		assertEquals(URLS[2], intent.getDataString());

		// Indexes 9 and 3 both lie outside the three fetched ads, so neither starts an activity.
		TestCpp.showAD(9);
		TestCpp.showAD(3);
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void adButtonOpensTheStorePageOfItsAd() throws Exception {
		TestCpp activity = Launch.start().get();
		activity.findViewById(1).performClick();
		assertEquals(URLS[1], shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void adViewsForOtherCallersShowOneViewPerAd() throws Exception {
		TestCpp activity = Launch.start().get();
		MyHandler handler = new MyHandler(activity, null);
		handler.showADImage();
		handler.showADTextInfo();
		ViewGroup content = activity.findViewById(android.R.id.content);
		// Child 1 holds the ad buttons, so the image and text containers land at 2 and 3.
		ViewGroup images = (ViewGroup) content.getChildAt(2);
		ViewGroup texts = (ViewGroup) content.getChildAt(3);
		assertEquals(3, images.getChildCount());
		assertTrue(images.getChildAt(2) instanceof ImageView);
		assertEquals(3, texts.getChildCount());
		assertTrue(texts.getChildAt(2) instanceof TextView);
	}

	@Test
	public void unreachableServerLeavesNoAdsAndClosesTheDialog() throws Exception {
		String port = System.getProperty("https.proxyPort");
		// Nothing listens on a freshly freed port, so the fetch fails.
		System.setProperty("https.proxyPort", "" + freePort());
		try {
			TestCpp activity = Launch.start().get();
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
			// A failed fetch leaves the list empty and creates no button with id 0.
			assertTrue(MyHandler.ads.isEmpty());
			assertNull(activity.findViewById(0));
		} finally {
			// Restored because later tests share this property.
			System.setProperty("https.proxyPort", port);
		}
	}
}
