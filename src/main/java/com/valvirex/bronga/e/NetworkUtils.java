/*
 * Checks whether the active network is mobile or Wi-Fi.
 */
package com.valvirex.bronga.e;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        boolean result = false;
        int networkTypes[] = {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI};
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            // Each pass re-reads the active network and compares its type. With Wi-Fi active, the
            // mobile pass misses and the Wi-Fi pass returns true. No active network, or any other
            // type, gives false.
            for (int networkType : networkTypes) {
                NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.getType() == networkType) {
                    result = true;
                    break;
                }
            }
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

}
