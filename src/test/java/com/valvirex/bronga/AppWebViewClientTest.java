/*
 * Drives the AppWebViewClient that MainActivity installs, taken from the Robolectric WebView
 * shadow, to check URL routing and the callback bookkeeping around load errors. Recorder counts
 * calls, so the tests can tell whether the client's own callback or the CallbackHolder's callback
 * received each event.
 */
package com.valvirex.bronga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import com.valvirex.bronga.c.WebPageCallback;
import com.valvirex.bronga.e.CallbackHolder;
import java.lang.reflect.Proxy;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AppWebViewClientTest {

    static class Recorder implements WebPageCallback {
        int loaded;
        int errors;

        @Override
        public void onPageLoaded() {
            loaded++;
        }

        @Override
        public void onWebViewError(WebView webView) {
            errors++;
        }
    }

    private MainActivity activity;
    private WebView webView;
    private AppWebViewClient client;

    @Before
    public void startActivity() {
        activity = Robolectric.setupActivity(MainActivity.class);
        webView = activity.findViewById(R.id.webview);
        client = (AppWebViewClient) shadowOf(webView).getWebViewClient();
    }

    @Test
    public void routesTelAndMailtoToIntentsAndOtherUrlsToTheSameView() {
        ShadowActivity shadow = shadowOf(activity);

        // tel: and mailto: URLs are consumed (true) and turned into ACTION_DIAL and ACTION_SENDTO
        // intents carrying the same URI, instead of loading in the WebView.
        assertTrue(client.shouldOverrideUrlLoading(webView, "tel:12345"));
        Intent dial = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:12345"), dial.getData());

        assertTrue(client.shouldOverrideUrlLoading(webView, "mailto:a@b.c"));
        Intent mail = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(Uri.parse("mailto:a@b.c"), mail.getData());

        // An ordinary http URL is also consumed, but it is loaded into the same WebView and no
        // intent is started.
        assertTrue(client.shouldOverrideUrlLoading(webView, "http://localhost:8080/next"));
        assertEquals("http://localhost:8080/next", shadowOf(webView).getLastLoadedUrl());
        assertNull(shadow.getNextStartedActivity());

        // An empty URL returns false, which leaves loading to the WebView; the last loaded URL and
        // the started-activity queue stay as they were.
        assertFalse(client.shouldOverrideUrlLoading(webView, ""));
        assertEquals("http://localhost:8080/next", shadowOf(webView).getLastLoadedUrl());
        assertNull(shadow.getNextStartedActivity());

        // With checkActivities on, Robolectric throws when no activity matches an intent; the call
        // must still return true, so the client has to handle a missing dialer itself.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(webView, "tel:12345"));
    }

    @Test
    public void errorSkipsOnePageLoadedOnlyWithCallbackAttached() {
        Recorder page = new Recorder();
        Recorder holder = new Recorder();
        client.callback = page;
        CallbackHolder.getInstance().callback = holder;

        client.onPageFinished(webView, "u");
        assertEquals(1, page.loaded);

        // After an error, the next finish goes to the holder (holder.loaded becomes 1) and not to
        // page, whose count stays 1; only that one finish is diverted, and the one after reaches
        // page again (2).
        client.onReceivedError(webView, -2, "lookup", "u");
        assertEquals(1, page.errors);
        client.onPageFinished(webView, "u");
        assertEquals(1, holder.loaded);
        assertEquals(1, page.loaded);
        client.onPageFinished(webView, "u");
        assertEquals(2, page.loaded);

        // The proxy answers getUrl with "u" and every other method, isForMainFrame included, with
        // true, so the error counts as a main-frame failure.
        WebResourceRequest mainFrame = (WebResourceRequest) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {WebResourceRequest.class},
                (proxy, method, args) -> method.getName().equals("getUrl") ? Uri.parse("u") : true);
        WebResourceError error = new WebResourceError() {
            @Override
            public int getErrorCode() {
                return WebViewClient.ERROR_TIMEOUT;
            }

            @Override
            public CharSequence getDescription() {
                return "timeout";
            }
        };
        // The newer overload counts an error in the same way and diverts the next finish, so
        // page.loaded stays at 2.
        client.onReceivedError(webView, mainFrame, error);
        assertEquals(2, page.errors);
        client.onPageFinished(webView, "u");
        assertEquals(2, page.loaded);

        // With no callback attached, the error diverts nothing, and the next finish reaches page
        // (3); the holder is expected to reach 3 as well.
        client.callback = null;
        client.onReceivedError(webView, -2, "lookup", "u");
        client.callback = page;
        client.onPageFinished(webView, "u");
        assertEquals(3, page.loaded);
        assertEquals(3, holder.loaded);
    }
}
