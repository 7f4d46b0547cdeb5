/*
 * Stand-in for the support library's action bar (obfuscated name a): hands each call on to the
 * platform's action bar.
 */
package android.support.v7.app;

import android.app.ActionBar;
import android.content.Context;

public class a {

	private final ActionBar actionBar;

	a(ActionBar platformActionBar)
	{
		this.actionBar = platformActionBar;
	}

	/** Display home as up. */
	public void a(boolean enabled)
	{
		actionBar.setDisplayHomeAsUpEnabled(enabled);
	}

	/** Home button enabled. */
	public void c(boolean enabled)
	{
		actionBar.setHomeButtonEnabled(enabled);
	}

	/** Show the title. */
	public void b(boolean show)
	{
		actionBar.setDisplayShowTitleEnabled(show);
	}

	/** Navigation mode. */
	public void b(int mode)
	{
		actionBar.setNavigationMode(mode);
	}

	public void a(CharSequence title)
	{
		actionBar.setTitle(title);
	}

	public void a(int titleId)
	{
		actionBar.setTitle(titleId);
	}

	/** The themed context. */
	public Context b()
	{
		return actionBar.getThemedContext();
	}
}
