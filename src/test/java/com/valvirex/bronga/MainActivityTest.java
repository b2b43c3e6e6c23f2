/*
 * Starts MainActivity under Robolectric to check what onCreate loads with and without a network.
 * It also checks that resuming the activity queues an Adobe Mobile analytics hit for the home
 * state, watching for it in the SDK's debug log.
 */
package com.valvirex.bronga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.webkit.WebView;
import com.adobe.mobile.Config;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static String loadedUrl(MainActivity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    @Test
    public void startLoadsHomeUrlOrShowsErrorWithoutNetwork() {
        MainActivity online = Robolectric.setupActivity(MainActivity.class);
        assertEquals(online.getString(R.string.home_url), loadedUrl(online));

        ConnectivityManager cm = (ConnectivityManager) online.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network makes NetworkUtils report no connection, so the second
        // activity loads no URL and shows the load_error toast.
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity offline = Robolectric.setupActivity(MainActivity.class);
        assertNull(loadedUrl(offline));
        assertEquals(offline.getString(R.string.load_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resumeTracksHomeStateInAdobeSdk() throws InterruptedException {
        // Debug logging makes the Adobe SDK write its queued requests under the ADBMobile tag,
        // which is where the test looks for the hit.
        Config.setDebugLogging(true);
        Robolectric.setupActivity(MainActivity.class);
        // The hit may be queued asynchronously, so the log is polled up to 100 times at 100 ms
        // intervals, about ten seconds, before the test fails.
        for (int i = 0; i < 100; i++) {
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ADBMobile")) {
                // pageName=app%3Aat%3Ahome is the URL-encoded form of app:at:home, which is
                // expected from trackAppState("home") in onResume.
                if (item.msg.contains("Request Queued") && item.msg.contains("pageName=app%3Aat%3Ahome&")) {
                    return;
                }
            }
            Thread.sleep(100);
        }
        fail("no queued hit with pageName app:at:home");
    }
}
