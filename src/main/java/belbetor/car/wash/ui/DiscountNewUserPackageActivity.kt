/*
 * Manages an on/off discount campaign of type 3 and the list of type-1 packages that belong to it.
 * initView builds the list and asks for the campaign status. The discountOpRecord observer then
 * switches the UI between closed and open and loads the list only when it is open. Toggling calls
 * saveDiscountOpRecordStatus, whose result triggers a fresh status fetch. The add dialog validates
 * its input before create, and both create and delete results reload the list. currentStatus is
 * shared between the status observer and changeStatus.
 */
package belbetor.car.wash.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import basic.common.base.BaseActivity
import basic.common.util.CommonDecoration
import basic.common.util.toast

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import com.wakewelln.wash.R

import statusbar.StatusBarUtil

import belbetor.car.wash.databinding.ActivityDiscountPackageBinding
import belbetor.car.wash.model.CarPackageBean
import belbetor.car.wash.model.DiscountOpRecord
import belbetor.car.wash.vm.CarPackageViewModel

import dialog.CommonDialog

class DiscountNewUserPackageActivity : BaseActivity<CarPackageViewModel, ActivityDiscountPackageBinding>() {

    /**
     * Built in initView, which runs before any observer is registered, so it exists whenever list
     * data arrives.
     */
    private lateinit var adapter: BaseQuickAdapter<CarPackageBean, BaseViewHolder>
    /**
     * Holds the add dialog so that both its cancel button and the createResult observer can close
     * it.
     */
    var dialog: CommonDialog? = null
    /**
     * Null until the first status response, and changeStatus treats null like an open campaign, so
     * it sends status 0.
     */
    var currentStatus: DiscountOpRecord? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarMode(this, true)
        binding.header.headerTitle.text = "新客洗车套餐"
        initView()
        vm.listData.observe(this) {
            if (it.isSuccess()) {
                it.data?.let { data -> adapter.setNewInstance(data.list) }
            }
            // Runs even when the request fails. A failure with no data gives null == true, which
            // is false, so it falls into the non-empty branch.
            if (it.data?.list?.isEmpty() == true) {
                binding.recyclerView.setBackgroundColor(Color.TRANSPARENT)
                adapter.setEmptyView(R.layout.inflate_empty)
                binding.recyclerView.layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT
            } else {
                binding.recyclerView.setBackgroundResource(R.drawable.shape_fff5)
                binding.recyclerView.layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
            }
        }
        vm.createResult.observe(this) {
            // The dialog closes whether or not creation succeeded, and the list reloads only on
            // success.
            dialog?.dismiss()
            if (it.isSuccess()) {
                load()
            }
        }
        vm.deleteResult.observe(this) {
            if (it.isSuccess()) {
                load()
            }
        }
        vm.discountOpRecord.observe(this) {
            if (it.isSuccess()) {
                it.data?.let { data ->
                    currentStatus = data
                    // Only 0 counts as closed. Any other value shows the open state and loads the
                    // list, so packages are fetched only while the campaign is open.
                    if (data.status == 0) {
                        binding.imgStatus.setImageResource(R.drawable.round)
                        binding.tvStatus.text = "已关闭"
                        binding.tvTime.text = ""
                        binding.addWrap.visibility = View.GONE
                        binding.recyclerView.visibility = View.GONE
                    } else {
                        binding.imgStatus.setImageResource(R.drawable.round_check_fill)
                        binding.tvStatus.text = "已开启"
                        binding.addWrap.visibility = View.VISIBLE
                        binding.recyclerView.visibility = View.VISIBLE
                        // Turns a timestamp such as yyyy-MM-ddTHH:mm:ss.SSS into its first 19
                        // characters, yyyy-MM-dd HH:mm:ss.
                        val time = data.createdAt?.replace("T", " ")?.substring(0, 19)
                        binding.tvTime.text = "活动开启时间：${time}"
                        load()
                    }
                }
            }
        }
        vm.discountOpResult.observe(this) {
            if (it.isSuccess()) {
                // Re-fetches the status rather than flipping the UI locally, so the screen shows
                // the state the server returns.
                vm.getStatus(mapOf("type" to 3))
            }
        }
    }

    /**
     * The item at pos is looked up only when the user confirms, using the position captured at the
     * click.
     */
    private fun askDel(pos: Int) {
        CommonDialog.Builder(this)
            .content("确认删除吗?")
            .positiveText("确定")
            .onPositive { _, _ ->
                vm.delete(adapter.getItem(pos).id)
            }
            .negativeText("取消")
            .show()
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        adapter = object : BaseQuickAdapter<CarPackageBean, BaseViewHolder>(R.layout.inflate_car_package), LoadMoreModule {
            override fun convert(holder: BaseViewHolder, item: CarPackageBean) {
                // model 1 gets the first label and any other value gets the second, followed by
                // the count.
                holder.setText(R.id.count, "${if (item.model == 1) "快洗" else "精洗"}${item.count}次")
                    .setText(R.id.price, "金额${item.price}元")
                    .setGone(R.id.expire, item.expire <= 0)
                    .setText(R.id.expire, "有效天数：${item.expire}天")
            }
        }
        adapter.addChildClickViewIds(R.id.del)
        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.del -> askDel(position)
            }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.addItemDecoration(CommonDecoration(this, false))
        binding.recyclerView.adapter = adapter
        vm.getStatus(mapOf("type" to 3))
    }

    /**
     * Sends the opposite of the current status, for example status 1 becomes 0 and status 0
     * becomes 1, and the UI changes only after discountOpResult succeeds.
     */
    fun changeStatus(v: View?) {
        val data = mutableMapOf<String, Any>()
        data["type"] = 3
        data["status"] = if (currentStatus?.status == 0) 1 else 0
        vm.saveDiscountOpRecordStatus(data)
    }

    @SuppressLint("ResourceType", "SetTextI18n")
    fun addAction(v: View) {
        val addview = View.inflate(this, R.layout.dialog_discount_package_input, null)
        addview.findViewById<TextView>(R.id.cancel_btn).setOnClickListener { dialog?.dismiss() }
        addview.findViewById<TextView>(R.id.sure_btn).setOnClickListener {
            // When no radio button is checked, checkedRadioButtonId matches neither id, so model
            // becomes 0 and is rejected below.
            val checkedId = addview.findViewById<RadioGroup>(R.id.modelRadio).checkedRadioButtonId
            val model = when (checkedId) {
                R.id.fastModel -> 1
                R.id.fineModel -> 2
                else -> 0
            }
            if (model == 0) {
                toast("请选择洗车模式", this@DiscountNewUserPackageActivity)
                return@setOnClickListener
            }
            val countStr = addview.findViewById<EditText>(R.id.tvCount).text.toString().trim()
            if (countStr.isEmpty()) {
                toast("请输入洗车次数", this@DiscountNewUserPackageActivity)
                return@setOnClickListener
            }
            // Text that is not a number, or that is too large for an Int, becomes null, so "12a"
            // is rejected, and "0" is rejected by the check that follows.
            val count = try {
                countStr.toInt()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            if (count == null || count == 0) {
                toast("请输入有效的洗车次数", this@DiscountNewUserPackageActivity)
                return@setOnClickListener
            }
            val moneyStr = addview.findViewById<EditText>(R.id.tvMoney).text.toString().trim()
            if (moneyStr.isEmpty()) {
                toast("请输入套餐价格", this@DiscountNewUserPackageActivity)
                return@setOnClickListener
            }
            // "0" parses to 0.0 and fails the price > 0 check, while "12.5" passes.
            val price = try {
                moneyStr.toDouble()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            if (price == null || price <= 0) {
                toast("请输入套餐价格", this@DiscountNewUserPackageActivity)
                return@setOnClickListener
            }

            // Type 1 matches the filter in load, so after createResult succeeds and triggers a
            // reload, the new package shows up in the list.
            vm.create(mapOf("price" to price, "count" to count, "model" to model, "expire" to 0, "type" to 1))
        }
        dialog = CommonDialog.Builder(this@DiscountNewUserPackageActivity).cancelable(false).customView(addview, true).show()
    }

    private fun load() {
        // A single page of up to 1000 items with no further paging, filtered by vip 0 and type 1.
        vm.getList(mapOf("page" to 1, "pageSize" to 1000, "vip" to 0, "type" to 1))
    }
}
