/*
 * Shows a read-only list of past maintenance records. The load is requested in initView, and the
 * maintainLog observer registered in observe puts the result into the adapter. Each row shows the
 * device code, item title and maintenance time. An empty-list placeholder appears when the server
 * returns a non-null empty list.
 */
package belbetor.car.wash.ui

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import basic.common.base.BaseActivity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.wakewelln.wash.R

import belbetor.car.wash.databinding.ActivityMaintainLogBinding
import belbetor.car.wash.model.MaintainLogBean
import belbetor.car.wash.vm.MaintainViewModel

import statusbar.StatusBarUtil

class MaintainLogActivity : BaseActivity<MaintainViewModel, ActivityMaintainLogBinding>() {
    lateinit var adapter: BaseQuickAdapter<MaintainLogBean, BaseViewHolder>

    private fun initView() {
        adapter = object : BaseQuickAdapter<MaintainLogBean, BaseViewHolder>(R.layout.inflate_maintain_log), LoadMoreModule {
            override fun convert(holder: BaseViewHolder, item: MaintainLogBean) {
                // A null title is shown as an empty string, so the row still shows the device code
                // and the time.
                holder.setText(R.id.title, "设备号${item.deviceCode}，项目：" + (item.title ?: ""))
                    .setText(R.id.time, "保养时间：" + item.time)
            }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        vm.maintainLog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarMode(this, true)
        binding.header.headerTitle.text = "设备保养记录"
        initView()
        observe()
    }

    private fun observe() {
        vm.maintainLog.observe(this) {
            // setNewInstance replaces the adapter's whole data set on each emission.
            adapter.setNewInstance(it.data)
            // A null list sets no empty view; only a non-null empty list does.
            if (it.data?.size == 0) {
                adapter.setEmptyView(R.layout.inflate_empty)
            }
        }
    }
}
