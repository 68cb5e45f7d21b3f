// Stands in for the ad service: it logs what the game asks for and shows nothing.
package com.jalvovo.ads;

import android.util.Log;

public class AdService {
	public void showBanner() { record("banner shown"); }

	public void hideBanner() { record("banner hidden"); }

	public void loadInterstitial() { record("interstitial loaded"); }

	public void showInterstitial() { record("interstitial shown"); }

	private void record(final String pRequest) {
		Log.i("AdService", pRequest);
	}
}
