/*
 * Creates a new staff account or edits an existing one, depending on whether a StaffBean arrived
 * in the "data" extra. onCreate reads that extra once into staffData, and every later method
 * checks it to choose between create and edit behaviour. It then registers the result observer and
 * builds a checkbox list of permissions from the "config" JSON extra. onClick validates the
 * inputs, joins the checked ids into the authority string and, after a confirm dialog, calls
 * createStaff or setStaffInfo. Password reset and delete call the view model directly, and any
 * successful result sets code 99 and closes the screen.
 */
package belbetor.car.wash.ui

import android.os.Bundle
import android.text.InputType
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import basic.common.base.BaseActivity
import basic.common.util.NetworkUtils
import basic.common.util.toast
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.wakewelln.wash.R
import belbetor.car.wash.databinding.ActivityStaffCreateBinding
import belbetor.car.wash.model.StaffBean
import belbetor.car.wash.model.common.CheckItem
import belbetor.car.wash.vm.StaffViewModel
import statusbar.StatusBarUtil
import dialog.CommonDialog

class StaffCreateActivity : BaseActivity<StaffViewModel, ActivityStaffCreateBinding>() {
    /**
     * Null in create mode. The edit-only actions read it with !!, and they are reachable only
     * through buttons that are hidden when it is null.
     */
    private var staffData: StaffBean? = null
    var dialog: CommonDialog? = null
    private var adapter: BaseQuickAdapter<CheckItem, BaseViewHolder>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarMode(this, true)
        staffData = intent.getSerializableExtra("data") as StaffBean?
        if (staffData != null) {
            // Editing keeps the stored password, which changes only through passwordReset, and
            // locks the account name, so onClick never sends either for an existing staff member.
            binding.passwordWrapper.visibility = View.GONE
            binding.userNameInput.setText(staffData!!.userName)
            binding.userNameInput.isEnabled = false
            binding.nickNameInput.setText(staffData!!.nickName)

            binding.deleteButton.visibility = View.VISIBLE
            binding.passwordResetButton.visibility = View.VISIBLE
        } else {
            binding.deleteButton.visibility = View.GONE
            binding.passwordResetButton.visibility = View.GONE
        }
        observe()
        initView()
    }

    fun passwordReset(v: View) {
        CommonDialog.Builder(this)
            .title("重置密码")
            .inputType(InputType.TYPE_CLASS_TEXT)
            .input(
                "请输入新密码", "", false
            ) { _, input ->
                if (input.toString().trim().isNotEmpty()) {
                    // Only non-blank, trimmed input is sent. Success comes back through
                    // resultData, which closes this screen just as a save does.
                    vm.resetPassword(
                        mapOf(
                            "ID" to staffData!!.ID,
                            "pass" to input.toString().trim()
                        )
                    )
                }
            }
            .inputRange(6, 20)
            .positiveText("确定")
            .negativeText(
                "取消"
            ).cancelable(false)
            .show()
    }

    fun deleteAction(v: View) {
        CommonDialog.Builder(this)
            .content("删除员工账号：" + staffData!!.userName + "?")
            .positiveText("确定")
            .onPositive { _, _ ->
                vm.deleteMerchantStaff(mapOf("ID" to staffData!!.ID))
            }
            .positiveText("确认")
            .negativeText(
                "取消"
            )
            .show()
    }

    fun observe() {
        // Create, edit, reset and delete all report here: a success toasts the server message,
        // returns 99 so StaffManageActivity reloads, and closes. A failure leaves the screen open
        // with no message.
        vm.resultData.observe(this) {
            if (it.isSuccess()) {
                toast(it.msg, this)
                setResult(99)
                finish() // 直接退出
            }
        }

    }

    fun initView() {
        //解析config数据
        var list: MutableList<CheckItem> = mutableListOf()
        try {
            val json = intent.getStringExtra("config")
            // If parsing throws, the exception is printed and the list stays empty, so no
            // permission rows are shown.
            list = Gson().fromJson<MutableList<CheckItem>>(
                json,
                object : TypeToken<List<CheckItem?>?>() {
                }.type
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (staffData != null) {
            //解析current数据
            val current = "," + staffData!!.authority
            for (item in list) {
                item.isChecked =
                    current.indexOf("," + item.id + ",") != -1 // 因为需要查找的id可能是1或10的，但是id编号单独无法查询到准确结果，所以在查找的id左右+“,”
            }
        }
        binding.header.headerTitle.text = if (staffData == null) "新建" else "编辑"
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        adapter =
            object : BaseQuickAdapter<CheckItem, BaseViewHolder>(R.layout.inflate_time, list) {
                override fun convert(
                    holder: BaseViewHolder,
                    item: CheckItem
                ) {
                    holder.setText(R.id.tv, item.name)
                        .setImageResource(
                            R.id.img,
                            if (item.isChecked) R.drawable.baseline_check_box_24 else R.drawable.baseline_check_box_outline_blank_24
                        )
                }
            }

        // Flips the flag on the list object itself. adapter.data holds those same objects, so
        // onClick later sees the change.
        adapter!!.setOnItemClickListener { ada, _, pos ->
            val item = adapter!!.getItem(pos)
            item.isChecked = !adapter!!.getItem(pos).isChecked
            ada.notifyItemChanged(pos)
        }
        binding.recyclerView.adapter = adapter
    }

    fun onClick(v: View) {
        // The phone check also runs when editing, where the field is disabled and holds the stored
        // name.
        val userName = binding.userNameInput.text.toString().trim()
        if (!NetworkUtils.isValidPhone(userName)) {
            toast("手机号格式错误")
            return
        }
        val pass = binding.passwordInput.text.toString().trim()
        // Password length is checked only on creation; in edit mode the hidden field is ignored.
        if (staffData == null) {
            if (pass.length < 6) {
                toast("密码不少于6个字符")
                return
            }
        }
        val nickName = binding.nickNameInput.text.toString().trim()
        // checked ids joined as ",id1,id2,"
        var auth = ","
        // With nothing checked, authority is sent as the single ",".
        for (checkable in adapter!!.data) {
            if (checkable.isChecked) {
                auth = auth + checkable.id + ","
            }
        }

        // The values are captured before the dialog opens, so changes made while it is showing are
        // not sent.
        CommonDialog.Builder(this)
            .content("确认" + (if (staffData == null) "创建" else "修改") + "员工账号：" + userName + "?")
            .positiveText("确定")
            .onPositive { _, _ ->
                if (staffData == null) {
                    vm.createStaff(
                        mapOf(
                            "userName" to userName,
                            "password" to pass,
                            "authority" to auth,
                            "nickName" to nickName,
                            "enable" to 1
                        )
                    )
                } else {
                    vm.setStaffInfo(
                        mapOf(
                            "ID" to staffData!!.ID,
                            "authority" to auth,
                            "nickName" to nickName,
                            "enable" to 1
                        )
                    )
                }
            }
            .positiveText("确认")
            .negativeText(
                "取消"
            )
            .show()
    }
}
