/*
 * Lists pending equipment maintenance items and lets the user confirm each one as done.
 * queryMaintain fills the list through the maintain observer, which also updates the count label.
 * A row's button opens a confirmation dialog whose positive action sends the item's ID and type to
 * updateMaintain. When updateStatus reports success, the screen raises HomeFragment's refresh
 * flag, shows the message and queries the list again. initView must run before observe, because
 * the observers use the lateinit adapter.
 */
package belbetor.car.wash.ui

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import basic.common.base.BaseActivity
import basic.common.util.toast

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.wakewelln.wash.R

import dialog.CommonDialog

import belbetor.car.wash.databinding.ActivityMaintainBinding
import belbetor.car.wash.model.MaintainBean
import belbetor.car.wash.vm.MaintainViewModel

import statusbar.StatusBarUtil

class MaintainActivity : BaseActivity<MaintainViewModel, ActivityMaintainBinding>() {
    lateinit var adapter: BaseQuickAdapter<MaintainBean, BaseViewHolder>

    private fun initView() {
        adapter = object : BaseQuickAdapter<MaintainBean, BaseViewHolder>(R.layout.inflate_maintain), LoadMoreModule {
            override fun convert(holder: BaseViewHolder, item: MaintainBean) {
                holder.setText(R.id.title, "" + item.title)
                    .setText(R.id.component, "保养部件：${item.component}")
                    .setText(R.id.way, "保养方式：\n${item.way}")
                    .setText(R.id.cycle, "保养周期：${item.cycle}")
            }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // Only views registered here trigger the child-click listener below.
        adapter.addChildClickViewIds(R.id.btn)
        adapter.setOnItemChildClickListener { _, _, position ->
            CommonDialog.Builder(this)
                .content("确认已保养完成？如有疑问请联系售后或运营经理")
                .onPositive { _, _ ->
                    vm.updateMaintain(mapOf(
                        "ID" to adapter.getItem(position).ID,
                        "type" to adapter.getItem(position).type
                    ))
                }
                .positiveText("确定")
                .negativeText("取消")
                .show()
        }
        vm.queryMaintain()
    }

    private fun observe() {
        vm.maintain.observe(this) {
            adapter.setNewInstance(it.data)
            // A null list is shown as a count of 0.
            binding.tvInfo.text = "待保养项目${it.data?.size ?: 0}个"
            // The empty view is set only for a non-null empty list; null data leaves it unset.
            if (it.data?.size == 0){
                adapter.setEmptyView(R.layout.inflate_empty)
            }
        }
        vm.updateStatus.observe(this) {
            if (it.isSuccess()) {
                // Sets HomeFragment's static flushMaintainData flag after a successful update, so
                // HomeFragment can tell its maintenance data has changed.
                HomeFragment.flushMaintainData = true
                it.msg.toast(this)
                // Re-querying replaces the whole list, so the confirmed item's new state comes
                // from the server.
                vm.queryMaintain()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarMode(this, true)
        binding.header.headerTitle.text = "设备保养"
        binding.header.rightBtn.text = "保养记录"
        binding.header.rightBtn.visibility = View.VISIBLE
        binding.header.rightBtn.setOnClickListener {
            startActivity(Intent(this,MaintainLogActivity::class.java))
        }
        initView()
        observe()
    }
}
