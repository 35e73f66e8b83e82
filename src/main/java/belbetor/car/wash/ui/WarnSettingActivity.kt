/*
 * Lets the user turn eight alarm categories on or off, each stored as a boolean in App.store under
 * its own key. initView first loads every switch from the store and then attaches listeners that
 * write each change back under the same key. The order matters because the listeners are not yet
 * attached when the initial states are set, so loading a value never triggers a write.
 */
package belbetor.car.wash.ui

import android.os.Bundle
import basic.common.base.BaseActivity
import basic.common.base.BaseViewModel
import belbetor.car.wash.App
import belbetor.car.wash.databinding.ActivityWarnSettingBinding
import statusbar.StatusBarUtil

class WarnSettingActivity : BaseActivity<BaseViewModel, ActivityWarnSettingBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarMode(this, true)
        binding.header.headerTitle.text = "报警设置"
        initView()
    }


    /**
     * Any key with no stored value reads as true, so on a fresh install every category starts
     * enabled.
     */
    fun initView () {
        binding.temperatureSwitch.isChecked = App.store.getBoolean("temperature", true)
        binding.expireSwitch.isChecked = App.store.getBoolean("expire", true)
        binding.soonExpireSwitch.isChecked = App.store.getBoolean("soonExpire", true)
        binding.collisionSwitch.isChecked = App.store.getBoolean("collision", true)
        binding.runStatusSwitch.isChecked = App.store.getBoolean("runStatus", true)
        binding.sensorSwitch.isChecked = App.store.getBoolean("sensor", true)
        binding.offlineSwitch.isChecked = App.store.getBoolean("offline", true)
        binding.emergencyStopSwitch.isChecked = App.store.getBoolean("emergencyStop", true)

        // Each listener saves its new state as soon as it changes. There is no save button, and
        // nothing is undone if the activity is closed.
        binding.temperatureSwitch.setOnCheckedChangeListener { _, checked ->
            App.store.putBoolean("temperature", checked)
        }
        binding.expireSwitch.setOnCheckedChangeListener { _, checked ->
            App.store.putBoolean("expire", checked)
        }
        binding.soonExpireSwitch.setOnCheckedChangeListener { _, checked ->
            App.store.putBoolean("soonExpire", checked)
        }
        binding.collisionSwitch.setOnCheckedChangeListener { _, checked ->
            App.store.putBoolean("collision", checked)
        }
        binding.runStatusSwitch.setOnCheckedChangeListener { _, checked ->
            App.store.putBoolean("runStatus", checked)
        }
        binding.sensorSwitch.setOnCheckedChangeListener { _, checked ->
            App.store.putBoolean("sensor", checked)
        }
        binding.offlineSwitch.setOnCheckedChangeListener { _, checked ->
            App.store.putBoolean("offline", checked)
        }
        binding.emergencyStopSwitch.setOnCheckedChangeListener { _, checked ->
            App.store.putBoolean("emergencyStop", checked)
        }

    }
}
