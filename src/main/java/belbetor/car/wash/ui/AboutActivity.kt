/*
 * Runs the about screen, which shows the version text, opens the privacy policy and user agreement
 * in WebViewActivity, checks for updates and offers an account-closing dialog that can open the
 * phone dialer. A hidden debug panel appears only after a long press on the header title. That
 * panel can save a typed address into App.store or open DebugTool.
 */
package belbetor.car.wash.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import basic.common.base.BaseActivity
import basic.common.base.BaseViewModel
import basic.common.util.toast
import debug.DebugTool
import dialog.CommonDialog
import belbetor.car.wash.App
import belbetor.car.wash.config.debugUrl
import belbetor.car.wash.databinding.ActivityAboutBinding
import statusbar.StatusBarUtil

class AboutActivity : BaseActivity<BaseViewModel, ActivityAboutBinding>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.debugWrap.visibility = View.GONE
        StatusBarUtil.setStatusBarMode(this, true)
        binding.header.headerTitle.text = "关于我们"
        // Long press on the title shows build info and the current server address
        binding.header.headerTitle.setOnLongClickListener {
            "8/1.0.8/2024-06-13 17:58:38/d32bcbe/$debugUrl".toast(
                this, Toast.LENGTH_LONG
            )
            openDebug()
            true
        }
        binding.tvVersion.text = "1.0.8"
    }

    fun privacyAgreement(v: View) {
        Intent(this, WebViewActivity::class.java).apply {
            // The current time in the query makes each visit a distinct URL, so a cached copy of
            // the page is not reused.
            putExtra("url", "https://oss.carwash.example/wash/wwwe_privacy.html?t=${System.currentTimeMillis()}")
            putExtra("title", "隐私政策")
            startActivity(this)
        }
    }

    fun userAgreement(v: View) {
        Intent(this, WebViewActivity::class.java).apply {
            putExtra("url", "https://oss.carwash.example/wash/wwwe_user_agree.html?t=${System.currentTimeMillis()}")
            putExtra("title", "用户协议")
            startActivity(this)
        }
    }

    private fun openDebug() {
        binding.debugWrap.visibility = View.VISIBLE
    }

    fun saveDebugUrl(view: View) {
        // The text is trimmed before it is stored under the key debug-url, so stray spaces typed
        // in the field are not saved.
        App.store.encode("debug-url", binding.debugUrl.text.toString().trim())
        "保存成功".toast(this)
    }

    fun onDebugPanelClick(view: View) {
        DebugTool.getInstance().show()
    }

    fun updateVersion(v: View) {
        // The observer is added only on the first tap, so repeated taps never stack observers that
        // would toast twice. Failed responses are ignored.
        if (!vm.versionData.hasObservers()) vm.versionData.observe(this) { resp ->
            if (resp.isSuccess()) {
                // Compares against the built-in version 8: a server versionCode of 9 opens the
                // update dialog, while 8 or a null body shows the already-latest toast.
                if (resp.data != null && resp.data!!.versionCode > 8) {
                    showUpdateVersion(resp.data!!)
                } else {
                    "当前版本已经是最新版本".toast(this)
                }
            }
        }
        vm.checkVersion(true)
    }

    fun accountLogoff(v: View) {
        CommonDialog.Builder(this)
            .title("注销账号")
            .content("为维护设备运营商和已购买套餐的会员权益，请您拨打服务热线4000000000联系我司，" +
                    "在信息确认后我们会在7个工作日内完成账号注销")
            .positiveText("拨打客服电话")
            .onPositive { _, _ ->
                try {
                    // Starting the dial screen can throw, for example when no app handles
                    // ACTION_DIAL, so the error is caught and only printed.
                    startActivity(
                        Intent(Intent.ACTION_DIAL)
                            .setData(Uri.parse("tel:4000000000"))
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            .negativeText("取消").show()
    }
}
