/*
 * Stand-in for the support library's fragment manager, as the action-bar activity stand-in hands
 * it out: finds fragments in the platform's fragment manager.
 */
package android.support.v4.app;

public class FragmentManager {

	private final android.app.FragmentManager fragmentManager;

	public FragmentManager(android.app.FragmentManager platformFragmentManager)
	{
		this.fragmentManager = platformFragmentManager;
	}

	/** Finds a fragment by id. */
	public android.app.Fragment a(int id)
	{
		// Gives a platform Fragment, unlike the support manager, which gives its own Fragment
		// type.
		return fragmentManager.findFragmentById(id);
	}
}
