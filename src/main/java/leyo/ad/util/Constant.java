/*
 * Holds the log tag shared by the ad classes.
 */
package leyo.ad.util;

public class Constant {
	
	public static final String TAG = "LEYOCROSS";
	
}
