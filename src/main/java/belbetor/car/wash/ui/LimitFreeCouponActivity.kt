/*
 * Lists wash coupon configurations and lets the user create one, stop one, open its claim or usage
 * records, or show and save its QR code. Data flows from the view model's listData into the
 * adapter. After a successful create or stop, the createResult and updateResult observers each
 * dismiss the open dialog and reload the list. The single dialog field is shared by the input
 * form, the QR dialog and the stop confirmation, so it always points at the most recently shown
 * one. observe runs before initView in onCreate; the lateinit adapter is still set in time because
 * LiveData only delivers once the activity is started.
 */
package belbetor.car.wash.ui

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import basic.common.base.BaseActivity
import basic.common.util.hideKeyboard
import basic.common.util.saveToAlbum
import basic.common.util.toast
import com.afollestad.assent.Permission
import com.afollestad.assent.askForPermissions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.wakewelln.wash.R
import picker.MonthPickerBuilder
import basic.common.util.QrCodeUtils
import statusbar.StatusBarUtil
import belbetor.car.wash.databinding.ActivityLimitFreeCouponBinding
import belbetor.car.wash.model.LimitFreeConfig
import belbetor.car.wash.vm.LimitFreeCouponViewModel
import java.util.Calendar
import java.util.Date
import timeutil.DateUtil
import dialog.CommonDialog

class LimitFreeCouponActivity : BaseActivity<LimitFreeCouponViewModel, ActivityLimitFreeCouponBinding>() {
   /**
    * Assigned in initView. The listData observer and askStop both read it.
    */
   private lateinit var adapter: BaseQuickAdapter<LimitFreeConfig, BaseViewHolder>

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      StatusBarUtil.setStatusBarMode(this, true)
      binding.header.headerTitle.text = "限时洗车券"
      observe()
      initView()
   }

   /**
    * Shows a dialog holding the input form, which cannot be dismissed by tapping outside it. On
    * confirm, fields are checked in a fixed order and the first failure shows a toast and stops.
    * Only a fully valid form reaches vm.create. The dialog stays open until createResult reports
    * success, so a failed request leaves the entered values in place for a retry.
    */
   fun addAction(v: View?) {
      dialog = CommonDialog.Builder(this)
         .cancelable(false)
         .customView(View.inflate(this, R.layout.dialog_discount_limit_free_input, null).apply {
            val tvDeadline = findViewById<TextView>(R.id.tvDeadline)
            val tvTitle = findViewById<TextView>(R.id.tvTitle)
            tvDeadline.setOnClickListener {
               chooseMonth(it)
            }
            findViewById<TextView>(R.id.cancel_btn).setOnClickListener {
               dialog?.dismiss()
            }
            findViewById<TextView>(R.id.sure_btn).setOnClickListener {
               // 1 and 2 come from the two radio buttons; 0 means neither is checked.
               val model = when (findViewById<RadioGroup>(R.id.modelRadio).checkedRadioButtonId) {
                  R.id.fastModel -> 1
                  R.id.fineModel -> 2
                  else -> 0
               }
               if(model==0){
                  "请选择洗车模式".toast(this@LimitFreeCouponActivity)
                  return@setOnClickListener
               }
               val countStr = this.findViewById<EditText>(R.id.tvCount).text.toString().trim()
               if (countStr.isEmpty()) {
                  "请输入洗车次数".toast(this@LimitFreeCouponActivity)
                  return@setOnClickListener
               }
               // Text that is not an integer makes toInt throw, which is caught and shown with the
               // same message as a zero or negative count.
               try {
                  if (countStr.toInt()<=0) {
                     "请输入有效的洗车次数".toast(this@LimitFreeCouponActivity)
                     return@setOnClickListener
                  }
               } catch (ex: Exception) {
                  ex.printStackTrace()
                  "请输入有效的洗车次数".toast(this@LimitFreeCouponActivity)
                  return@setOnClickListener
               }
               val allStr = this.findViewById<EditText>(R.id.tvAll).text.toString().trim()
               if (allStr.isEmpty()) {
                  "请输入发券数量".toast(this@LimitFreeCouponActivity)
                  return@setOnClickListener
               }
               // Same handling as the count: text that is not a number and a value of zero or less
               // get the same toast.
               var all = 0
               try {
                  all = allStr.toInt()
                  if (all<=0) {
                     "请输入发券数量".toast(this@LimitFreeCouponActivity)
                     return@setOnClickListener
                  }
               } catch (ex: Exception) {
                  ex.printStackTrace()
                  "请输入发券数量".toast(this@LimitFreeCouponActivity)
                  return@setOnClickListener
               }
               var price = 0.0
               var priceStr = this.findViewById<EditText>(R.id.tvPrice).text.toString().trim()
               // Price is optional. An empty field becomes 0, which the list shows as its no-cost
               // label instead of an amount.
               if (priceStr.isEmpty()) {
                  priceStr = "0"
               }
               try {
                  price = priceStr.toDouble()
                  if (price<0) {
                     "请输入价格".toast(this@LimitFreeCouponActivity)
                     return@setOnClickListener
                  }
               } catch (ex: Exception) {
                  ex.printStackTrace()
                  "价格格式错误".toast(this@LimitFreeCouponActivity)
                  return@setOnClickListener
               }
               var expire = 0
               // Required and must be a positive integer. The list and QR label show it as a
               // number of days.
               val expireStr = this.findViewById<EditText>(R.id.tvExpire).text.toString().trim()
               if (expireStr.isEmpty()) {
                  "请输入洗车券有效期".toast(this@LimitFreeCouponActivity)
                  return@setOnClickListener
               }
               try {
                  expire = expireStr.toInt()
                  if (expire<=0) {
                     "请输入洗车券有效期".toast(this@LimitFreeCouponActivity)
                     return@setOnClickListener
                  }
               } catch (ex: Exception) {
                  ex.printStackTrace()
                  "请输入洗车券有效期".toast(this@LimitFreeCouponActivity)
                  return@setOnClickListener
               }

               // Filled only by chooseMonth's picker. It stays empty until a date is chosen.
               val deadLineTime = tvDeadline.text.toString().trim()
               if (deadLineTime.isEmpty()) {
                  "请选择活动截止时间".toast(ctx)
                  return@setOnClickListener
               }

               // countStr is parsed again here. This cannot fail, because it already passed the
               // check above. The title is the only field sent without validation and may be
               // empty.
               vm.create(mapOf(
                  "count" to countStr.toInt(),
                  "model" to model,
                  "expire" to expire,
                  "all" to all,
                  "deadlineTime" to deadLineTime,
                  "price" to price,
                  "title" to tvTitle.text.toString().trim()
               ))
            }
         }, true)
         .show()
   }

   private fun observe() {
      vm.createResult.observe(this) {
         // A failed result is ignored, leaving any open dialog on screen.
         if (it.isSuccess()) {
            "提交成功".toast(ctx)
            dialog?.dismiss()
            // A page size of 1000 loads every configuration in one request. No later page is ever
            // requested, even though the adapter mixes in LoadMoreModule.
            vm.getCouponConfigList(mapOf("page" to 1, "pageSize" to 1000))
         }
      }
      vm.updateResult.observe(this) {
         if (it.isSuccess()) {
            "已停止".toast(ctx)
            dialog?.dismiss()
            vm.getCouponConfigList(mapOf("page" to 1, "pageSize" to 1000))
         }
      }
      vm.listData.observe(this) {
         if (it.isSuccess()) {
            it.data?.let { data ->
               adapter.setNewInstance(data.list)
            }
         }
         // An empty list shows the empty view filling the screen
         // When the response has no data, for example after a failed request, this check is false
         // and the else branch runs.
         if (it.data?.list?.isEmpty() == true) {
            binding.recyclerView.setBackgroundColor(Color.TRANSPARENT)
            adapter.setEmptyView(R.layout.inflate_empty)
            // Full height, so the empty view can fill the screen.
            binding.recyclerView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
         } else {
            // The list takes only the height of its rows.
            binding.recyclerView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
         }
      }
   }

   private fun showQrCode(config: LimitFreeConfig) {
      // Only an empty code returns early; a null code makes this comparison false and continues.
      if (config.code?.isEmpty()==true) {
         return
      }
      dialog = CommonDialog.Builder(this)
         .cancelable(true)
         .customView(View.inflate(this, R.layout.dialog_coupon_img, null).apply {
            // Price appears only when above zero, and model 1 reads as the fast wash, any other
            // value as the fine wash. For example, price 10.0, model 2, count 5 and expire 30 give
            // "10.0元精洗5次 有效期：30天".
            this.findViewById<TextView>(R.id.tvCoupon).text = "${if (config.price>0) "${config.price}元" else ""}${if (config.model==1) "快洗" else "精洗"}${config.count}次 有效期：${config.expire}天"
            findViewById<TextView>(R.id.cancel_btn).setOnClickListener {
               dialog?.dismiss()
            }
            // Encodes the code into a 300 by 300 bitmap, passing the app's launcher icon to the QR
            // utility.
            findViewById<ImageView>(R.id.img).setImageBitmap(QrCodeUtils.createQrCode(config.code, 300, 300,
               (getDrawable(R.mipmap.ic_launcher) as BitmapDrawable).bitmap))
            findViewById<TextView>(R.id.sure_btn).setOnClickListener {
               // If the permission is denied, nothing happens and the dialog stays open.
               askForPermissions(Permission.WRITE_EXTERNAL_STORAGE) { result ->
                  if (result.isAllGranted(Permission.WRITE_EXTERNAL_STORAGE)) {
                     // Capture the coupon area as a bitmap and save it to the album
                     val imgWrap = findViewById<ViewGroup>(R.id.imgWrap)
                     imgWrap.isDrawingCacheEnabled = true
                     // The cache has to be built before drawingCache returns the captured bitmap.
                     imgWrap.buildDrawingCache()
                     val screenshot = imgWrap.drawingCache
                     // The name joins the coupon ID and the current milliseconds, so saving the
                     // same coupon twice produces two distinct files.
                     screenshot.saveToAlbum(ctx, "${config.ID}.${System.currentTimeMillis()}.jpg")
                     // Turned off again after saving so the view does not keep holding the cached
                     // bitmap.
                     imgWrap.isDrawingCacheEnabled = false
                     "已保存到相册".toast(ctx)
                     dialog?.dismiss()
                  }
               }
            }
         }, true)
         .show()

   }

   fun initView() {
      // Maps each configuration to one row of labels. Status 1 shows the active label in the main
      // color; any other status shows the stopped label in a muted color.
      adapter = object : BaseQuickAdapter<LimitFreeConfig, BaseViewHolder>(R.layout.inflate_limit_free), com.chad.library.adapter.base.module.LoadMoreModule {
         override fun convert(holder: BaseViewHolder, item: LimitFreeConfig) {
            holder.setText(R.id.countInfo, "${if (item.model==1) "快洗" else "精洗"}${item.count}次")
               .setText(R.id.expireInfo, "洗车券有效期：${item.expire}天")
               .setText(R.id.statusInfo, if (item.status==1) "进行中" else "已停止")
               .setTextColor(R.id.statusInfo, resources.getColor(if (item.status==1) R.color.main_color else R.color.color9))
               .setText(R.id.allInfo, "发券数量：${item.all}张")
               .setText(R.id.price, "单价：" + if (item.price==0.0) "免费" else "${item.price}元")
               .setText(R.id.title, "活动标题：${item.title}")
               .setText(R.id.progress, "已领/剩余：${item.num}/${item.all - item.num}张")
               .setText(R.id.time, "活动时间：${item.createdAt?.substring(0, 10)} ~ ${item.deadline?.substring(0, 10)}")
         }
      }.apply {
         // Only these four child views reach the click listener below.
         addChildClickViewIds(R.id.show)
         addChildClickViewIds(R.id.stop)
         addChildClickViewIds(R.id.get_record)
         addChildClickViewIds(R.id.use_record)
         setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
               R.id.get_record -> {
                  startActivity(Intent(this@LimitFreeCouponActivity, CouponListActivity::class.java).putExtra("cid", getItem(position).ID))
               }
               R.id.show -> {
                  // Status 0 marks a stopped configuration. Its QR code is not shown.
                  if (getItem(position).status==0) {
                     "该券已停止".toast(ctx)
                     return@setOnItemChildClickListener
                  }
                  showQrCode(getItem(position))
               }
               R.id.stop -> {
                  // The row's status is checked inside askStop, not here.
                  askStop(position)
               }
               R.id.use_record -> {
                  startActivity(Intent(this@LimitFreeCouponActivity, WashRecordActivity::class.java).putExtra("couponId", getItem(position).ID))
               }
            }
         }
      }
      binding.recyclerView.layoutManager = LinearLayoutManager(this)
      binding.recyclerView.adapter = adapter
      vm.getCouponConfigList(mapOf("page" to 1, "pageSize" to 1000))
   }

   private fun askStop(position: Int) {
      // A stopped configuration gets a toast and no dialog.
      if (adapter.getItem(position).status==0) {
         "该券已停止".toast(ctx)
         return
      }
      dialog = CommonDialog.Builder(this)
         .content("确认停止发券?")
         .cancelable(true)
         .positiveText("确定")
         .onPositive { _, _ ->
            vm.updateCouponConfig(mapOf("id" to adapter.getItem(position).ID, "status" to 0))
         }
         .negativeText("取消")
         .show()
   }

   /**
    * Opens a date picker with only year, month and day enabled. The start of its range is the
    * current time and it has no upper bound, so past dates cannot be picked. A null date leaves
    * the field unchanged.
    */
   fun chooseMonth(v: View) {
      hideKeyboard(v)
      val calendar = Calendar.getInstance()
      calendar.timeInMillis = System.currentTimeMillis()
      MonthPickerBuilder(this) { date: Date?, _: View? ->
         if (date!=null) {
            (v as TextView).text = DateUtil.formatDate(date, DateUtil.formatter.get())
         }
      }.setType(true, true, true, false, false, false).setRangeDate(calendar, null).setTitleColor(Color.parseColor("#333333")).setSubmitColor(Color.parseColor("#333333")).setCancelColor(Color.parseColor("#333333")).isDialog(true)
         .build().show()
   }

   /**
    * Holds whichever dialog was shown last. Both observers and the dialogs' own buttons dismiss
    * through this field.
    */
   var dialog: CommonDialog? = null

}
