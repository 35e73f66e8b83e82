// Stands in for TextBannerView (com.superluo:textbannerview), which is not served here:
// a one-line text banner that shows one item at a time, with an icon, and cycles the items while scrolling.
package com.superluo.textbannerlibrary

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView

class TextBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextView(context, attrs, defStyleAttr) {

    private var itemOnClickListener: ((String?, Int) -> Unit)? = null

    private var datas: List<String> = emptyList()
    private var position = 0
    private var scrolling = false
    private val scrollHandler = Handler(Looper.getMainLooper())
    private val next = object : Runnable {
        override fun run() {
            if (datas.isNotEmpty()) {
                position = (position + 1) % datas.size
                text = datas[position]
            }
            scrollHandler.postDelayed(this, INTERVAL)
        }
    }

    init {
        setSingleLine()
        ellipsize = TextUtils.TruncateAt.END
        gravity = Gravity.CENTER_VERTICAL
        setOnClickListener {
            itemOnClickListener?.invoke(datas.getOrNull(position), position)
        }
    }

    /** size: icon size in dp; direction: the icon's side as a Gravity (LEFT, TOP, RIGHT or BOTTOM). */
    fun setDatasWithDrawableIcon(datas: List<String>, drawable: Drawable, size: Int, direction: Int) {
        this.datas = datas
        position = 0
        text = datas.firstOrNull() ?: ""
        val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size.toFloat(), resources.displayMetrics).toInt()
        drawable.setBounds(0, 0, px, px)
        when (direction) {
            Gravity.TOP -> setCompoundDrawables(null, drawable, null, null)
            Gravity.RIGHT -> setCompoundDrawables(null, null, drawable, null)
            Gravity.BOTTOM -> setCompoundDrawables(null, null, null, drawable)
            else -> setCompoundDrawables(drawable, null, null, null)
        }
        compoundDrawablePadding = px / 2
    }

    /** Called on a click with the item shown and its position. */
    fun setItemOnClickListener(listener: (String?, Int) -> Unit) {
        itemOnClickListener = listener
    }

    fun startViewAnimator() {
        if (!scrolling) {
            scrolling = true
            scrollHandler.postDelayed(next, INTERVAL)
        }
    }

    fun stopViewAnimator() {
        scrolling = false
        scrollHandler.removeCallbacks(next)
    }

    private companion object {
        const val INTERVAL = 3000L
    }
}
