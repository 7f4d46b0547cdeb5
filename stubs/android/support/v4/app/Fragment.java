/*
 * Stand-in for the support library's Fragment: a platform Fragment, so the platform runs it, whose
 * lifecycle calls reach the obfuscated names that the project overrides.
 */
package android.support.v4.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

/**
 * The support library's Fragment is no platform Fragment and is hosted by a FragmentActivity; this
 * one runs under any platform Activity.
 */
public class Fragment extends android.app.Fragment {

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		a(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		c(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return a(inflater, container, savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		d(savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		f(outState);
	}

	@Override
	public void onDetach()
	{
		super.onDetach();
		p();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		a(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		return a(item);
	}

	/** Attach. */
	public void a(Activity activity) {}

	/** Create. */
	public void c(Bundle savedInstanceState) {}

	/** Create the view. */
	public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return null;
	}

	/** Activity created. */
	public void d(Bundle savedInstanceState) {}

	/** Save state. */
	public void f(Bundle outState) {}

	/** Detach. */
	public void p() {}

	/** Options menu. */
	public void a(Menu menu, MenuInflater inflater) {}

	/** Options item selected. */
	public boolean a(MenuItem item)
	{
		return false;
	}

	/** The activity. */
	public final Activity b()
	{
		// Gives a plain Activity, where the support Fragment's getActivity gives a
		// FragmentActivity.
		return getActivity();
	}

	/** A string resource. */
	public final String a(int resId)
	{
		return getString(resId);
	}

	/** Has an options menu. */
	public final void b(boolean hasMenu)
	{
		setHasOptionsMenu(hasMenu);
	}
}
