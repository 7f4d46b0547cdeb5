/*
 * Creates an analytics instance and one tracker at process start, keyed by the
 * app_analytics_tracking_id string resource. Both are kept in static fields so other code can use
 * them. It then sends two fixed UX click events, labelled "submit" and "help popup".
 */
package com.velvevia.wastedvideomaker;

import android.app.Application;

import com.velvevia.gangstervideomaker.R;

public class GoogleAnalyticsApp extends Application {

	//singleton instance
	public static com.google.android.gms.analytics.h analytics;
	public static com.google.android.gms.analytics.r tracker;
	
	@Override
  public void onCreate() {
    super.onCreate();
    analytics = com.google.android.gms.analytics.h.a(this);
    
    analytics.a(1800);
         
    String GOOGLE_ANALYTICS_TRACKER_ID = this.getString(R.string.app_analytics_tracking_id);
    
    //tracker object.
    tracker = analytics.a(GOOGLE_ANALYTICS_TRACKER_ID.intern());
    
    //enable
    tracker.a(true);
    tracker.c(true);
    tracker.b(true);
    
    
    tracker.a("main screen");
    
    //sending an event
    com.google.android.gms.analytics.l eb = new com.google.android.gms.analytics.l()
        .a("UX")
        .b("click")
        .c("submit");
        
    // Each event builder is built and sent immediately; the two differ only in their third value.
    tracker.a(eb.a());
    
    com.google.android.gms.analytics.l eb2 = new com.google.android.gms.analytics.l()
	    .a("UX")
	    .b("click")
	    .c("help popup");
	    
		tracker.a(eb2.a());
  }
}
