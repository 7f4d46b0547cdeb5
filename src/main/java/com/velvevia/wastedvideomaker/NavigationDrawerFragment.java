/*
 * Builds the navigation drawer list from three section titles and reports each chosen position to
 * the host activity, which must implement OnDrawerItemSelectedListener. The host calls setUp once
 * its layout is set, passing the container id and the DrawerLayout. setUp installs a
 * NavigationDrawerToggle as the drawer listener and runs a first-use branch only when the user has
 * not learned the drawer and no state was restored. currentPosition is the single selection: it is
 * restored from and saved to the instance state, and selectItem pushes it to the list, the drawer
 * and the host in that order.
 */
package com.velvevia.wastedvideomaker;

import android.app.ActionBar;
import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.a;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.velvevia.gangstervideomaker.R;

public class NavigationDrawerFragment extends Fragment {

  private OnDrawerItemSelectedListener callbacks;
  private ListView drawerListView;
  private View drawerContainer;
  
  /**
   * This is the index of the selected section; it is 0 unless restored from a saved bundle.
   */
  private int currentPosition = 0;
  private DrawerLayout drawerLayout;
  a drawerToggle;

  /**
   * This is true only when c received a non-null bundle; it suppresses the first-use branch in
   * setUp.
   */
  private boolean fromSavedState;
  boolean userLearnedDrawer;

  /**
   * The first-use check reads userLearnedDrawer and fromSavedState, which c sets; if setUp ran
   * before c, both would still be false and the branch would run.
   */
  public void setUp(int drawerContainerId, DrawerLayout drawerLayout) {
      
      this.drawerContainer = b().findViewById(drawerContainerId);
      this.drawerLayout = drawerLayout;
      this.drawerLayout.a(R.drawable.drawer_shadow, Gravity.START);
      
      android.support.v7.app.a actionBar = getActionBar();
      actionBar.a(true);
      actionBar.c(true);
      
      drawerToggle = new NavigationDrawerToggle(this, b(), this.drawerLayout, R.drawable.ic_drawer, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

      // If the user hasn't 'learned' about the drawer, open it to introduce them to the drawer,
      // per the navigation drawer design guidelines.
      if (!userLearnedDrawer && !fromSavedState) {
          this.drawerLayout.h(drawerContainer);
      }

      // Defer code dependent on restoration of previous instance state.
      this.drawerLayout.post(new DrawerDelayedRunnable(this));

      this.drawerLayout.setDrawerListener(drawerToggle);
  }

  public boolean isDrawerOpen() {
      // This returns false before setUp, because drawerLayout is still null.
      return drawerLayout != null && drawerLayout.j(drawerContainer);
  }
  
  /**
   * The null checks let this run from c before the list view or drawer exist. Storing the position
   * first lets the list built later in a() check the right row. If callbacks is null, before
   * attachment or after p(), the host is not notified.
   */
  void selectItem(int position) {
      currentPosition = position;
      if (drawerListView != null) {
          drawerListView.setItemChecked(position, true);
      }
      if (drawerLayout != null) {
          drawerLayout.i(drawerContainer);
      }

      if (callbacks != null) {
          callbacks.onDrawerItemSelected(position);
      }
  }
  
  @Override
  public void a(Activity activity) {
  	
      super.a(activity);
          
      try {
          // The cast is the only link to the host, and a host of the wrong type fails immediately
          // with a clearer message.
          callbacks = (OnDrawerItemSelectedListener) activity;
      } catch (ClassCastException e) {
          throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
      }
  }

  @Override
  public void c(Bundle savedInstanceState) {
      super.c(savedInstanceState);
      SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(b());
      userLearnedDrawer = sp.getBoolean("navigation_drawer_learned", false);
      
      // A restored bundle brings back the previous section and marks the state as restored.
      if (savedInstanceState != null) {
          currentPosition = savedInstanceState.getInt("selected_navigation_drawer_position");
          fromSavedState = true;
      }

      // When callbacks is set, this reports the current section to the host at once; on a fresh
      // start that is 0, which MainActivity maps to VideoActionHandler.
      selectItem(currentPosition);
			
  }

  @Override 
  public void d(Bundle savedInstanceState) {
      super.d(savedInstanceState);
      // Let this fragment contribute to the options menu.
      b(true);
  }

  /**
   * The list entries are the three section titles in order, so a list position equals the index
   * that MainActivity's switch expects.
   */
  @Override
  public View a(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
      
    drawerListView = (ListView) inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
    drawerListView.setOnItemClickListener(new NavigationItemClickListener(this));
    
    //Navigation items
    drawerListView.setAdapter(
        new ArrayAdapter<String>(getActionBar().b(), android.R.layout.simple_list_item_activated_1,
            android.R.id.text1,
            new String[] {
                a(R.string.title_section1),
                a(R.string.title_section2),
                a(R.string.title_section3)
            }));
    // This restores the check mark for a position chosen before the view existed.
    drawerListView.setItemChecked(currentPosition, true);
    
    return drawerListView;
  }

  @Override
  public void f(Bundle outState) {
      super.f(outState);
      // This key must match the one read in c, or the selection is lost on restore.
      outState.putInt("selected_navigation_drawer_position", currentPosition);
  }
  @Override
  public void p() {
      super.p();
      // Dropping the host reference makes later selectItem calls skip the callback.
      callbacks = null;
  }

  private android.support.v7.app.a getActionBar() {
      return ((android.support.v7.app.r) b()).g();
  }

  private void setupActionBar(){
      android.support.v7.app.a actionBar = getActionBar();
      actionBar.b(true);
      actionBar.b(ActionBar.NAVIGATION_MODE_STANDARD);
      actionBar.a(R.string.app_name);
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
      super.onConfigurationChanged(newConfig);
      // Forward the new configuration the drawer toggle component.
      drawerToggle.a(newConfig);
  }

  @Override
  public void a(Menu menu, MenuInflater inflater) {
      // If the drawer is open, show the global app actions in the action bar. See also
      // setupActionBar, which controls the top-left area of the action bar.
      if (drawerLayout != null && isDrawerOpen()) {
          inflater.inflate(R.menu.global, menu);
          setupActionBar();
      }
      super.a(menu, inflater);
  }

  @Override
  public boolean a(MenuItem item) {
      // The toggle gets the item first; when it returns true the item counts as handled and does
      // not reach the superclass.
      if (drawerToggle.a(item)) {
          return true;
      }

      return super.a(item);
  }
}
