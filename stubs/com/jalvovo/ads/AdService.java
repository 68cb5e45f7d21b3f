// Stands in for the ad service: it records and logs what the game asks for and shows nothing.
package com.jalvovo.ads;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class AdService {
	private final List<String> mRequests = new ArrayList<String>();

	public void showBanner() { record("banner shown"); }

	public void hideBanner() { record("banner hidden"); }

	public void loadInterstitial() { record("interstitial loaded"); }

	public void showInterstitial() { record("interstitial shown"); }

	/** Every request so far, oldest first. */
	public List<String> getRequests() { return mRequests; }

	private void record(final String pRequest) {
		mRequests.add(pRequest);
		Log.i("AdService", pRequest);
	}
}
