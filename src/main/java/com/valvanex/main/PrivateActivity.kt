/*
 * Shows one of two bundled HTML pages in a web view, chosen by a string extra in the launching
 * intent. onCreate sets the layout, then configures the web view (JavaScript on, extended user
 * agent, a plain chrome client), and only then does initView set the title and load the asset
 * page. If the extra is missing or unrecognised, only a placeholder title is set and nothing is
 * loaded. onDestroy destroys the web view before the base class runs its own teardown.
 */
package com.valvanex.main

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebChromeClient
import android.widget.TextView
import com.valvanex.R
import com.valvanex.base.BaseActivity
import com.valvanex.utils.DeviceHelper
import com.valvanex.widget.ObservableWebView

class PrivateActivity : BaseActivity() {

    companion object {
        /**
         * Key of the intent extra read in initView; callers should pass one of the two TYPE
         * constants below as its value.
         */
        const val LOAD_TYPE = "key_for_load_type"
        const val TYPE_PRIVACY = "crop_privacy"
        const val TYPE_AGREEMENT = "crop_agreement"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_private)
        // Runs before initView so the settings are already in place when loadUrl is called.
        initWebView()
        initView()
    }

    private fun initView() {
        val type = intent.getStringExtra(LOAD_TYPE)
        // A missing extra makes type null, which falls through to the else branch.
        when (type) {
            TYPE_PRIVACY -> {
                val titleTv = findViewById<TextView>(R.id.nav_title)
                titleTv.text = "隐私政策-示例出行"
                val webView = findViewById<ObservableWebView>(R.id.my_webView)
                webView.loadUrl("file:///android_asset/h5/PrivacyPolicy.html")
            }

            TYPE_AGREEMENT -> {
                val titleTv = findViewById<TextView>(R.id.nav_title)
                titleTv.text = "用户服务协议-示例出行"
                val webView = findViewById<ObservableWebView>(R.id.my_webView)
                webView.loadUrl("file:///android_asset/h5/ServiceAgreement.html")
            }

            else -> {
                val titleTv = findViewById<TextView>(R.id.nav_title)
                titleTv.text = "未知"
            }
        }
    }

    override fun onDestroy() {
        findViewById<ObservableWebView>(R.id.my_webView).destroy()
        super.onDestroy()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {

        val webView = findViewById<ObservableWebView>(R.id.my_webView)
        val webSettings = webView.settings
        // Enabled for the local asset pages; the annotation above silences the lint warning about
        // it.
        webSettings.javaScriptEnabled = true
        // Append the app marker and installed version to the default user agent
        webSettings.userAgentString =
            webSettings.userAgentString + " sampleapp/" + DeviceHelper.installVersion()

        webView.webChromeClient = WebChromeClient()

    }

}
