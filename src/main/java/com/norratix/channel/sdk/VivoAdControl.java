/*
 * Static ad entry points called by MainActivity; every method body here is empty, so banner,
 * interstitial and native calls currently have no effect.
 */
package com.norratix.channel.sdk;

import android.app.Activity;

public class VivoAdControl{

	public static void initVivoAds(Activity context) {
	}
	public static void showBanner() {
	}

	public static void showInterstitial() {
	}

	public static void showNativeAd() {
	}
	
	public static void loadNativeAd() {
	}

	private static void requestPermission() {
	}

	public static void onDestroy() {
	}

	public static void hideBanner() {
	}

}
