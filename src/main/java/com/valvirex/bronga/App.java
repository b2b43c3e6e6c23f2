/*
 * Application subclass that, on creation, publishes itself as a static instance and builds the
 * analytics helper.
 */
package com.valvirex.bronga;

import android.app.Application;
import android.support.v7.app.e;
import com.valvirex.bronga.a.AnalyticsHelper;
import com.valvirex.bronga.d.Logger;
import com.valvirex.bronga.d.Logger.TaggedLogger;

public class App extends Application{

    static {
        e.k();
    }

    private static final TaggedLogger log = Logger.forClass(App.class);

    private static App instance;

    public AnalyticsHelper analytics;

    @Override
    public void onCreate() {
        super.onCreate();
        log.debug("App onCreate, package: " + getPackageName());
        // Until this assignment runs, getInstance returns null.
        instance = this;
        // Constructing the helper hands this application to the analytics library's configuration.
        analytics = new AnalyticsHelper(this);
    }

    public static App getInstance() {
        return instance;
    }
}
