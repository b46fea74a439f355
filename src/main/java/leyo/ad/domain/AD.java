/*
 * Plain data holder for one listed ad: its name, download URL, icon string and decoded Bitmap,
 * each stored and returned through simple accessors with no checks or conversion.
 */
package leyo.ad.domain;

import android.graphics.Bitmap;

public class AD {

	private String app_name;
	private String download_url;
	private String icon;
	private Bitmap bitmap;

	public void setApp_name(String app_name) {
		this.app_name = app_name;
	}

	public String getDownload_url() {
		return download_url;
	}

	public void setDownload_url(String download_url) {
		this.download_url = download_url;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
}
