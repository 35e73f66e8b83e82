/*
 * Shows the live status of one device, identified by the "serial" intent extra, and closes at once
 * when that extra is missing or empty. onCreate checks the serial, registers the observer, sends
 * the first status request and wires the header's refresh button to repeat that same request.
 * Every deviceStatus emission that carries data is written into the text views and turns the
 * optional license-camera and alarm sections on or off, with deviceData keeping the latest
 * payload.
 */
package belbetor.car.wash.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.view.View

import basic.common.base.BaseActivity

import statusbar.StatusBarUtil

import belbetor.car.wash.databinding.ActivityDeviceStatusBinding
import belbetor.car.wash.model.DeviceStatusBean
import belbetor.car.wash.vm.DeviceViewModel

class DeviceStatusActivity : BaseActivity<DeviceViewModel, ActivityDeviceStatusBinding>() {

    /**
     * Latest payload from deviceStatus, replaced on every emission that has data; null until the
     * first one arrives.
     */
    var deviceData: DeviceStatusBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarMode(this, true)
        // A missing extra becomes "", so an absent serial and an empty one both end the screen
        // below.
        val serial = intent.getStringExtra("serial") ?: ""
        if (serial.isEmpty()) {
            finish()
            return
        }
        binding.header.headerTitle.text = "设备状态"
        binding.tvSerial.text = serial
        observe()
        vm.getDeviceStatus(serial)
        binding.header.rightBtn.apply {
            text = "刷新"
            visibility = View.VISIBLE
            // The listener captures the same serial, so every refresh queries the device this
            // screen was opened for.
            setOnClickListener { vm.getDeviceStatus(serial) }
        }
        // Long press copies the serial number to the clipboard
        binding.tvSerial.setOnLongClickListener {
            // Copies whatever the view currently shows, which is the serial set above, and skips
            // the clipboard when it is empty.
            val data = binding.tvSerial.text.toString()
            if (data.isNotEmpty()) {
                val manager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager?
                manager!!.setPrimaryClip(ClipData.newPlainText(null, data))
            }
            // Returning true consumes the long press, so it does not also count as a normal click.
            true
        }

    }

    private fun observe() {
        // Emissions without data are ignored, which leaves the previous values on screen.
        vm.deviceStatus.observe(this) { result ->
            result.data?.let { data ->

                deviceData = data
                //新版本独有的
                if (data.version >= 1000) {
                    // Only ever hidden here and never shown again, so one such response keeps
                    // oldWrap hidden for the rest of this screen.
                    binding.oldWrap.visibility = View.GONE
                }

                binding.tvRssi.text = "${data.csq}"

                binding.tvStatus.text = data.status

                binding.tvWave.text = data.sensor

                binding.runStatus.text = data.runStatus
                binding.rockArm.text = data.rockerArm

                binding.washStatus.text = data.washing



                binding.canWash.text = data.canWash

                binding.emergencyStop.text = data.emergencyStop

                binding.time.text = data.receiveTime


                // licenseCameraWrap is only ever made visible, while alarmingInfoWrap is hidden
                // again when a later response has no alarm text.
                if (data.licenseCamera?.isNotEmpty() == true) {
                    binding.licenseCameraWrap.visibility = View.VISIBLE
                    binding.licenseCamera.text = data.licenseCamera
                }
                if (data.alarmingInfo?.isNotEmpty() == true) {
                    binding.alarmingInfoWrap.visibility = View.VISIBLE
                    binding.alarmingInfo.text = data.alarmingInfo
                } else {
                    binding.alarmingInfoWrap.visibility = View.GONE
                }
            }
        }
    }


}
