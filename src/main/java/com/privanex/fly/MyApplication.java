/*
 * Caches one Google Analytics tracker per tracker type for the app, building each on first request
 * and reusing it afterwards.
 */
package com.privanex.fly;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class MyApplication extends Application {

    private HashMap trackers = new HashMap();

    /**
     * Synchronized so two first calls for one type can't both build a tracker; any type other than
     * APP_TRACKER or GLOBAL_TRACKER gets the ecommerce configuration.
     */
    final synchronized Tracker getTracker(TrackerType trackerType) {
        if (!this.trackers.containsKey(trackerType)) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            Tracker t = trackerType == TrackerType.APP_TRACKER ? analytics.newTracker(R.xml.app_tracker) : trackerType == TrackerType.GLOBAL_TRACKER ? analytics.newTracker("UA-00000000-0") : analytics.newTracker(R.xml.ecommerce_tracker);
            this.trackers.put(trackerType, t);
        }
        return (Tracker) this.trackers.get(trackerType);
    }
}
