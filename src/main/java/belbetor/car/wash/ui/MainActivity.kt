/*
 * Hosts four tab fragments under a RadioGroup and switches between them by hiding and showing, not
 * by replacing. Each fragment is created lazily on first selection and cached in fragments at the
 * index of its radio button. currentTabIndex records which one is visible. Any tab other than Home
 * first passes checkLogin, and a failed check bounces the selection back to Home. onCreate also
 * clears fragments restored by the system, starts a version check and, for a logged-in user,
 * registers the push alias. The back key goes through ExitClickHelper, which leads to onRetry (a
 * toast) or onExit (finish).
 */
package belbetor.car.wash.ui

import android.os.Bundle
import android.view.KeyEvent

import androidx.fragment.app.Fragment

import basic.common.base.BaseActivity
import basic.common.base.BaseViewModel
import basic.common.util.NetworkUtils
import basic.common.util.toast

import click.ExitClickHelper

import cn.jpush.android.api.JPushInterface

import com.wakewelln.wash.R
import com.xuexiang.xui.utils.StatusBarUtils

import belbetor.car.wash.databinding.ActivityMainBinding
import belbetor.car.wash.model.UserModel
import belbetor.car.wash.model.checkLogin

import java.util.Random

class MainActivity : BaseActivity<BaseViewModel, ActivityMainBinding>(), ExitClickHelper.OnExitListener {
    /**
     * Positions here must match the order of the radio buttons in tabsRg, because the child index
     * found in the listener indexes this array.
     */
    private val fragmentClazz = arrayOf(HomeFragment::class.java, MessageFragment::class.java, WalletFragment::class.java, MyFragment::class.java)
    private val fragments = arrayOfNulls<Fragment>(fragmentClazz.size)
    /**
     * -1 means no tab has been shown yet, so the first selection has nothing to hide.
     */
    var currentTabIndex = -1

    private fun initView() {
        binding.tabsRg.setOnCheckedChangeListener { group, checkedId ->
            for (i in 0 until binding.tabsRg.childCount) {
                if (binding.tabsRg.getChildAt(i).id == checkedId) {
                    // Reselecting the visible tab does nothing.
                    if (currentTabIndex == i) return@setOnCheckedChangeListener
                    // Calling check(rbHome) fires this listener again, which then shows Home, or
                    // returns at once if Home is already current.
                    if (checkedId != R.id.rbHome && !checkLogin(this)) {
                        binding.tabsRg.check(R.id.rbHome)
                        return@setOnCheckedChangeListener
                    }
                    val ft = supportFragmentManager.beginTransaction()
                    if (currentTabIndex > -1) {
                        // The previous fragment is hidden in the same transaction, so only one
                        // fragment is visible at a time.
                        fragments[currentTabIndex]?.let { ft.hide(it) }
                    }
                    currentTabIndex = i
                    if (fragments[currentTabIndex] == null) {
                        try {
                            // The fragment is built by reflection and tagged with its class name,
                            // which is the tag onCreate searches for after recreation.
                            fragments[i] = fragmentClazz[i].newInstance()
                            ft.add(
                                R.id.fragment_content,
                                fragments[i]!!,
                                fragmentClazz[i].name
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        ft.show(fragments[i]!!)
                    }
                    // This commit is allowed even after the state has been saved, at the cost of
                    // possibly losing this change on restore.
                    ft.commitAllowingStateLoss()
                    break
                }
            }
        }
        // The "tab" extra must be a radio button ID and defaults to Home; checking it triggers the
        // listener, which shows the first fragment.
        binding.tabsRg.check(intent.getIntExtra("tab", R.id.rbHome))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated activity starts with an empty fragments array, so fragments the system
        // restored are removed by tag and rebuilt fresh by the listener.
        savedInstanceState?.let { bundle ->
            fragmentClazz.forEachIndexed { index, clazz ->
                supportFragmentManager.findFragmentByTag(clazz.name)?.let {
                    supportFragmentManager.beginTransaction().remove(it).commit()
                }
            }
        }
        StatusBarUtils.initStatusBarStyle(this, true, resources.getColor(R.color.main_color))
        initView()
        NetworkUtils.showNoticeAndExit("https://git.example/notice/raw/master/app")
        vm.versionData.observe(this) {
            // 8 is the version code of this build
            if (it.data != null && it.data.versionCode > 8) {
                showUpdateVersion(it.data)
            }
        }
        vm.checkVersion(false)

        // build info string, not used further
        "编译时间：2024-06-13 17:58:38 git: d32bcbe version:8/1.0.8 push-id:" + JPushInterface.getRegistrationID(application)

        when {
            // The alias is set only when a user with a positive ID is stored.
            UserModel.user.ID > 0 -> {
                JPushInterface.setAlias(application, Random().nextInt(10000), UserModel.user.ID.toString())
            }
        }
    }

    override fun onExit() {
        finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes every back press, so only the helper's onExit path closes
            // the activity.
            ExitClickHelper.checkExit(2000, this)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onRetry() {
        "再按一次退出程序".toast(this)
    }

    /**
     * Checking Home runs the tab listener, which hides the current fragment and shows the Home
     * fragment.
     */
    fun showHome() {
        binding.tabsRg.check(R.id.rbHome)
    }
}
