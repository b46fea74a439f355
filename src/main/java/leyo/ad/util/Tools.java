/*
 * Downloads the ad list and its icons over HTTP. getADs fetches a JSON array and builds an AD for
 * each element from its app_name, download_url and icon fields. It decodes each downloaded icon
 * into a bitmap, saves it as "<index>.png" under the leyocross folder in external storage, and
 * returns the ads keyed by array index. Errors are logged rather than thrown, so callers receive
 * partial or empty results.
 */
package leyo.ad.util;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import leyo.ad.domain.AD;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("UseSparseArrays")
public class Tools {

	/**
	 * Lines are joined with no separator. If reading fails partway, the lines read so far are
	 * returned; if connecting fails, the result is "".
	 */
	public static String connect(String path) {
		URL url;
		String result = "";
		try {
			url = new URL(path);
			HttpURLConnection urlConn = (HttpURLConnection) url
					.openConnection();
			urlConn.setDoOutput(true);
			urlConn.setDoInput(true);
			urlConn.connect();
			InputStream is = urlConn.getInputStream();
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					is));
			String inputLine = null;

			try {
				while ((inputLine = reader.readLine()) != null) {
					result += inputLine;
				}
			} finally {
				reader.close();
				urlConn.disconnect();
			}
		} catch (Exception e) {
			Log.e("Android_AD", e.getMessage());
		}
		return result;
	}

	public static String getJson(String path) {
		return connect(path);
	}

	/**
	 * Keys run from 0 to n-1 by array position. An exception on any element stops the loop, so a
	 * failure at element 2 leaves only keys 0 and 1. An empty or unparseable body (such as "" from
	 * connect) yields an empty map.
	 */
	public static Map<Integer, AD> getADs(String path) {
		Map<Integer, AD> map = new HashMap<Integer, AD>();
		String json;
		try {
			json = getJson(path);
			JSONArray array = new JSONArray(json);
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				
				AD ad = new AD();
				ad.setApp_name(obj.getString("app_name"));
				ad.setDownload_url(obj.getString("download_url"));
				ad.setIcon(obj.getString("icon"));
				// try-with-resources closes the icon stream once it has been decoded.
				try (InputStream is = getImageStream(ad.getIcon())) {
					ad.setBitmap(BitmapFactory.decodeStream(is));
				}
				
				// The file name mirrors the map key, so the ad at key 2 is saved as "2.png".
				saveImage(ad.getBitmap(), i+".png");
				
				map.put(i, ad);
				
				Log.e(Constant.TAG, "The Download AD Is "+ad);
				
			}
		} catch (Exception e) {
			Log.e(Constant.TAG, "Can not get the ADs", e);
		}
		return map;
	}

	/**
	 * Uses a 5-second connect timeout and returns the body stream only for HTTP 200; any other
	 * status returns null.
	 */
	public static InputStream getImageStream(String path) throws Exception {
		URL url = new URL(path);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setConnectTimeout(5000);
		conn.setRequestMethod("GET");
		if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
			return conn.getInputStream();
		}
		return null;
	}

	public static void saveImage(Bitmap bitmap, String fileName) {
		try {
			String path = Environment.getExternalStorageDirectory()
					+ "/leyocross/";
			File file = new File(path);
			// mkdir creates only the last folder level, and the result is not checked; if it
			// fails, opening the file throws and is logged below.
			if (!file.exists())
				file.mkdir();
			File imageFile = new File(path + fileName);
			BufferedOutputStream out = new BufferedOutputStream(
					new FileOutputStream(imageFile));
			try {
				bitmap.compress(Bitmap.CompressFormat.PNG, 80, out);
				out.flush();
			} finally {
				// Closing in finally releases the file even when compress or flush throws.
				out.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(Constant.TAG, e.getMessage());
		}
	}
}
