/*
 * Shows a titled web page from the Url extra, with a progress bar while pages load and a close
 * button that finishes the activity. Setting a WebViewClient keeps link navigation inside this
 * view, and its page start and finish callbacks show and hide the bar.
 */
package com.zalmenex.panchang.activity

import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.zalmenex.panchang.databinding.ActivityWebviewBinding
import com.zalmenex.panchang.utils.gone
import com.zalmenex.panchang.utils.visible

/**
 * Shows the page of the Url extra under the Title extra; links open inside the same view.
 */
class WebPageActivity : AppCompatActivity() {
    private lateinit var binding: ActivityWebviewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.heading.text = intent.getStringExtra("Title")
        binding.close.setOnClickListener { finish() }

        binding.webview.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                binding.pB1.visible()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                binding.pB1.gone()
            }
        }
        // A missing Url extra loads the empty string.
        binding.webview.loadUrl(intent.getStringExtra("Url") ?: "")
    }
}
