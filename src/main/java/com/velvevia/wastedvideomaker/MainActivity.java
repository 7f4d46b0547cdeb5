/*
 * Hosts a navigation drawer and swaps the fragment in R.id.container by drawer position: 1 shows
 * MyVideosFragment, 2 shows QualitySettingsFragment, and anything else shows VideoActionHandler.
 * onCreate creates the single VideoProcessor in the static sharedSettings, which EditVideoActivity
 * copies, and runs AssetInstaller.install. setTitleForSection picks the section title, and
 * setupActionBar reapplies it whenever the options menu is built with the drawer closed.
 */
package com.velvevia.wastedvideomaker;

import android.app.ActionBar;
import android.app.FragmentManager;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.a;
import android.view.Menu;
import android.view.MenuItem;

import com.velvevia.gangstervideomaker.R;

public class MainActivity extends android.support.v7.app.r implements EmptyMarker, OnVideoSelectedListener, OnDrawerItemSelectedListener, OnQualitySelectedListener {
  
	static VideoProcessor sharedSettings;
	private NavigationDrawerFragment navigationDrawer;
	private CharSequence title;
  private AssetInstaller assetInstaller;
  
  /**
   * Positions outside 0..2 leave title unchanged, so the previous section's title stays.
   */
  public void setTitleForSection(int section){
  	switch (section) {
      case 0:
    		title = getString(R.string.title_section1);
        break;
      case 1:
      	title = getString(R.string.title_section2);
        break;
      case 2:
      	title = getString(R.string.title_section3);
        break;
  	}
  }
  
  @Override
  public void onDrawerItemSelected(int position) {
    FragmentManager fragmentManager = getFragmentManager();
    // The title is set before the transaction so the next setupActionBar call shows the new
    // section's name.
    setTitleForSection(position);
      
    switch (position) {
      case 1:
        fragmentManager.beginTransaction().replace(R.id.container, new MyVideosFragment()).commit();
      break;
      case 2:
        fragmentManager.beginTransaction().replace(R.id.container, new QualitySettingsFragment()).commit();
      break;
      default:
        fragmentManager.beginTransaction().replace(R.id.container, new VideoActionHandler()).commit();
      break;
    }
  }

  @Override
  public void onVideoSelected(String videoUri) {
  }
  
  public void setupActionBar(){
    a actionBar = g();
    actionBar.b(ActionBar.NAVIGATION_MODE_STANDARD);
    actionBar.b(true);
    actionBar.a(title);
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
  	
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    navigationDrawer = (NavigationDrawerFragment) f().a(R.id.navigation_drawer);
      	
    title = getTitle();
  
    // Set up the drawer
    navigationDrawer.setUp(R.id.navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout));
    
    
    //must be a single instance for the app.
    sharedSettings  = new VideoProcessor(this);
    
    this.assetInstaller = new AssetInstaller(this);
    this.assetInstaller.install();
    // Replaces the activity title read earlier with section 1's title before the action bar is
    // first configured.
    title = getString(R.string.title_section1);
    setupActionBar();
  }


  @Override
  public boolean onCreateOptionsMenu(Menu menu) {

      if (!navigationDrawer.isDrawerOpen()) {
          // Only show items in the action bar relevant to this screen
          // if the drawer is not showing. Otherwise, let the drawer
          // decide what to show in the action bar.
          getMenuInflater().inflate(R.menu.main, menu);
          setupActionBar();
          return true;
      }
      return super.onCreateOptionsMenu(menu);

  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
      return super.onOptionsItemSelected(item);
  }
  
}
