/*
 * Shows the detail screen for one wash device and lets the operator edit it or send it commands.
 * On start it reads the device id from the intent and calls vm.findDevice; the deviceDetail
 * observer stores the result in deviceData and fills the labels, switches and version-dependent
 * layout. Edits go through vm.updateDevice, and the deviceUpdate observer patches the matching
 * label from the pending-edit map. Control commands go through vm.controlDevice with a numeric cmd
 * and the device serial. Most actions do nothing until deviceData has loaded, and the map and
 * dialog fields are shared between the edit dialogs and the update observer.
 */
package belbetor.car.wash.ui

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import basic.common.base.BaseActivity
import basic.common.util.QrCodeUtils
import basic.common.util.saveToAlbum
import basic.common.util.toast

import com.afollestad.assent.Permission
import com.afollestad.assent.askForPermissions

import statusbar.StatusBarUtil

import belbetor.car.wash.config.DEVICE_STATUS
import belbetor.car.wash.databinding.ActivityDeviceDetailBinding
import belbetor.car.wash.model.DeviceBean
import belbetor.car.wash.vm.DeviceViewModel

import com.wakewelln.wash.R

import dialog.CommonDialog

class DeviceDetailActivity : BaseActivity<DeviceViewModel, ActivityDeviceDetailBinding>() {
    /**
     * Holds the dialog currently shown by setPrice, addressModify or showQrCode. The deviceUpdate
     * observer cancels it after a successful update, and the QR dialog's buttons use it to dismiss
     * themselves.
     */
    var dialog: CommonDialog? = null

    /**
     * Pending-edit record read by the deviceUpdate observer. It holds either "isFast" (set to
     * "fastPrice" or "finePrice") with "price", or "location". It is cleared before each new edit
     * and after a successful update, so only the last requested edit is reflected in the labels.
     */
    private val map = HashMap<String, String>()

    /**
     * Device id from the launching intent; it stays 0 only if the activity finishes early in
     * onCreate.
     */
    var id: Int = 0

    /**
     * Last successfully loaded device; null until the first deviceDetail success, which is why
     * most handlers guard on it.
     */
    var deviceData: DeviceBean? = null

    override fun layoutId() = R.layout.activity_device_detail

    /**
     * Dispatches clicks by view id. The price and wash-model screens are started with request code
     * 1, so their results reach onActivityResult. The deviceStatus branch launches even before
     * loading, passing a null serial in that case. The other branches need deviceData.
     */
    fun onClick(v: View) {
        when (v.id) {
            // The QR dialog opens only when the device has a parking value; that value, not the
            // code, is what gets encoded.
            R.id.qrCode -> deviceData?.let {
                if (it.parking != null) {
                    showQrCode(it.parking!!, it.code)
                }
            }

            R.id.videoWrap -> {
                getCameraVerifyInfo()
            }

            R.id.deviceStatus -> startActivity(
                Intent(
                    this,
                    DeviceStatusActivity::class.java
                ).putExtra("id", id)
                    .putExtra("serial", deviceData?.serial)
            )

            R.id.washCarLog -> deviceData?.let {
                startActivity(
                    Intent(
                        this,
                        WashRecordActivity::class.java
                    ).putExtra("did", it.ID)
                )
            }

            R.id.fastPrice -> deviceData?.let {
                startActivityForResult(
                    Intent(
                        this,
                        DevicePriceActivity::class.java
                    ).putExtra("id", it.ID).putExtra("isFast", true).putExtra("price", it.fastPrice)
                        .putExtra("priceExtra", it.fastPriceExtra),
                    1
                )
            }

            R.id.finePrice -> deviceData?.let {
                startActivityForResult(
                    Intent(
                        this,
                        DevicePriceActivity::class.java
                    ).putExtra(
                        "id", it.ID
                    ).putExtra(
                        "isFast", false
                    ).putExtra("price", it.finePrice).putExtra("priceExtra", it.finePriceExtra), 1
                )
            }

            R.id.washModelConfig -> deviceData?.let {
                startActivityForResult(
                    Intent(this, WashModelTimingActivity::class.java)
                        .putExtra("id", id)
                        .putExtra("modelExtra", it.modelExtra)
                        .putExtra("version", deviceData?.version), 1
                )
            }
        }
    }


    /**
     * Observers are registered before the first findDevice call so its result is rendered. A
     * missing or non-positive id closes the screen before any request is made.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarMode(this, true)
        id = intent.getIntExtra("id", 0)
        if (id <= 0) {
            finish()
            return
        }
        binding.header.headerTitle.text = "设备详情"
        observe()
        vm.findDevice(id)
    }

    private fun observe() {
        vm.deviceDetail.observe(this) {
            if (it.isSuccess()) {
                deviceData = it.data
                // The extras section is shown for any hardware value other than 0; a 4000-version
                // device hides it again below regardless.
                binding.extraWrap.visibility = if (deviceData?.hardware == 0) View.GONE
                else View.VISIBLE
                binding.todayCount.text = "${deviceData?.todayCount ?: 0}"
                binding.currentMonthCount.text = "${deviceData?.monthCount ?: 0}"
                binding.allCount.text = "${deviceData?.allCount ?: 0}"
                val code = deviceData?.code ?: ""
                binding.tvSerial.text = "设备编号：$code"
                val status = deviceData?.status ?: 0
                // Status indexes DEVICE_STATUS only when it is in range; an out-of-range status
                // shows empty text. Status 1 is drawn in the main color and every other value in
                // red.
                binding.tvStatus.text = if (status < DEVICE_STATUS.size) DEVICE_STATUS[status] else ""
                binding.tvStatus.setTextColor(resources.getColor(if (status == 1) R.color.main_color else R.color.red))
                val address = deviceData?.location ?: "暂未设置"
                binding.tvAddress.text = "安装地址：$address"
                // Keeps only the text before the first "T", so a timestamp with a time part shows
                // just its date portion; a value without "T" is shown whole.
                val expire = deviceData?.expire?.split("T")?.get(0) ?: ""
                binding.tvExpire.text = "到期时间：$expire"
                // A blank extra string shows the plain fast price. An extra of 3 or more
                // characters shows the time-slot label instead; for example, an extra of length 2
                // still shows "￥" plus fastPrice. The fine price below follows the same rule.
                binding.tvFastPrice.text =
                    if (deviceData?.fastPriceExtra?.isBlank() == true) "￥${deviceData?.fastPrice}" else if (deviceData?.fastPriceExtra?.length!! >= 3) "分时段定价" else "￥${deviceData?.fastPrice}"
                binding.tvFinePrice.text =
                    if (deviceData?.finePriceExtra?.isBlank() == true) "￥${deviceData?.finePrice}" else if (deviceData?.finePriceExtra?.length!! >= 3) "分时段定价" else "￥${deviceData?.finePrice}"

                // Listeners are detached before isChecked is set from server data, so restoring
                // the state does not fire updateDevice; they are reattached afterwards. Each
                // toggle sends only the ID and its own flag.
                deviceData?.let { device ->
                    // A checked switch means the matching io flag is 0
                    binding.fastModelSwitch.setOnCheckedChangeListener(null)
                    binding.fineModelSwitch.setOnCheckedChangeListener(null)
                    binding.payModelSwitch.setOnCheckedChangeListener(null)
                    binding.fastModelSwitch.isChecked = device.fastio == 0
                    binding.fineModelSwitch.isChecked = device.fineio == 0
                    binding.payModelSwitch.isChecked = device.payio == 0
                    binding.fastModelSwitch.setOnCheckedChangeListener { _, isChecked ->
                        vm.updateDevice(
                            mapOf(
                                "ID" to deviceData!!.ID,
                                "fastio" to (if (isChecked) 0 else 1)
                            )
                        )
                    }
                    binding.fineModelSwitch.setOnCheckedChangeListener { _, isChecked ->
                        vm.updateDevice(
                            mapOf(
                                "ID" to deviceData!!.ID,
                                "fineio" to (if (isChecked) 0 else 1)
                            )
                        )
                    }
                    binding.payModelSwitch.setOnCheckedChangeListener { _, isChecked ->
                        vm.updateDevice(
                            mapOf(
                                "ID" to deviceData!!.ID,
                                "payio" to (if (isChecked) 0 else 1)
                            )
                        )
                    }
                    // For version 4000 the fine-wash and wash-model sections are hidden. The
                    // release button is relabelled as reset, matching relieveBraking, which routes
                    // that version to resetDevice.
                    if (device.version == 4000) {
                        binding.washModelWrap.visibility = View.GONE
                        binding.finePriceWrap.visibility = View.GONE
                        binding.fineModelSwitchWrap.visibility = View.GONE
                        binding.btnRelease.text = "复位"
                        binding.extraWrap.visibility = View.GONE
                    }
                }

            }
        }

        // Updates the labels locally instead of refetching, using the map filled just before the
        // request. The toggle updates leave the map untouched, so for them this only clears any
        // leftover entry and closes the dialog.
        vm.deviceUpdate.observe(this) {
            if (it.isSuccess()) {
                if (map.isNotEmpty()) {
                    if (map["isFast"] == "fastPrice") {
                        binding.tvFastPrice.text = "￥${map["price"]}"
                    } else if (map["isFast"] == "finePrice") {
                        binding.tvFinePrice.text = "￥${map["price"]}"
                    } else if (!map["location"].isNullOrEmpty()) {
                        binding.tvAddress.text = "安装地址：${map["location"]}"
                    }
                    map.clear()
                }

                // Only a successful update closes the dialog; a failed one leaves it, and the map
                // entry, in place. If the QR dialog happens to be the one showing, it is also
                // cancelled here.
                if (dialog != null && dialog!!.isShowing) {
                    dialog!!.cancel()
                    dialog = null
                }
            }
        }

        vm.monitorCamera.observe(this) {
            if (it.isSuccess()) {
                val serial = it.data?.serial
                // An unconfigured camera gives a toast; a configured one opens the camera screen.
                if (serial.isNullOrEmpty()) {
                    "监控相机未配置".toast(this)
                } else startActivity(Intent(this, EZRealPlayActivity::class.java))
            }
        }
    }

    /**
     * Input is limited to decimal digits, 1 to 6 characters. The map is filled before the request
     * so the observer knows to write "￥" plus the typed text into the fast or fine label. The
     * request sends the price parsed as a Double under the same key.
     */
    private fun setPrice(isFast: Boolean) {
        dialog = CommonDialog.Builder(this)
            .title(if (isFast) "快洗单价" else "精洗单价")
            .inputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
            .input(
                "", "", false
            ) { _, input ->
                if (input.trim().isNotEmpty()) {
                    val priceKey = if (isFast) "fastPrice" else "finePrice"
                    map.clear()
                    map["isFast"] = priceKey
                    map["price"] = input.toString()
                    vm.updateDevice(
                        mapOf("ID" to id, priceKey to input.toString().toDouble())
                    )
                }
            }.inputRange(1, 6)
            .positiveText("确定")
            .negativeText("取消")
            .cancelable(false)
            .show()
    }

    /**
     * Each command method below follows one pattern: if a serial is loaded, show a confirmation
     * dialog and on confirm send controlDevice with a fixed cmd and the serial. Here the serial is
     * re-read at confirm time and cmd 1 is sent.
     */
    fun openDevice(v: View) {
        if (deviceData?.serial != null) {
            CommonDialog.Builder(this)
                .title("确定现在开机吗?")
                .positiveText("确定")
                .onPositive { _, _ ->
                    deviceData?.serial?.let { serial ->
                        vm.controlDevice(mapOf("cmd" to 1, "serial" to serial))
                    }
                }
                .negativeText("取消")
                .show()
        }
    }

    /**
     * Sends cmd 2 after confirmation.
     */
    fun closeDevice(v: View) {
        if (deviceData?.serial != null) {
            CommonDialog.Builder(this)
                .title("确定现在关机吗?")
                .positiveText("确定")
                .onPositive { _, _ ->
                    vm.controlDevice(mapOf("cmd" to 2, "serial" to deviceData!!.serial))
                }
                .negativeText("取消")
                .show()
        }
    }

    /**
     * Sends cmd 4 after confirmation.
     */
    fun urgentBraking(v: View) {
        if (deviceData?.serial != null) {
            CommonDialog.Builder(this)
                .title("紧急制动")
                .positiveText("确定")
                .onPositive { _, _ ->
                    vm.controlDevice(mapOf("cmd" to 4, "serial" to deviceData!!.serial))
                }
                .negativeText("取消")
                .show()
        }
    }

    /**
     * For version 4000 this delegates to resetDevice (cmd 12); otherwise it sends cmd 5 after
     * confirmation.
     */
    fun relieveBraking(v: View) {
        if (deviceData?.serial != null) {
            if (deviceData?.version == 4000) {
                resetDevice(v)
            } else {
                CommonDialog.Builder(this)
                    .title("解除紧急制动")
                    .positiveText("确定")
                    .onPositive { _, _ ->
                        vm.controlDevice(mapOf("cmd" to 5, "serial" to deviceData!!.serial))
                    }
                    .negativeText("取消")
                    .show()
            }
        }
    }

    /**
     * Sends cmd 9 after confirmation.
     */
    fun onKeyEmpty(v: View) {
        if (deviceData?.serial != null) {
            CommonDialog.Builder(this)
                .title("一键排空")
                .positiveText("确定")
                .onPositive { _, _ ->
                    vm.controlDevice(mapOf("cmd" to 9, "serial" to deviceData!!.serial))
                }
                .negativeText("取消")
                .show()
        }
    }

    /**
     * Sends cmd 8 after confirmation.
     */
    fun faultResume(v: View) {
        if (deviceData?.serial != null) {
            CommonDialog.Builder(this)
                .title("故障恢复")
                .positiveText("确定")
                .onPositive { _, _ ->
                    vm.controlDevice(mapOf("cmd" to 8, "serial" to deviceData!!.serial))
                }
                .negativeText("取消")
                .show()
        }
    }

    /**
     * Version 4000 gets a plain confirmation that sends cmd 6. Other versions get a single-choice
     * list where the first entry sends cmd 6 and any other sends cmd 7. The command fires as soon
     * as an item is picked, and the positive button does nothing.
     */
    fun washCar(v: View) {
        if (deviceData?.serial != null) {
            if (deviceData?.version == 4000) {
                CommonDialog.Builder(this)
                    .title("立即洗车")
                    .positiveText("确定")
                    .onPositive { _, _ ->
                        vm.controlDevice(mapOf("cmd" to 6, "serial" to deviceData!!.serial))
                    }
                    .negativeText("取消")
                    .show()
            } else {
                CommonDialog.Builder(this)
                    .title("请选择洗车模式")
                    .items(R.array.wash_choice_entry)
                    .singleChoice(-1) { _, _, which, _ ->
                        vm.controlDevice(mapOf("cmd" to (if (which == 0) 6 else 7), "serial" to deviceData!!.serial))
                        true
                    }
                    .positiveText("确定")
                    .onPositive { _, _ ->
                    }
                    .negativeText("取消")
                    .show()
            }
        }
    }

    /**
     * Sends cmd 17002 after confirmation, with the serial re-read at confirm time.
     */
    fun closeDoor(v: View) {
        if (deviceData?.serial != null) {
            CommonDialog.Builder(this)
                .title("确定现在关闭卷帘门吗?")
                .content("请确保卷帘门安装正常且无障碍物")
                .positiveText("确定")
                .onPositive { _, _ ->
                    deviceData?.serial?.let { serial ->
                        vm.controlDevice(mapOf("cmd" to 17002, "serial" to serial))
                    }
                }
                .negativeText("取消")
                .show()
        }
    }

    /**
     * Sends cmd 17001 after confirmation, with the serial re-read at confirm time.
     */
    fun openDoor(v: View) {
        if (deviceData?.serial != null) {
            CommonDialog.Builder(this)
                .title("确定现在打开卷帘门吗?")
                .content("请确保卷帘门安装正常且无障碍物")
                .positiveText("确定")
                .onPositive { _, _ ->
                    deviceData?.serial?.let { serial ->
                        vm.controlDevice(mapOf("cmd" to 17001, "serial" to serial))
                    }
                }
                .negativeText("取消")
                .show()
        }
    }

    /**
     * Builds a 300×300 QR bitmap from qrData, passing the launcher icon bitmap to QrCodeUtils, and
     * shows it in a custom dialog with the device code. The button listeners use the dialog field,
     * which is assigned at the end before any click can happen.
     */
    private fun showQrCode(qrData: String, device: String?) {
        val view = View.inflate(this, R.layout.dialog_qrcode, null)
        val tvCoupon = view.findViewById<TextView>(R.id.tvCoupon)
        tvCoupon.text = "设备号：$device"
        view.findViewById<TextView>(R.id.cancel_btn).setOnClickListener {
            dialog?.dismiss()
        }
        val ivQrCode = view.findViewById<ImageView>(R.id.img)
        val bitmap = QrCodeUtils.createQrCode(
            qrData, 300, 300,
            (getDrawable(R.mipmap.ic_launcher) as BitmapDrawable).bitmap
        )
        ivQrCode.setImageBitmap(bitmap)
        view.findViewById<TextView>(R.id.sure_btn).setOnClickListener {
            // Saving happens only if write permission is granted; on denial nothing is saved and
            // the dialog stays open.
            this.askForPermissions(Permission.WRITE_EXTERNAL_STORAGE) {
                if (it.isAllGranted(Permission.WRITE_EXTERNAL_STORAGE)) {
                    val img = view.findViewById<ViewGroup>(R.id.imgWrap)
                    // The drawing cache of imgWrap captures the QR image together with its
                    // caption. It is saved under the current millisecond time as the file name
                    // (for example "1700000000000.jpg") and then disabled.
                    img.isDrawingCacheEnabled = true
                    img.buildDrawingCache()
                    val screenshot = img.drawingCache
                    screenshot.saveToAlbum(ctx, System.currentTimeMillis().toString() + ".jpg")
                    img.isDrawingCacheEnabled = false
                    "已保存到相册".toast(ctx)
                    dialog?.dismiss()
                }
            }
        }
        dialog = CommonDialog.Builder(this)
            .cancelable(true)
            .customView(view, true)
            .show()
    }

    /**
     * Sends cmd 12 after a confirmation that asks the operator to make sure no car is present.
     */
    fun resetDevice(v: View) {
        if (deviceData?.serial != null) {
            CommonDialog.Builder(this)
                .title("确定现在复位操作?")
                .content("请确认在无车情况下操作")
                .positiveText("确定")
                .onPositive { _, _ ->
                    vm.controlDevice(mapOf("cmd" to 12, "serial" to deviceData!!.serial))
                }
                .negativeText("取消")
                .show()
        }
    }

    /**
     * Chooses the parameter screen by version. A version of 1000 or above opens
     * ParamSetting2Activity, 300 to 999 opens ParamSetting3Activity, and anything lower opens
     * ParamSettingActivity. For example, version 4000 goes to the first and 500 to the second.
     */
    fun fastModeSetting(v: View) {
        deviceData?.let {
            if (it.version >= 1000) {
                startActivity(
                    Intent(this, ParamSetting2Activity::class.java).putExtra("isFast", true)
                        .putExtra("id", it.ID).putExtra("serial", it.serial)
                        .putExtra("type", it.type)
                )
            } else if (it.version >= 300) {
                startActivity(
                    Intent(this, ParamSetting3Activity::class.java).putExtra("isFast", true)
                        .putExtra("id", it.ID).putExtra("serial", it.serial)
                        .putExtra("type", it.type)
                )
            } else {
                startActivity(
                    Intent(this, ParamSettingActivity::class.java).putExtra("isFast", true)
                        .putExtra("id", it.ID).putExtra("serial", it.serial)
                        .putExtra("type", it.type)
                )
            }
        }
    }

    /**
     * Same version split as fastModeSetting, with isFast set to false.
     */
    fun fineModeSetting(v: View) {
        deviceData?.let {
            if (it.version >= 1000) {
                startActivity(
                    Intent(this, ParamSetting2Activity::class.java).putExtra("isFast", false)
                        .putExtra("id", it.ID).putExtra("serial", it.serial)
                        .putExtra("type", it.type)
                )
            } else if (it.version >= 300) {
                startActivity(
                    Intent(this, ParamSetting3Activity::class.java).putExtra("isFast", false)
                        .putExtra("id", it.ID).putExtra("serial", it.serial)
                        .putExtra("type", it.type)
                )
            } else {
                startActivity(
                    Intent(this, ParamSettingActivity::class.java).putExtra("isFast", false)
                        .putExtra("id", it.ID).putExtra("serial", it.serial)
                        .putExtra("type", it.type)
                )
            }
        }
    }

    /**
     * Any request code is accepted; a child result of 100 triggers findDevice, whose deviceDetail
     * observer re-renders the whole screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 100) {
            vm.findDevice(id)
        }
    }

    /**
     * Requests camera info by the device uuid; the monitorCamera observer decides between the
     * toast and the camera screen.
     */
    private fun getCameraVerifyInfo() {
        deviceData?.let {
            vm.getCameraInfo(deviceData!!.uuid)
        }
    }

    /**
     * The input is prefilled with the current location and limited to 1 to 100 characters. On a
     * successful update the observer writes the new address into tvAddress without a refetch.
     */
    fun addressModify(v: View) {
        dialog = CommonDialog.Builder(this)
            .title("修改安装地址")
            .inputType(InputType.TYPE_CLASS_TEXT)
            .input(
                "", deviceData?.location ?: "", false
            ) { _, input ->
                if (input.trim().isNotEmpty()) {
                    map.clear()
                    map["location"] = input.toString()
                    vm.updateDevice(
                        mapOf("ID" to id, "location" to input.toString())
                    )
                }
            }.inputRange(1, 100)
            .positiveText("确定")
            .negativeText("取消")
            .cancelable(false)
            .show()
    }

}
