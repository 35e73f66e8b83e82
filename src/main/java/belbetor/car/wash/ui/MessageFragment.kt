/*
 * Shows a paged list of device messages and sends the codes of alert types switched off in the
 * settings with each request. It also lets the user clear all messages after confirming in a
 * dialog. onViewCreated wires the settings and delete buttons, attaches the observers and builds
 * the adapter. onResume then rebuilds the type list from App.store and fetches page 1, so the list
 * reloads every time the fragment resumes, including after returning from WarnSettingActivity. The
 * listData observer replaces or appends rows and advances pageNum after a full page, and a
 * successful delete result closes the dialog and reloads page 1.
 */
package belbetor.car.wash.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import basic.common.base.BaseFragment
import basic.common.util.CommonDecoration
import basic.common.util.toast
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.wakewelln.wash.R
import belbetor.car.wash.App
import belbetor.car.wash.config.DEFAULT_SIZE
import belbetor.car.wash.databinding.FragmentMsgBinding
import belbetor.car.wash.model.MessageBean
import belbetor.car.wash.vm.MessageViewModel
import dialog.CommonDialog

/**
 * 消息界面
 */
class MessageFragment : BaseFragment<MessageViewModel, FragmentMsgBinding>() {
    override fun layoutId() = R.layout.fragment_msg
    lateinit var adapter: BaseQuickAdapter<MessageBean, BaseViewHolder>
    /**
     * Held so that the cancel button and a successful delete result can close the confirmation
     * dialog.
     */
    var dialog: CommonDialog? = null

    /**
     * Next page to request; reset to 1 by refresh, resume and delete, and advanced only by the
     * list observer.
     */
    var pageNum = 1


    /**
     * A new dialog view is inflated on each call. Confirming only starts the delete, and the
     * dialog stays open until deleteResult reports success.
     */
    private fun askDelete() {
        val vi = View.inflate(activity, R.layout.dialog_ask_delete_msg, null)
        vi.findViewById<TextView>(R.id.cancel_btn).setOnClickListener { dialog?.dismiss() }
        vi.findViewById<TextView>(R.id.sure_btn).setOnClickListener {
            vm.deleteMessage()
        }
        dialog = CommonDialog.Builder(requireActivity())
            .customView(vi, true).show()
    }

    private fun observe() {
        // Results that are not successful are ignored, which leaves the dialog open.
        vm.deleteResult.observe(viewLifecycleOwner) {
            if (it.isSuccess()) {
                dialog?.dismiss()
                toast("清空数据完成")
                pageNum = 1
                load()
            }
        }
        vm.listData.observe(viewLifecycleOwner) {
            binding.swipeRefreshLayout.isRefreshing = false
            if (it.isSuccess()) {
                val data = it.data
                data?.run {
                    // The page number in the response decides between replacing and appending; an
                    // empty first page shows the empty layout.
                    if (page == 1) {
                        adapter.setNewInstance(
                            data.list
                        )
                        if (data.list.isEmpty()) {
                            adapter.setEmptyView(R.layout.inflate_empty)
                        }
                    } else {
                        adapter.addData(data.list)
                    }
                    // A page of at least DEFAULT_SIZE rows moves pageNum on, for example from 1 to
                    // 2, so load-more asks for the next page; a shorter page ends paging.
                    if (data.list.size >= DEFAULT_SIZE) {
                        pageNum++
                        adapter.loadMoreModule.loadMoreComplete()
                    } else {
                        adapter.loadMoreModule.loadMoreEnd(false)
                    }
                }
            } else {
                // On failure only the load-more footer reports the error, and the rows already
                // shown stay.
                adapter.loadMoreModule.loadMoreFail()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun initView() {
        binding.swipeRefreshLayout.setOnRefreshListener {
            pageNum = 1
            load()
        }
        adapter = object : BaseQuickAdapter<MessageBean, BaseViewHolder>(
            R.layout.inflate_message_item
        ), LoadMoreModule {
            @SuppressLint("SetTextI18n")
            override fun convert(holder: BaseViewHolder, item: MessageBean) {
                val info = item.info
                // The message text falls back to empty before the device code is appended. The
                // time swaps "T" for a space and keeps the first 19 characters.
                holder.setText(R.id.info, (info ?: "") + ",设备编号：${item.code}")
                    .setText(
                        R.id.time,
                        item.createdAt?.replace("T", " ")?.substring(0, 19).toString()
                    )
            }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.addItemDecoration(
            CommonDecoration(
                activity, false
            )
        )

        binding.recyclerView.adapter = adapter
        // No initial fetch happens here; onResume issues it.
        adapter.loadMoreModule.setOnLoadMoreListener {
            load()
        }
    }

    /**
     * Filled by onResume and turned into the request's types value by load().
     */
    val list = mutableListOf<Int>()

    override fun onResume() {
        super.onResume()
        // Collect the warning types that are switched off in the settings
        list.clear()
        // Each flag defaults to true, so a type is added only when its setting has been stored as
        // false.
        if(!App.store.getBoolean("temperature", true)){
            list.add(4)
        }
        if(!App.store.getBoolean("expire", true)){
            list.add(9)
        }
        if(!App.store.getBoolean("soonExpire", true)){
            list.add(2)
        }
        if(!App.store.getBoolean("collision", true)){
            list.add(6)
        }
        if(!App.store.getBoolean("runStatus", true)){
            list.add(7)
        }
        if(!App.store.getBoolean("sensor", true)){
            list.add(3)
        }

        if(!App.store.getBoolean("offline", true)){
            list.add(1)
        }
        if(!App.store.getBoolean("emergencyStop", true)){
            list.add(5)
        }
        // Reloading page 1 here applies any setting changes made while the fragment was paused.
        pageNum = 1
        load()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.settingButton.setOnClickListener {
            startActivity(Intent(activity, WarnSettingActivity::class.java))
        }
        binding.deleteButton.setOnClickListener {
        askDelete()
        }
        // The observers only become active once the view lifecycle starts, which is after
        // initView() has created the adapter they use.
        observe()
        initView()
    }

    private fun load() {
        // types is Kotlin's list text: with temperature and offline switched off it is "[4, 1]",
        // and it is "[]" when nothing is off.
        val map = mapOf(
            "pageSize" to DEFAULT_SIZE, "page" to pageNum,
            "types" to this.list.toString()
        )

        vm.getList(map)
    }
}
