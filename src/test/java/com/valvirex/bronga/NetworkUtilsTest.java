/*
 * Checks NetworkUtils.isNetworkAvailable against the active network reported by Robolectric's
 * ConnectivityManager shadow. A connected Wi-Fi or mobile network counts and a connected Ethernet
 * network does not; a missing active network and a null context both give false rather than an
 * exception.
 */
package com.valvirex.bronga;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import com.valvirex.bronga.e.NetworkUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NetworkUtilsTest {

    @Test
    public void onlyActiveMobileOrWifiCounts() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // These are parallel arrays: types[i] is the network type made active and expected[i] is
        // the result for it, and the type number goes into the failure message.
        int[] types = {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_ETHERNET};
        boolean[] expected = {true, true, false};
        for (int i = 0; i < types.length; i++) {
            shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    types[i], 0, true, NetworkInfo.State.CONNECTED));
            assertEquals("type " + types[i], expected[i], NetworkUtils.isNetworkAvailable(context));
        }
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(false, NetworkUtils.isNetworkAvailable(context));
        assertEquals(false, NetworkUtils.isNetworkAvailable(null));
    }
}
