/*
 * Background task that downloads the ad list into MyHandler.ads, then posts MSG_GET_ADS so the
 * handler builds the buttons.
 */
package leyo.ad.runnable;

import leyo.ad.handler.MyHandler;
import leyo.ad.util.Tools;

public class GetADS implements Runnable {

	private MyHandler handler;

	public GetADS(MyHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		MyHandler.ads = Tools
				.getADs("https://crossapps.example/iconlist.php");
		handler.sendEmptyMessage(MyHandler.MSG_GET_ADS);
	}

}
