/*
 * Receiver for page-finished and page-error notices from the WebView client.
 */
package com.valvirex.bronga.c;

import android.webkit.WebView;

public interface WebPageCallback {
    void onPageLoaded();
    void onWebViewError(WebView webView);
}
