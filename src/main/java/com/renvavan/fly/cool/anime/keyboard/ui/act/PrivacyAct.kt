/*
 * Shows the privacy policy in a WebView with JavaScript enabled. Pages with http or https links
 * load inside the view. Links with any other scheme go out through an ACTION_VIEW intent. The back
 * icon is made visible and calls onBackPressed.
 */
package com.renvavan.fly.cool.anime.keyboard.ui.act

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.renvavan.fly.cool.anime.keyboard.R
import com.renvavan.fly.cool.anime.keyboard.databinding.ActPrivateBinding

class PrivacyAct : AppCompatActivity() {

    private lateinit var binding: ActPrivateBinding

    companion object {
        val URL_PRIVACY =
            "https://app-policy.example/privacy"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActPrivateBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val url: String = URL_PRIVACY
        // The comparison is of url with itself, so the title is set every time.
        if (TextUtils.equals(url, url)) {
            binding.tvTitle.text = getString(R.string.privacy_policy)
        }
        val webSettings: WebSettings = binding.webView.getSettings()
        webSettings.setJavaScriptEnabled(true)
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true)
        binding.webView.setWebViewClient(object : WebViewClient() {
            // Links with non-web schemes are handed to other apps
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    // startActivity throws ActivityNotFoundException if no installed app handles
                    // the scheme.
                    startActivity(intent)
                    return true
                }
                // Returning false lets the WebView load http and https pages itself.
                return false
            }

            // Load errors are received here and nothing is done with them.
            override fun onReceivedError(
                view: WebView,
                errorCode: Int,
                description: String,
                failingUrl: String,
            ) {
            }
        })

        binding.webView.loadUrl(url)


        binding.ivBack.visibility = View.VISIBLE;
        // Goes through onBackPressed rather than finish, so the activity's default back handling
        // applies.
        binding.ivBack.setOnClickListener {
            onBackPressed()
        }
    }
}
