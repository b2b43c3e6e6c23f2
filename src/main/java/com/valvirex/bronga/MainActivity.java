/*
 * Shows a WebView that loads the home_url string resource when a network is up, and otherwise goes
 * straight to the error path. The activity registers itself as the page callback both on its
 * AppWebViewClient and in the CallbackHolder singleton, so page-finished and error events hide the
 * progress bar, and errors also show a toast. Resume and pause pass the lifecycle to
 * AnalyticsHelper and record the "home" state.
 */
package com.valvirex.bronga;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;
import com.valvirex.bronga.a.AnalyticsHelper;
import com.valvirex.bronga.c.WebPageCallback;
import com.valvirex.bronga.e.CallbackHolder;
import com.valvirex.bronga.e.NetworkUtils;

public class MainActivity extends Activity implements WebPageCallback {

    private ProgressBar progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        progress = findViewById(R.id.progress);
        WebView webView = findViewById(R.id.webview);
        AppWebViewClient client = new AppWebViewClient(this);
        client.callback = this;
        webView.setWebViewClient(client);
        // AppWebViewClientTest expects this holder's callback, rather than the client's, to
        // receive the page-finished event that follows an error.
        CallbackHolder.getInstance().callback = this;
        if (NetworkUtils.isNetworkAvailable(this)) {
            webView.loadUrl(getString(R.string.home_url));
        } else {
            onWebViewError(webView);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsHelper.collectLifecycle();
        AnalyticsHelper.trackAppState("home");
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsHelper.pauseLifecycle();
    }

    @Override
    public void onPageLoaded() {
        progress.setVisibility(View.GONE);
    }

    @Override
    public void onWebViewError(WebView webView) {
        progress.setVisibility(View.GONE);
        Toast.makeText(this, R.string.load_error, Toast.LENGTH_LONG).show();
    }
}
