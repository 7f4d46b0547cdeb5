/*
 * Stand-in for the support library's DrawerLayout: a FrameLayout holding the content and, as its
 * last child, the drawer, which shows while open and is gone while closed. It slides nothing and
 * draws no shadow.
 */
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {

	/** Told of each open and close. */
	public interface DrawerListener {
		void onDrawerOpened(View drawerView);

		void onDrawerClosed(View drawerView);
	}

	private DrawerListener listener;

	public DrawerLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	/** Opens the drawer. */
	public void h(View drawerView)
	{
		// Any view works and the listener hears at once; the support layout rejects non-drawers
		// and reports after sliding.
		drawerView.setVisibility(View.VISIBLE);
		if (listener != null) {
			listener.onDrawerOpened(drawerView);
		}
	}

	/** Closes the drawer. */
	public void i(View drawerView)
	{
		drawerView.setVisibility(View.GONE);
		if (listener != null) {
			listener.onDrawerClosed(drawerView);
		}
	}

	/** Whether the drawer is open. */
	public boolean j(View drawerView)
	{
		return drawerView.getVisibility() == View.VISIBLE;
	}

	/** Shadow drawable and gravity: this stand-in draws no shadow. */
	public void a(int shadowId, int gravity) {}

	public void setDrawerListener(DrawerListener drawerListener)
	{
		this.listener = drawerListener;
	}
}
