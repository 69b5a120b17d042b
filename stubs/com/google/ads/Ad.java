// Stand-in for AdMob's old ads SDK (com.google.ads), which no package registry serves.
package com.google.ads;

/** An ad that can be loaded and shown. */
public interface Ad {
	boolean isReady();

	void loadAd(AdRequest request);
}
