package com.dalvebex.application;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.analytics.Tracker;

/**
 * The app's Application. Keeps the application context (image loads that outlive a screen use it)
 * and the one analytics tracker that every screen reports its views to.
 */
public class DalveBex extends Application {
    public static Context applicationContext;
    private static Tracker tracker;

    @Override
    public void onCreate() {
        super.onCreate();
        applicationContext = getApplicationContext();
    }

    /**
     * Made on first use and shared afterwards.
     */
    public static synchronized Tracker getDefaultTracker() {
        if (tracker == null) {
            tracker = new Tracker();
        }
        return tracker;
    }
}
