// Stand-in for AdMob's old ads SDK (com.google.ads), which no package registry serves.
package com.google.ads;

/** A request for an ad. */
public class AdRequest {
	public enum ErrorCode {
		INVALID_REQUEST, NO_FILL, NETWORK_ERROR, INTERNAL_ERROR
	}
}
