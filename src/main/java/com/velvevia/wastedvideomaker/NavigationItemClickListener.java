/*
 * Forwards a tap on a drawer list row to the fragment's selectItem with the row's position; the
 * view and id are ignored.
 */
package com.velvevia.wastedvideomaker;

import android.view.View;
import android.widget.AdapterView;

class NavigationItemClickListener implements AdapterView.OnItemClickListener {

	final NavigationDrawerFragment fragment;

	NavigationItemClickListener(NavigationDrawerFragment navigationDrawerFragment)
	{
		this.fragment = navigationDrawerFragment;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id)
	{
		this.fragment.selectItem(position);
	}
}
