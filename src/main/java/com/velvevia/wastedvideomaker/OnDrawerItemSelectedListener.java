/*
 * Callback contract that receives the position of a chosen drawer entry.
 */
package com.velvevia.wastedvideomaker;

public interface OnDrawerItemSelectedListener {
	void onDrawerItemSelected(int position);
}
