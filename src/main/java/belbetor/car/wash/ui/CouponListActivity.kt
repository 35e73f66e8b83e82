/*
 * Lists the coupon records for one cid taken from the launching intent. onCreate reads cid,
 * registers the observer on the view model's couponList, then initView builds the adapter and asks
 * the view model for the list. Each response replaces the adapter's rows and either shows the
 * empty layout or updates the count label.
 */
package belbetor.car.wash.ui

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import basic.common.base.BaseActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.wakewelln.wash.R
import statusbar.StatusBarUtil
import belbetor.car.wash.databinding.ActivityCouponListBinding
import belbetor.car.wash.model.CouponBean
import belbetor.car.wash.vm.LimitFreeCouponViewModel

class CouponListActivity : BaseActivity<LimitFreeCouponViewModel, ActivityCouponListBinding>() {

    var cid = 0

    private lateinit var adapter: BaseQuickAdapter<CouponBean, BaseViewHolder>

    /**
     * Indexed by item.source: index 0 maps to an empty label, and any source at or past the array
     * size also shows an empty label.
     */
    val sourceArr = arrayOf("", "新客优惠", "微信", "支付宝", "分享奖励")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarMode(this, true)
        binding.header.headerTitle.text = "领券记录"
        cid = intent.getIntExtra("cid", 0)
        observe()

        initView()
    }

    fun initView() {
        adapter = object : BaseQuickAdapter<CouponBean, BaseViewHolder>(R.layout.inflate_coupon_list), LoadMoreModule {
            override fun convert(holder: BaseViewHolder, item: CouponBean) {
                // Model 1 gets the first wash label and any other model the second. Timestamps
                // have "T" swapped for a space and are cut to 19 characters, so
                // "yyyy-MM-ddTHH:mm:ss.SSS" shows as "yyyy-MM-dd HH:mm:ss".
                holder.setText(R.id.countInfo, "${if (item.model == 1) "快洗" else "精洗"}${item.all}次")
                    .setText(R.id.name, "会员名称：" +(if (item.nickname != null) item.nickname else ""))
                    .setText(R.id.mobile, "手机号码："  + (if (item.mobile != null) item.mobile else ""))
                    .setText(R.id.expire, "洗车券有效期：" + "${item.expireDay}天")
                    .setText(R.id.source, "领券渠道：" + (if (item.source < sourceArr.size) sourceArr[item.source] else ""))
                    .setText(R.id.getTime, "领券时间：" + item.createdAt?.replace("T", " ")?.substring(0, 19))
                    .setText(R.id.overTime, "到期时间：" + item.expire?.replace("T", " ")?.substring(0, 19))
            }
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        vm.couponListByCid(mapOf("cid" to cid))
    }

    private fun observe() {
        vm.couponList.observe(this) {
            if (it.isSuccess()) {
                if (it.data != null) {
                    // setNewInstance replaces the whole list rather than appending, so each
                    // response shows only its own records.
                    adapter.setNewInstance(it.data!!.list)
                }
            }

            //数据为空的时候显示缺省页
            if (it.data?.list?.isEmpty() == true) {
                // When the list is empty, tvCount keeps whatever text it already had.
                adapter.setEmptyView(R.layout.inflate_empty)
            } else {
                // A null data or list shows "0张" here.
                binding.tvCount.text = "${it.data?.list?.size ?: 0}张"
            }
        }
    }
}
