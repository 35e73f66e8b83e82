package basic.common.webview

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.AttributeSet
import android.webkit.WebView

/**
 * WebView that can be inflated on Android 5.0-5.1, where the WebView crashes with an appcompat
 * resources context; there it gets a plain configuration context instead.
 */
class LollipopFixedWebView : WebView {
    constructor(context: Context) : super(fixedContext(context))
    constructor(context: Context, attrs: AttributeSet?) : super(fixedContext(context), attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(fixedContext(context), attrs, defStyleAttr)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
        super(fixedContext(context), attrs, defStyleAttr, defStyleRes)

    companion object {
        private fun fixedContext(context: Context): Context =
            if (Build.VERSION.SDK_INT in 21..22) context.createConfigurationContext(Configuration()) else context
    }
}
