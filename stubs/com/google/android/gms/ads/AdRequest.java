/* Stand-in for the ads SDK's ad request. There is no ad service: a request carries nothing. */
package com.google.android.gms.ads;

public class AdRequest {

	/**
	 * Offers only build(), with none of the SDK builder's setters.
	 */
	public static class Builder {
		public AdRequest build()
		{
			return new AdRequest();
		}
	}
}
