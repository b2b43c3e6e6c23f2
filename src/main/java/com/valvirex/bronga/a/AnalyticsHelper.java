/*
 * Thin wrapper over the Adobe Mobile SDK: the constructor gives it the application context, and
 * static methods start or pause lifecycle collection and track prefixed state names.
 */
package com.valvirex.bronga.a;

import android.app.Application;

import com.adobe.mobile.Analytics;
import com.adobe.mobile.Config;
import com.valvirex.bronga.d.Logger;
import com.valvirex.bronga.d.Logger.TaggedLogger;

public class AnalyticsHelper {

    private static final TaggedLogger log = Logger.forClass(AnalyticsHelper.class);

    public AnalyticsHelper(Application application) {
        Config.setContext(application);
    }

    public static void collectLifecycle() {
        Config.collectLifecycleData();
    }

    public static void pauseLifecycle() {
        Config.pauseCollectingLifecycleData();
    }

    public static void trackAppState(String state) {
        // For example "home" is sent as "app:at:home", with no context data.
        state = "app:at:" + state;
        Analytics.trackState(state, null);
    }
}
