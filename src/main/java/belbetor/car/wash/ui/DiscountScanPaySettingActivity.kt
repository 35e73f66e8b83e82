/*
 * Lets the user turn a type 1 discount campaign on or off and edit its four count and price
 * fields. Startup requests the status. The status observer draws the closed or open state, and
 * only when open does it request the price config, whose observer fills the fields. A successful
 * toggle requests the status again, so the screen redraws through the same path. Saving edits
 * currentConfig in place and needs a config to have been loaded first.
 */
package belbetor.car.wash.ui

import android.os.Bundle
import android.view.View
import basic.common.base.BaseActivity
import basic.common.util.toast
import com.wakewelln.wash.R
import belbetor.car.wash.databinding.ActivityDiscountScanPaySettingBinding
import belbetor.car.wash.model.DiscountOpRecord
import belbetor.car.wash.model.DiscountPriceBean
import belbetor.car.wash.vm.DiscountScanPaySettingViewModel
import statusbar.StatusBarUtil
import java.util.Locale

/**
 * 新客扫码洗车
 */
class DiscountScanPaySettingActivity
    : BaseActivity<DiscountScanPaySettingViewModel, ActivityDiscountScanPaySettingBinding>() {

    // The last config that loaded successfully. saveConfig writes the parsed field values into
    // this object and sends it, and it refuses to save while this is null.
    var currentConfig: DiscountPriceBean? = null
    // The last status record received. changeStatus reads its status to choose the value to send.
    var currentStatus: DiscountOpRecord? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarMode(this, true)

        binding.run {
            header.headerTitle.text = "新客扫码洗车"
        }

        initView()

        vm.run {

            discountPriceResult.observe(this@DiscountScanPaySettingActivity) {
                if (it.isSuccess()) {
                    currentConfig = it.data
                    it.data?.let {
                        binding.run {
                            // Null values show as "0" rather than an empty field.
                            fastCount.setText(currentConfig?.fastCount?.toString() ?: "0")
                            fastPrice.setText(currentConfig?.fastPrice?.toString() ?: "0")
                            fineCount.setText(currentConfig?.fineCount?.toString() ?: "0")
                            finePrice.setText(currentConfig?.finePrice?.toString() ?: "0")
                        }
                    }
                }
            }
            discountOpRecord.observe(this@DiscountScanPaySettingActivity) {
                if (it.isSuccess()) {
                    it.data?.run {
                        currentStatus = it.data
                        // Only 0 counts as closed; any other status value is drawn as open.
                        if (status == 0) {
                            binding.run {
                                imgStatus.setImageResource(R.drawable.round)
                                tvStatus.text = "已关闭"

                                tvTime.text = ""

                                dataWrap.visibility = View.GONE
                            }
                        } else {
                            binding.run {
                                imgStatus.setImageResource(R.drawable.round_check_fill)
                                tvStatus.text = "已开启"

                                dataWrap.visibility = View.VISIBLE
                                // Replacing 'T' with a space and keeping the first 19 characters
                                // leaves the date and time to the second.
                                tvTime.text = "活动开启时间：" + createdAt?.run {
                                    replace("T", " ").substring(0, 19)
                                }
                            }

                            // Prices are fetched only while the campaign is open, so a closed
                            // campaign never fills currentConfig.
                            vm.getDiscountPriceInfo()
                        }
                    }
                }
            }
            // After a toggle succeeds, the status is fetched again; if it is now open, that fetch
            // in turn reloads the prices.
            discountOpResult.observe(this@DiscountScanPaySettingActivity) {
                if (it.isSuccess()) {
                    // 重新获取状态
                    vm.getStatus(mapOf("type" to 1))
                }
            }

            saveResult.observe(this@DiscountScanPaySettingActivity) {
                if (it.isSuccess()) {
                    "保存成功".toast(this@DiscountScanPaySettingActivity)
                }
            }
        }
    }

    private fun initView() {
        vm.getStatus(mapOf("type" to 1))
    }

    /**
     * 更改状态
     */
    fun changeStatus(v: View?) {
        // A status of 0 sends 1. Any other status, or no record at all, sends 0.
        vm.saveDiscountOpRecordStatus(
            mapOf(
                "type" to 1,
                "status" to if (currentStatus?.status == 0) 1 else 0
            )
        )
    }

    /**
     * 保存配置
     */
    fun saveConfig(v: View?) {
        // Without a loaded config there is nothing to write the values into.
        if (null == currentConfig) {
            "获取配置数据失败，请重新获取".toast(this)
            return
        }

        // Non-integer input such as "abc" or an empty field resets the field to "0" and saves 0.
        var fast = try {
            binding.fastCount.text.toString().trim().toInt()
        } catch (e: Exception) {
            e.printStackTrace()
            binding.fastCount.setText("0")
            0
        }
        currentConfig?.fastCount = fast

        // Prices are stored as two-decimal text with a point in any locale, so "12.5" becomes
        // "12.50". Unparseable input becomes "0.00".
        var fastPrice = try {
            binding.fastPrice.text.toString().trim().toDouble()
        } catch (e: Exception) {
            e.printStackTrace()
            0.0
        }
        val fastPriceText = String.format(Locale.ROOT, "%.2f", fastPrice)
        currentConfig?.fastPrice = fastPriceText
        // The field is rewritten so it shows exactly the text that was sent.
        binding.fastPrice.setText(fastPriceText)

        var fine = try {
            binding.fineCount.text.toString().trim().toInt()
        } catch (e: Exception) {
            e.printStackTrace()
            binding.fineCount.setText("0")
            0
        }
        currentConfig?.fineCount = fine

        var finePrice = try {
            binding.finePrice.text.toString().trim().toDouble()
        } catch (e: Exception) {
            e.printStackTrace()
            0.0
        }
        val finePriceText = String.format(Locale.ROOT, "%.2f", finePrice)
        currentConfig?.finePrice = finePriceText
        binding.finePrice.setText(finePriceText)

        // The guard at the top returned early if this was null.
        vm.saveDiscountPrice(currentConfig!!)
    }
}
