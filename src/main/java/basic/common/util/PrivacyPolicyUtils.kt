package basic.common.util

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import belbetor.car.wash.ui.WebViewActivity

object PrivacyPolicyUtils {
    /**
     * Asks for consent to the user agreement and privacy policy; both names open their page.
     * "同意" calls onAgree (which must dismiss the dialog), "不同意" closes the activity.
     */
    fun showPrivacyDialog(activity: Activity, onAgree: DialogInterface.OnClickListener) {
        val text = SpannableStringBuilder("欢迎使用！我们非常重视您的个人信息和隐私保护。请您在使用前仔细阅读")
        link(activity, text, "《用户协议》", "https://oss.carwash.example/wash/wwwe_user_agree.html", "用户协议")
        text.append("和")
        link(activity, text, "《隐私政策》", "https://oss.carwash.example/wash/wwwe_privacy.html", "隐私政策")
        text.append("，点击“同意”即表示您已阅读并同意全部条款。")
        val dialog = AlertDialog.Builder(activity)
            .setTitle("用户协议与隐私政策")
            .setMessage(text)
            .setCancelable(false)
            .setPositiveButton("同意", onAgree)
            .setNegativeButton("不同意") { dialog, _ ->
                dialog.dismiss()
                activity.finish()
            }
            .show()
        // Links in the message only react to taps with a movement method.
        dialog.findViewById<TextView>(android.R.id.message)?.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun link(activity: Activity, text: SpannableStringBuilder, label: String, url: String, title: String) {
        val start = text.length
        text.append(label)
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                activity.startActivity(
                    Intent(activity, WebViewActivity::class.java)
                        .putExtra("url", "$url?t=${System.currentTimeMillis()}")
                        .putExtra("title", title)
                )
            }
        }, start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
