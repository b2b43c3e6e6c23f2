/*
 * WebView client that keeps navigation inside the view, hands dial and mail links to other apps,
 * and reports page loads. A legacy error callback sets a flag that onPageFinished reads to hold
 * back the loaded notice for the failed page, then clears it. The notice goes both to the shared
 * CallbackHolder callback and to this client's own callback.
 */
package com.valvirex.bronga;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import com.valvirex.bronga.c.WebPageCallback;
import com.valvirex.bronga.d.Logger;
import com.valvirex.bronga.d.Logger.TaggedLogger;
import com.valvirex.bronga.e.CallbackHolder;

public class AppWebViewClient extends WebViewClient {

    private static final TaggedLogger log = Logger.forClass(AppWebViewClient.class);

    /**
     * Set by the owner; while it is null, errors do not set the suppression flag.
     */
    public WebPageCallback callback;
    private boolean errorReceived = false;
    private Context context;

    public AppWebViewClient(Context context) {
        this.context = context;
    }

    /**
     * Returning true for any non-empty URL means the WebView never navigates on its own here; an
     * empty URL returns false and is left to the WebView.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        log.debug("inside shouldOverrideUrlLoading onRec url- ", url);
        if(!TextUtils.isEmpty(url)) {
            try {
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    context.startActivity(intent);
                } else if (url.startsWith("mailto:")) {
                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                    context.startActivity(intent);
                } else {
                    // Other schemes, such as http, load in this same view.
                    view.loadUrl(url);
                }
            } catch (ActivityNotFoundException e) {
                log.error("no app opens ", url);
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Only the superclass runs here, so this overload never sets errorReceived.
        super.onReceivedError(view, request, error);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        log.error("inside onReceivedError II - ",view.getUrl());
        log.error("WebViewFragment-OnReceivedError","Error- code " + errorCode);
        log.error("WebViewFragment-OnReceivedError","description " + description);
        log.error("WebViewFragment-OnReceivedError","failingUrl " + failingUrl);
        if(callback != null) {
            callback.onWebViewError(view);
            errorReceived = true;
        }
    }


    @Override
    public void onPageFinished(WebView view, final String url) {
        log.debug("onPageFinished");
        if (!errorReceived && CallbackHolder.getInstance().callback != null) {
            CallbackHolder.getInstance().callback.onPageLoaded();
        }

        if (view != null) {
            if(!errorReceived && callback != null) {
                callback.onPageLoaded();
            }

        }
        // Cleared after every finished page so the next load reports normally.
        errorReceived = false;
    }
}
