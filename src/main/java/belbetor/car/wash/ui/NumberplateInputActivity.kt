/*
 * Lets the user enter a licence plate and submit it with a default wash type for the member id
 * passed in the intent extra "mid" (default 0). There are two entry modes: a popup plate keyboard
 * attached to inputView, or a plain text field, and changeInput switches between them. The
 * keyboard listener keeps the latest plate in currentPlate. addAction checks the plate and the
 * chosen radio button, then asks the view model to create the record. onCreate watches
 * createResult and, on success, sets result code 99 and closes the screen.
 */
package belbetor.car.wash.ui

import android.os.Bundle
import android.view.View

import basic.common.base.BaseActivity
import basic.common.util.toast

import statusbar.StatusBarUtil

import belbetor.car.wash.databinding.ActivityNumberplateInputBinding
import belbetor.car.wash.vm.NumberplateViewModel

import keyboard.PlateInputListener
import keyboard.PlateKeyboard

class NumberplateInputActivity : BaseActivity<NumberplateViewModel, ActivityNumberplateInputBinding>() {
    private lateinit var mPopupKeyboard: PlateKeyboard
    private var mid = 0
    private var currentPlate = ""
    private fun initPlateInput() {
        mPopupKeyboard = PlateKeyboard(this)
        mPopupKeyboard.attach(binding.inputView, this)
        mPopupKeyboard.config().setEnabled(false)
        mPopupKeyboard.panel().setCursorVisible(false).setVibrate(false).setVibrate(true)
            .setListener(object : PlateInputListener {
                override fun onChanged(number: String, isCompleted: Boolean) {
                    // Four or more characters update the panel with true and show tvNew. For
                    // example, "京A12" shows it and "京A1" hides it.
                    if (number.length > 3) {
                        mPopupKeyboard.panel().update(number, true)
                        binding.tvNew.visibility = View.VISIBLE
                    } else {
                        mPopupKeyboard.panel().update(number, false)
                        binding.tvNew.visibility = View.INVISIBLE
                    }
                    // The plate is stored on every change, so addAction sees partial input too.
                    currentPlate = number
                    // Completion is passed on to complete() with this activity.
                    if (isCompleted) mPopupKeyboard.complete(this@NumberplateInputActivity)
                }

                override fun onCompleted(number: String, isAutoCompleted: Boolean) {
                    mPopupKeyboard.complete(this@NumberplateInputActivity)
                    currentPlate = number
                }
            })
    }

    fun addAction(v: View) {
        // The text field overrides the keyboard value only while its mode is visible. Otherwise
        // the last keyboard value is used.
        if (binding.inputWrap.visibility == View.VISIBLE)
            currentPlate = binding.inputWrap.text.toString().trim()
        // A plate needs at least 7 characters and an ideographic first character. "京A12345"
        // passes, while "A123456" gets the format-error toast.
        if (currentPlate.length >= 7 && Character.isIdeographic(currentPlate[0].code)) {
            val model: Int
            val checkedRadioButtonId = binding.rgModel.checkedRadioButtonId
            // Fast maps to model 1 and fine to model 2. With neither checked, a toast asks for a
            // wash type and nothing is sent.
            if (checkedRadioButtonId == binding.fast.id) model = 1
            else if (checkedRadioButtonId == binding.fine.id) model = 2
            else {
                toast("请选择默认洗车类型", this)
                return
            }
            vm.createNumberplate(mapOf("model" to model, "brand" to currentPlate, "mid" to mid))
        } else toast("车牌格式错误", this)
    }

    /**
     * Both views are flipped, and onCreate starts them opposite, so exactly one stays visible.
     */
    fun changeInput(v: View) {
        binding.autoInputWrap.visibility =
            if (binding.autoInputWrap.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        binding.inputWrap.visibility =
            if (binding.inputWrap.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarMode(this, true)
        binding.header.headerTitle.text = "添加车牌号"
        mid = intent.getIntExtra("mid", 0)
        initPlateInput()
        binding.autoInputWrap.visibility = View.VISIBLE
        binding.inputWrap.visibility = View.GONE
        // Only success is handled here; any other result leaves the screen open.
        vm.createResult.observe(this) {
            if (it.isSuccess()) {
                toast("提交成功", ctx)
                setResult(99)
                finish()
            }
        }
    }
}
