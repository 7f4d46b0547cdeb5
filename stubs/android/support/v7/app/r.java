/*
 * Stand-in for the support library's action-bar activity (obfuscated name r): a platform Activity
 * whose action bar and fragment manager are the platform's own.
 */
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.app.FragmentManager;

public class r extends Activity {

	/** The action bar. */
	public a g()
	{
		return new a(getActionBar());
	}

	/** The fragment manager. */
	public FragmentManager f()
	{
		return new FragmentManager(getFragmentManager());
	}
}
