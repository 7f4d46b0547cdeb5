/*
 * Callback contract that receives a chosen video's Uri as a string.
 */
package com.velvevia.wastedvideomaker;

public interface OnVideoSelectedListener {
	void onVideoSelected(String videoUri);
}
