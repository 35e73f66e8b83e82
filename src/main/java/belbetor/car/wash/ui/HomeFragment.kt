/*
 * Builds the home screen: a seasonal warning image, a two-column menu grid and a set of shortcut
 * buttons, each of which opens another activity, most of them only after checkLogin passes. The
 * view model's homeStatistics result fills in the counters and may show a message dialog. That
 * result is requested again on pull refresh, on resume, and when the fragment is shown after being
 * hidden. The maintain result supplies titles for the view l, whose animation onResume starts and
 * onStop stops while l is visible. onViewCreated runs initView once and then attaches both
 * observers to the view lifecycle.
 */
package belbetor.car.wash.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager

import basic.common.base.BaseFragment
import basic.common.util.CommonDecoration

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.wakewelln.wash.R

import belbetor.car.wash.databinding.FragmentHomeBinding
import belbetor.car.wash.model.UserModel
import belbetor.car.wash.model.checkLogin
import belbetor.car.wash.model.common.MenuItem
import belbetor.car.wash.vm.HomeViewModel

import java.util.Calendar

import dialog.CommonDialog

class HomeFragment : BaseFragment<HomeViewModel, FragmentHomeBinding>() {
    companion object{
        /**
         * Shared by every instance through the companion object; it is cleared when the
         * maintenance screen is opened, and while it is true onResume asks for maintenance data
         * again.
         */
        var flushMaintainData = false
    }

    /**
     * Assigned once in initView; the grid's click handler reads the tapped item back from it by
     * position.
     */
    lateinit var adapter: BaseQuickAdapter<MenuItem, BaseViewHolder>


    private fun initView() {
        // 3月30日到11月1日之间不显示防冻提示
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = System.currentTimeMillis()
        // set() changes only the date and keeps the current time of day, so both bounds fall at
        // this same clock time in the current year.
        calendar.set(calendar[Calendar.YEAR], Calendar.NOVEMBER, 1)
        // Example: on 15 December, now is after this November 1 bound, so the image is shown; on
        // 10 June now falls between the two bounds and b is hidden.
        val endTimeLong = calendar.timeInMillis
        calendar.set(calendar[Calendar.YEAR], Calendar.MARCH, 30)
        val startTimeLong = calendar.timeInMillis
        // Both comparisons are strict, so the exact bound instants count as inside the range where
        // b is hidden.
        if (System.currentTimeMillis() < startTimeLong || System.currentTimeMillis() > endTimeLong) {
            binding.b.visibility = View.VISIBLE
            Glide.with(this).load(R.drawable.index_freeze_warn).apply(RequestOptions().transform(RoundedCorners(10))).into(binding.b)
        } else {
            binding.b.visibility = View.GONE
        }
        binding.q.apply {
            setOnRefreshListener {
                // Passes an empty map, the same request that onResume and onHiddenChanged make.
                vm.deviceIncome(emptyMap())
            }
        }
        // The drawable ids double as keys for the click handler below, so each item needs a
        // distinct resId.
        val datas = mutableListOf(
            MenuItem("设备管理", R.drawable.index_device_manage),
            MenuItem("会员管理", R.drawable.index_user_manage),
            MenuItem("收入记录", R.drawable.index_trade_record),
            MenuItem("洗车记录", R.drawable.index_wash_record),
            MenuItem("充值设置", R.drawable.index_recharge_option),
            MenuItem("洗车套餐", R.drawable.index_wash_combo),
        )
        adapter = object : BaseQuickAdapter<MenuItem, BaseViewHolder>(
            R.layout.inflate_home_menu, datas
        ) {
            override fun convert(helper: BaseViewHolder, item: MenuItem) {
                helper.setText(R.id.tv, item.name).setImageResource(R.id.img, item.resId)
            }
        }
        adapter.setOnItemClickListener { _, _, position ->
            if (!checkLogin(requireActivity())) return@setOnItemClickListener
            // Branches by drawable id rather than by position, so reordering datas keeps each item
            // pointing to its own screen; an item whose resId matches no branch does nothing.
            when (adapter.getItem(position).resId) {
                R.drawable.index_device_manage -> {
                    startActivity( Intent(activity, SearchDeviceActivity::class.java))
                }

                R.drawable.index_user_manage -> {
                    startActivity(Intent(activity, MemberListActivity::class.java))
                }

                // Income records and wash records reuse SearchDeviceActivity, told apart only by
                // which boolean extra is set.
                R.drawable.index_trade_record -> {
                    startActivity(
                        Intent(activity, SearchDeviceActivity::class.java)
                            .putExtra("isIncomeRecord", true)
                    )
                }

                R.drawable.index_wash_record -> {
                    startActivity(
                        Intent(activity, SearchDeviceActivity::class.java)
                            .putExtra("isWashRecord", true)
                    )
                }

                R.drawable.index_recharge_option -> {
                    startActivity(Intent(activity, RechargeSettingActivity::class.java))
                }

                R.drawable.index_wash_combo -> {
                    startActivity(Intent(activity, CarPackageActivity::class.java))
                }
            }
        }
        binding.p.apply {
            // Two columns, so the six menu items lay out as three rows.
            layoutManager = GridLayoutManager(activity, 2)
            setHasFixedSize(true)
            addItemDecoration(CommonDecoration(activity))
            // Inside apply, a plain adapter refers to the RecyclerView's own property, so the
            // fragment's field needs the qualified this.
            adapter = this@HomeFragment.adapter
        }
        // o, n and g all open the same search screen, with status 1, 2 and 3 respectively.
        binding.o.setOnClickListener {
            if (!checkLogin(requireActivity())) return@setOnClickListener
            startActivity(
                Intent(activity, SearchDeviceActivity::class.java)
                    .putExtra("status", 1)
            )
        }
        binding.n.setOnClickListener {
            if (!checkLogin(requireActivity())) return@setOnClickListener
            startActivity(
                Intent(activity, SearchDeviceActivity::class.java)
                    .putExtra("status", 2)
            )

        }
        binding.g.setOnClickListener {
            if (!checkLogin(requireActivity())) return@setOnClickListener
            startActivity(
                Intent(activity, SearchDeviceActivity::class.java)
                    .putExtra("status", 3)
            )
        }

        binding.m.setOnClickListener {  //会员
            if (!checkLogin(requireActivity())) return@setOnClickListener
            startActivity(Intent(activity, MemberListActivity::class.java))
        }
        binding.B.setOnClickListener {  //会员套餐
            if (!checkLogin(requireActivity())) return@setOnClickListener
            startActivity(Intent(activity, CarVipPackageActivity::class.java))
        }
        binding.d.setOnClickListener {  //新用户优惠
            if (!checkLogin(requireActivity())) return@setOnClickListener
            startActivity(Intent(activity, NewUserDiscountActivity::class.java))
        }
        binding.i.setOnClickListener {  //限时免费洗水
            if (!checkLogin(requireActivity())) return@setOnClickListener
            startActivity(Intent(activity, LimitFreeCouponActivity::class.java))
        }
        // Unlike the other shortcuts, h and r open today's lists without the checkLogin gate.
        binding.h.setOnClickListener {
            startActivity(Intent(activity, IncomeListActivity::class.java).putExtra("isToday", true))
        }
        binding.r.setOnClickListener {
            startActivity(Intent(activity, WashRecordActivity::class.java).putExtra("isToday", true))
        }
        binding.l.setItemOnClickListener listener@{ _, _ ->
            if (!checkLogin(requireActivity())) return@listener
            // Cleared before the screen opens, so later resumes skip the maintenance query unless
            // something sets the flag back to true.
            flushMaintainData = false
            startActivity(Intent(activity, MaintainActivity::class.java))
        }
        // Initial maintenance request; onResume repeats it only while flushMaintainData is true.
        vm.queryMaintain()
    }


    /**
     * Hiding and showing a fragment does not call onResume, so the statistics are refreshed here
     * each time it becomes visible again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden){
            vm.deviceIncome(emptyMap())
        }
    }
    override fun onResume() {
        super.onResume()
        if (UserModel.isLogin()){
            // Runs on every resume, so the header picks up a login or logout made on another
            // screen.
            binding.y.text = UserModel.user.nickName.toString()
            binding.A.text = UserModel.user.userName.toString()
        }else{
            binding.y.text = "未登录"
            binding.A.text = ""
        }
        vm.deviceIncome(emptyMap())
        // Starts the animation only when l is shown; onStop stops it under the same check.
        if(binding.l.visibility == View.VISIBLE){
            binding.l.startViewAnimator()
        }
        if (flushMaintainData){
            vm.queryMaintain()
        }
    }

    override fun onStop() {
        super.onStop()
        if(binding.l.visibility == View.VISIBLE){
            binding.l.stopViewAnimator()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        vm.homeStatistics.observe(viewLifecycleOwner) {
            // Cleared on every emission, even one with null data, so a refresh started from q
            // always ends.
            binding.q.isRefreshing = false
            val data = it.data
            if (data != null) {
                binding.w.text = data.device?.online.toString()
                binding.v.text = data.device?.offline.toString()
                binding.s.text = data.device?.exception.toString()
                binding.u.text = data.device?.member.toString()
                binding.t.text = data.income?.todayIncome ?: ""
                binding.x.text = data.income?.todayRecharge ?: ""
                binding.z.text = data.income?.todayWash ?: ""

                val msg = data.income?.msg
                // A dialog appears for each emission that carries a message, so every resume or
                // refresh that returns one shows it again.
                if (msg != null){
                    CommonDialog.Builder(requireContext())
                        .title("温馨提示")
                        .content(msg)
                        .positiveText("确定")
                        .show()
                }
            }
        }
        vm.maintain.observe(viewLifecycleOwner){
            // A null list yields no titles, which leaves l hidden below.
            val datas = arrayListOf<String>()
            it.data?.forEach { bean ->
                datas.add(bean.title)
            }
            binding.l.setDatasWithDrawableIcon(datas,resources.getDrawable(R.drawable.info),15,3)
            // Set after the data, so onResume and onStop later see l as visible only when there is
            // at least one title to animate.
            binding.l.visibility = if (datas.size > 0) View.VISIBLE else View.GONE
        }
    }
}
