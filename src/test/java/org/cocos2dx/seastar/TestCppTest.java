package org.cocos2dx.seastar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TestCppTest {

	private static List<String> logs() {
		List<String> logs = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			logs.add(item.tag + " " + item.msg);
		}
		return logs;
	}

	@Test
	public void startShowsTheGameViewAndStartsTheSdks() throws Exception {
		TestCpp activity = Launch.start().get();
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		assertEquals(activity, TestCpp.activity);
		assertTrue(TestCpp.ds > 0 && TestCpp.Screenheight > 0);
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
		assertFalse(logs().contains("AdmobExample showAdmobInterstitials"));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(logs().contains("AdmobExample showAdmobInterstitials"));
	}
}
