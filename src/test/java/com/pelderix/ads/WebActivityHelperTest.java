/*
 * Drives WebActivityHelper on a plain Robolectric Activity, where onPostCreate builds a page from
 * the intent's extras. The WebView is the first child of the first child of the content view. The
 * tests check what the page loads, which links stay inside it, and the timed close that onDestroy
 * cancels.
 */
package com.pelderix.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebActivityHelperTest {
    private final WebActivityHelper helper = new WebActivityHelper();

    private Activity open() {
        Intent intent = new Intent().putExtra("type", "0").putExtra("adurl", "http://127.0.0.1:1/ad").putExtra("placementId", "p9");
        Activity activity = Robolectric.buildActivity(Activity.class, intent).create().get();
        helper.onPostCreate(activity);
        return activity;
    }

    private ViewGroup root(Activity activity) {
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void showsTheAdPageAndSendsOutsideLinksOut() {
        Activity activity = open();
        WebView webView = (WebView) root(activity).getChildAt(0);
        ShadowWebView page = shadowOf(webView);
        assertEquals("http://127.0.0.1:1/ad", page.getLastLoadedUrl());
        assertEquals("p9", ((WebJsBridge) page.getJavascriptInterface("sdk")).getPlacementId());
        WebViewClient client = page.getWebViewClient();
        // The same host and port with only the scheme changed stays in the WebView and keeps the
        // sdk bridge.
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://127.0.0.1:1/next"));
        assertFalse(activity.isFinishing());
        assertFalse(webView.getSettings().getAllowFileAccess());
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://other.example/page"));
        // Leaving the ad's host also stays in the WebView, but it removes the sdk bridge from the
        // page.
        assertNull(page.getJavascriptInterface("sdk"));
        assertTrue(client.shouldOverrideUrlLoading(webView, "market://details?id=com.example"));
        // A market link is handed to another activity with the link as its data, and the page
        // finishes.
        assertEquals(Uri.parse("market://details?id=com.example"), shadowOf(activity).getNextStartedActivity().getData());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closesAfter8sUnlessDestroyed() {
        Activity activity = open();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(7900));
        assertFalse(activity.isFinishing());
        // The close fires at 8000 ms on the main looper: not at 7900 ms, but 100 ms later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(activity.isFinishing());

        Activity destroyed = open();
        helper.onDestroy(destroyed);
        assertEquals(1, root(destroyed).getChildCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        // onDestroy cancels the pending close, so 9 s later the activity is still open.
        assertFalse(destroyed.isFinishing());
    }
}
