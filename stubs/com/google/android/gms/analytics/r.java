/* Stand-in for the analytics SDK's tracker (obfuscated name r). There is no service: it sends nothing. */
package com.google.android.gms.analytics;

import java.util.Map;

public class r {

	/** A tracker setting; these three are switched on at start. */
	public void a(boolean enabled) {}

	public void b(boolean enabled) {}

	public void c(boolean enabled) {}

	/** Screen name. */
	public void a(String screenName) {}

	/** Sends a hit. */
	public void a(Map<String, String> hit) {}
}
