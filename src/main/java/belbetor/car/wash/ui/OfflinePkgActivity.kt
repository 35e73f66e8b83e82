/*
 * Shows a member's offline packages in three tabs: common, limited-time and VIP unlimited-wash.
 * The member id, payment type and phone number come from intent extras. When the id or type is
 * missing or not positive, it shows an error toast and finishes instead.
 */
package belbetor.car.wash.ui

import android.os.Bundle

import basic.common.base.BaseActivity
import basic.common.base.BaseViewModel
import basic.common.util.toast

import com.xuexiang.xui.adapter.FragmentAdapter

import statusbar.StatusBarUtil

import belbetor.car.wash.databinding.ActivityOfflinePkgBinding
import belbetor.car.wash.ui.fragment.CommonPkgFragment
import belbetor.car.wash.ui.fragment.LimitPkgFragment
import belbetor.car.wash.ui.fragment.VipPkgFragment

class OfflinePkgActivity : BaseActivity<BaseViewModel, ActivityOfflinePkgBinding>() {
    private var mid = 0;
    private var type = 0;
    private var tel = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarMode(this, true)
        mid = intent.getIntExtra("mid", -1)
        type = intent.getIntExtra("type", -1)
        tel = intent.getStringExtra("tel") ?: ""
        // Both extras default to -1, so a missing one takes the error path.
        if (mid > 0 && type > 0) {
            // Type 1 labels the member as WeChat. Any other positive type, such as 2, is labelled
            // Alipay.
            binding.header.headerTitle.text = "$tel${if (type == 1) "微信" else "支付宝"}会员线下套餐"
            // The fragment order must match the tab titles set next.
            val mFragments = mutableListOf(
                CommonPkgFragment.newInstance(mid),
                LimitPkgFragment.newInstance(mid),
                VipPkgFragment.newInstance(mid)
            )
            binding.indicator.setTabTitles(arrayOf("普通套餐", "限时套餐", "VIP畅洗套餐"))
            binding.indicator
                .setViewPager(binding.viewPager, FragmentAdapter(supportFragmentManager, mFragments))
            // Keeps one neighbouring page on each side loaded.
            binding.viewPager.offscreenPageLimit = 1
        } else {
            toast("数据错误")
            finish()
        }
    }
}
