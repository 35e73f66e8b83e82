/*
 * Lists the number plates bound to the member whose id arrives in the "mid" extra, and lets the
 * user unbind or add plates. onCreate runs initView before observe because the observers use the
 * adapter, then requests the list, which arrives through listData. A successful delete and a
 * return from NumberplateInputActivity with result code 99 both call getList again with the same
 * mid, so the list is reloaded rather than edited in place.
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
import statusbar.StatusBarUtil
import belbetor.car.wash.databinding.ActivityNumberplateBinding
import belbetor.car.wash.model.NumberplateBean
import belbetor.car.wash.vm.NumberplateViewModel
import dialog.CommonDialog

/**
 * 车牌号管理
 */
class NumberplateActivity : BaseActivity<NumberplateViewModel, ActivityNumberplateBinding>() {

    private var mid = 0
    private lateinit var adapter: BaseQuickAdapter<NumberplateBean, BaseViewHolder>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarTransparent(this, true)
        binding.header.headerTitle.text = "车牌号管理"
        mid = intent.getIntExtra("mid", 0)
        // A missing or non-positive mid closes the screen before any views are set up or requests
        // are sent.
        if (mid <= 0) {
            finish()
            return
        }
        initView()
        observe()
        vm.getList(mapOf("mid" to mid))
    }

    fun initView() {
        adapter = object : BaseQuickAdapter<NumberplateBean,
                BaseViewHolder>(R.layout.inflate_numberplate), LoadMoreModule {
            override fun convert(holder: BaseViewHolder, item: NumberplateBean) {
                // The plate text splits brand after its first two characters, so "AB12345" shows
                // as "AB · 12345"; a brand shorter than two characters makes substring throw.
                holder.setText(
                    R.id.plate,
                    item.brand.substring(0, 2) + " · " + item.brand.substring(2)
                ).setText(
                    R.id.time,
                    "绑定时间：${item.createdAt?.replace("T", " ")?.substring(0, 19)}"
                ).setText(
                    R.id.info, "默认：${if (item.model == 1) "快洗" else "精洗"} " +
                            if (item.createdBy == mid) {
                                "会员绑定"
                            } else {
                                ""
                            }
                )
            }
        }
        adapter.addChildClickViewIds(R.id.del)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.del -> {
                    askDel(position)
                }
            }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
    }

    /**
     * pos is read when the user confirms, not when the dialog opens, so the item at that position
     * at confirm time is the one deleted.
     */
    private fun askDel(pos: Int) {
        CommonDialog.Builder(this)
            .content("确认解除绑定吗?")
            .positiveText("确定")
            .onPositive { _, _ ->
                vm.deleteNumberplate(adapter.getItem(pos).ID)
            }
            .negativeText("取消")
            .show()
    }

    fun observe() {
        vm.listData.observe(this) {
            // The adapter gets new data only on success.
            if (it.isSuccess()) {
                it.data?.let {
                    adapter.setNewInstance(it.list)
                }
            }
            // This check does not depend on success: any response whose data holds an empty list
            // sets the empty view.
            it.data?.let { pb ->
                pb.list?.let { list ->
                    if (list.isEmpty()) {
                        adapter.setEmptyView(R.layout.inflate_empty)
                    }
                }
            }

        }
        vm.deleteResult.observe(this) {
            if (it.isSuccess()) {
                toast("解绑成功", this)
                vm.getList(mapOf("mid" to mid))
            }
        }
    }

    fun addAction(v: View) {
        startActivityForResult(Intent(this, NumberplateInputActivity::class.java).putExtra(
            "mid",
            mid
        ), 1)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 99 reloads the list; requestCode is not checked.
        if (resultCode == 99) {
            vm.getList(mapOf("mid" to mid))
        }
    }
}
