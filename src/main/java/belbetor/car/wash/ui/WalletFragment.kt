/*
 * Shows the operator's income on a wallet screen and asks the view model to refresh it whenever
 * the screen becomes visible. The refresh is requested in two places, onResume and
 * onHiddenChanged, so it runs both when the host resumes and when the fragment is shown again
 * after being hidden. The screen shows whatever homeStatistics emits. Two entries open income
 * lists, and a tip button shows a dialog.
 */
package belbetor.car.wash.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import basic.common.base.BaseFragment
import com.wakewelln.wash.R
import dialog.CommonDialog
import belbetor.car.wash.databinding.FragmentWalletBinding
import belbetor.car.wash.vm.HomeViewModel

class WalletFragment : BaseFragment<HomeViewModel, FragmentWalletBinding>() {

    override fun layoutId() = R.layout.fragment_wallet

    /**
     * Fragments switched with hide/show get no onResume call, so this hook is the only refresh
     * point in that case.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            vm.deviceIncome(mapOf("type" to "income"))
        }
    }

    override fun onResume() {
        super.onResume()
        vm.deviceIncome(mapOf("type" to "income"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.incomeDetail.setOnClickListener {
            startActivity(Intent(activity, IncomeListActivity::class.java))
        }
        binding.incomeOperator.setOnClickListener { startActivity(Intent(activity, IncomeListByOperatorActivity::class.java)) }
        vm.homeStatistics.observe(viewLifecycleOwner) {
            val home = it.data
            // When data is null, the labels keep their previous text instead of being cleared.
            if (home != null) {
                // A null income object or a null field falls back to "0.00", so the label never
                // shows "null".
                binding.tvIncome.text = "当日收益：+${home.income?.todayIncome ?: "0.00"}元"
                binding.allIncome.text = home.income?.allIncome ?: "0.00"
            }
        }
        binding.incomeTip.setOnClickListener {
            CommonDialog.Builder(requireContext())
                .title("温馨提示")
                .content("当日收益次日(D+1)12点前到账您的开户银行卡，实际到账金额=当日收益-收单机构交易手续费")
                .positiveText("确定")
                .show()
        }
    }

}
