/*
 * Shows a web page whose url and title come from the intent, inside a WebView with a progress bar.
 * onCreate checks its inputs first, then configures the WebView in initView, and only after that
 * loads the url. The back button moves through the WebView history before it closes the screen,
 * and the WebView is destroyed along with the activity.
 */
package belbetor.car.wash.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import basic.common.base.BaseActivity
import basic.common.base.BaseViewModel
import basic.common.util.NetworkUtils
import basic.common.util.toast
import belbetor.car.wash.databinding.ActivityWebViewBinding
import statusbar.StatusBarUtil

class WebViewActivity : BaseActivity<BaseViewModel, ActivityWebViewBinding>() {

    private var url: String? = null
    private var title: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarMode(this, true)
        url = intent.getStringExtra("url")
        // An empty or missing url closes the screen at once.
        if (TextUtils.isEmpty(url)) {
            finish()
            return
        }
        title = intent.getStringExtra("title")
        binding.header.headerTitle.text = title ?: ""

        // With no network the activity stays open with its title but loads nothing, and initView
        // is never run.
        if (NetworkUtils.isNetworkAvailable().not()) {
            toast("无网络", this)
            return
        }
        initView()
        // url cannot be null here, because TextUtils.isEmpty returned false above.
        binding.webView.loadUrl(url!!)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initView() {
        binding.webView.settings.javaScriptEnabled = true // 设置是否支持 JavaScript
        binding.webView.settings.domStorageEnabled = true
        binding.webView.settings.databaseEnabled = true
        // Content loaded over http is blocked inside https pages.
        binding.webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                binding.progressBar.progress = newProgress
                // The bar is hidden at 100% and this code never makes it visible again, so later
                // navigations show no progress.
                if (newProgress == 100) {
                    binding.progressBar.visibility = View.GONE
                }
            }
        }
    }

    override fun onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        // The WebView is destroyed before super.onDestroy so its resources are released while the
        // binding is still usable.
        binding.webView.destroy()
        super.onDestroy()
    }

}
