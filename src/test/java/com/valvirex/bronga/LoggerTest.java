/*
 * Checks the Logger's two static switches, debugEnabled and errorEnabled, by setting them through
 * reflection and reading Robolectric's ShadowLog under the tag BRONGA. The first test runs the
 * client's logging paths with the switches at their starting value and expects no output. The
 * second turns both switches on and checks the message layout. resetFlags sets both back to false
 * after each test, because static fields outlive a single test.
 */
package com.valvirex.bronga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import com.valvirex.bronga.d.Logger;
import java.lang.reflect.Field;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {

    private static void setFlag(String name, boolean value) throws Exception {
        Field field = Logger.class.getDeclaredField(name);
        field.setAccessible(true);
        // The fields are static, so the target object is null; setAccessible lets the test write
        // them whatever their access modifier.
        field.setBoolean(null, value);
    }

    @After
    public void resetFlags() throws Exception {
        setFlag("debugEnabled", false);
        setFlag("errorEnabled", false);
    }

    @Test
    public void logsNothingWhileFlagsStartFalse() {
        WebView webView = Robolectric.setupActivity(MainActivity.class).findViewById(R.id.webview);
        AppWebViewClient client = (AppWebViewClient) shadowOf(webView).getWebViewClient();
        client.shouldOverrideUrlLoading(webView, "http://localhost:8080/next");
        client.onReceivedError(webView, -2, "lookup", "u");
        client.onPageFinished(webView, "u");
        assertTrue(ShadowLog.getLogsForTag("BRONGA").isEmpty());
    }

    @Test
    public void enabledLevelsWritePrefixAndFormattedObjects() throws Exception {
        setFlag("debugEnabled", true);
        setFlag("errorEnabled", true);
        Logger.TaggedLogger log = Logger.forClass(App.class);
        // The expected prefix is the first letter of the thread name in brackets, then the class's
        // simple name and a colon; a thread named main would give "[m] App: ".
        String thread = "[" + Thread.currentThread().getName().charAt(0) + "] App: ";

        log.debug("one");
        Exception error = new IllegalStateException("outer", new RuntimeException("inner"));
        // The expected entry has the level, the prefix, the first argument's simple class name and
        // the message. Then comes each further object on its own line: null as <null>, and a
        // throwable as its toString with indented stack frames and a "caused by:" block.
        log.error(String.class, "same line", null, error);

        List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag("BRONGA");
        assertEquals("D " + thread + "one", items.get(0).msg);
        String[] lines = items.get(1).msg.split("\n");
        assertEquals("E " + thread + "String: same line", lines[0]);
        assertEquals("<null>", lines[1]);
        assertEquals("java.lang.IllegalStateException: outer", lines[2]);
        assertTrue(lines[3].startsWith("  " + LoggerTest.class.getName()));
        assertTrue(items.get(1).msg.contains("\ncaused by:\njava.lang.RuntimeException: inner\n"));
    }
}
