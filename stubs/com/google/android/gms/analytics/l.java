/* Stand-in for the analytics SDK's event builder (obfuscated name l): builds the event's fields. */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class l {

	/**
	 * Plain-word keys and no hit type, unlike the SDK's builder.
	 */
	private final Map<String, String> fields = new HashMap<String, String>();

	/** Category. */
	public l a(String category)
	{
		fields.put("category", category);
		return this;
	}

	/** Action. */
	public l b(String action)
	{
		fields.put("action", action);
		return this;
	}

	/** Label. */
	public l c(String label)
	{
		fields.put("label", label);
		return this;
	}

	/** The built event. */
	public Map<String, String> a()
	{
		return fields;
	}
}
