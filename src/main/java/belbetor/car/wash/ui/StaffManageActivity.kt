/*
 * Lists the merchant's staff and opens StaffCreateActivity to add or edit one. load requests the
 * first page of up to 50 staff. The listData observer fills the adapter and keeps the response's
 * extra as config, which both the new button and row clicks pass on as the permission list. A
 * child returning result 99, or a successful resultData, triggers another load.
 */
package belbetor.car.wash.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import basic.common.base.BaseActivity
import basic.common.util.toast
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.wakewelln.wash.R
import belbetor.car.wash.databinding.ActivityStaffManageBinding
import belbetor.car.wash.model.StaffBean
import belbetor.car.wash.vm.StaffViewModel
import statusbar.StatusBarUtil
import dialog.CommonDialog

class StaffManageActivity : BaseActivity<StaffViewModel, ActivityStaffManageBinding>() {
    var dialog: CommonDialog? = null
    /**
     * Null until the first successful list response, and creating is blocked while it is null.
     */
    var config: String? = null
    lateinit var adapter: BaseQuickAdapter<StaffBean, BaseViewHolder>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarMode(this, true)
        binding.header.headerTitle.text = "店员管理"
        binding.header.rightBtn.text = "新建"
        binding.header.rightBtn.visibility = View.VISIBLE
        binding.header.rightBtn.setOnClickListener {
            if (config == null) {
                toast("获取数据失败，请下拉刷新数据", this)
                return@setOnClickListener
            }
            // The five-staff limit is checked against the rows currently loaded, so it depends on
            // a completed load.
            if (adapter.data.size >= 5) {
                toast("每个商户最多支持创建5个店员", this)
                return@setOnClickListener
            }
            startActivityForResult(
                Intent(
                    this,
                    StaffCreateActivity::class.java
                ).putExtra("config", config), 0
            )
        }
        initView()
        observe()
    }

    fun observe() {
        vm.listData.observe(this) {
            // Stops the refresh spinner on every response, failures included; a failure leaves the
            // list unchanged.
            binding.swipeRefreshLayout.isRefreshing = false
            if (it.isSuccess()) {
                val data = it.data
                if (data != null) {
                    config = data.extra
                    adapter.setNewInstance(data.list)
                    // An empty list shows the placeholder layout instead of a blank area.
                    if (data.list.isEmpty()) adapter.setEmptyView(R.layout.inflate_empty)
                }
            }
        }
        vm.resultData.observe(this) {
            if (it.isSuccess()) {
                toast(it.msg, this)
                load()
            }
        }

    }


    fun initView() {
        binding.swipeRefreshLayout.setOnRefreshListener { load() }
        adapter =
            object :
                BaseQuickAdapter<StaffBean, BaseViewHolder>(R.layout.inflate_staff) {
                override fun convert(holder: BaseViewHolder, item: StaffBean) {
                    holder.setText(R.id.code, "工号：" + item.ID)
                        .setText(R.id.userName, "账号：" + item.userName)
                        .setText(R.id.nickName, "姓名：" + item.nickName)
                }
            }
        // Passing the tapped StaffBean as "data" puts StaffCreateActivity into edit mode.
        adapter.setOnItemClickListener { _, _, position ->
            startActivityForResult(
                Intent(this, StaffCreateActivity::class.java)
                    .putExtra("data", adapter.getItem(position))
                    .putExtra("config", config), 0
            )
        }
        binding.recyclerView.setLayoutManager(LinearLayoutManager(this))
        binding.recyclerView.setAdapter(adapter)
        load()
    }

    private fun load() {
        val params = mutableMapOf("page" to 1, "pageSize" to 50)
        vm.getStaffList(params)
    }

    /**
     * StaffCreateActivity sets 99 after any successful action. The request code is not checked.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 99) {
            load()
        }
    }
}
