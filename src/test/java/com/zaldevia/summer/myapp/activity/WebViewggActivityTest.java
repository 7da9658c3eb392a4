/*
 * Starts WebViewggActivity with a "url" extra and checks, through Robolectric's WebView shadow,
 * that the page's WebView was last asked to load exactly that url.
 */
package com.zaldevia.summer.myapp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.zaldevia.summer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewggActivityTest {

    @Test
    public void loadsTheGivenUrl() {
        String url = "http://appserver.example/MobiSoft/Blog_Content?id=7";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewggActivity.class).putExtra("url", url);
        WebViewggActivity activity = Robolectric.buildActivity(WebViewggActivity.class, intent).setup().get();
        WebView page = activity.findViewById(R.id.wv_webview);
        // The shadow only records the loadUrl call, so no server is needed here.
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
    }
}
