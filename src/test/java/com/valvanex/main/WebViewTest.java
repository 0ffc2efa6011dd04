/*
 * Robolectric test that MyWebViewActivity loads the URL from its url extra into its WebView
 * unchanged, read back as the WebView shadow's last loaded URL.
 */
package com.valvanex.main;

import android.content.Intent;
import android.webkit.WebView;

import com.valvanex.AppTest;
import com.valvanex.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** MyWebViewActivity loads its "url" extra. */
public class WebViewTest extends AppTest {

    @Test
    public void loadsTheUrlExtra() {
        // The hash fragment shows that the URL reaches the WebView exactly as given.
        String url = "http://localhost:8080/h5/#/notice";
        MyWebViewActivity web = launch(MyWebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyWebViewActivity.class).putExtra("url", url));
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.my_webView)).getLastLoadedUrl());
    }
}
