/*
 * Shows a fixed menu: it makes the status bar transparent, sets the title, and each public method
 * taking a View starts one discount settings screen, for package purchase, recharge or scan pay.
 * Those methods have the signature Android needs for handlers named in a layout's onClick
 * attribute.
 */
package belbetor.car.wash.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import basic.common.base.BaseActivity
import basic.common.base.BaseViewModel
import statusbar.StatusBarUtil
import belbetor.car.wash.databinding.ActivityNewUserDiscountBinding

class NewUserDiscountActivity :
    BaseActivity<BaseViewModel, ActivityNewUserDiscountBinding>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarTransparent(this, true)
        binding.header.headerTitle.text = "新客优惠"
    }

    fun discountBuyPkg(v: View) {
        startActivity(Intent(this, DiscountNewUserPackageActivity::class.java))
    }

    fun discountRecharge(v: View) {
        startActivity(Intent(this, DiscountNewUserRechargeSettingActivity::class.java))
    }

    fun discountScan(v: View) {
        startActivity(Intent(this, DiscountScanPaySettingActivity::class.java))
    }
}
