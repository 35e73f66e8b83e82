/*
 * Base ViewModel that runs suspend network calls through goFlow and turns them into loading, error
 * and result events for the UI. goFlow launches in viewModelScope, runs the block on IO, shows a
 * dialog at start when isShow, and dismisses it after a result or an error. Failures reach result
 * as a BaseBean with code -1000. checkVersion uses goFlow to put the version response into
 * versionData.
 */
package basic.common.base

import android.os.Build
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import basic.common.util.net.RetrofitClient
import basic.common.util.toast
import cn.jpush.android.api.JPushInterface
import belbetor.car.wash.App
import belbetor.car.wash.model.VersionBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

open class BaseViewModel : ViewModel() {
    inner class UIChange {
        val showDialog by lazy { ViewModelEvent<String>() }
        val dismissDialog by lazy { ViewModelEvent<Void>() }
        val msgEvent by lazy { ViewModelEvent<String>() }
        val error by lazy { ViewModelEvent<ErrorInfo>() }

    }


    val versionData = MutableLiveData<BaseBean<VersionBean>>()

    /**
     * 检查版本
     */
    fun checkVersion(showLoading:Boolean=true) {
            goFlow({
                // The device string joins manufacturer, brand and model with hyphens.
                RetrofitClient.instance.api.checkVersion(8,
                    JPushInterface.getRegistrationID(App.app),
                    Build.MANUFACTURER + "-" + Build.BRAND + "-" + Build.MODEL)
            },
                {
                     // Runs on the viewModelScope dispatcher, so setting value directly is
                     // allowed. A failed call also lands here as a code -1000 bean.
                     versionData.value = it
                },showLoading)
    }

    fun <T> goFlow(
        block: suspend () -> BaseBean<T>?,
        result:  (BaseBean<T>) -> Unit = {},
        isShow: Boolean = true,
        complete: () -> Unit={},
    ) {
        viewModelScope.launch {
            // flowOn moves only this upstream block to IO. onStart, catch and collect stay on the
            // launching dispatcher.
            flow { emit(block()) }
                .flowOn(Dispatchers.IO)
                .onStart { if (isShow) uiChange.showDialog.call() }
                .onCompletion { complete() }
                .catch {
                    if (isShow) {
                        uiChange.dismissDialog.call()
                    }
                    // Posted either way: observers toast only when isShow, but a 4444 body still
                    // leads to login.
                    uiChange.error.postValue(ErrorInfo(it, isShow))
                    result(BaseBean(it.message ?: "", -1000, null))
                }
                .collect {
                    if (isShow) uiChange.dismissDialog.call()
                    // A null body skips result entirely, though the dialog is still dismissed.
                    it?.let {
                        result(it)
                        if (!it.isSuccess()) {
                            if (isShow) (it.msg() ?: "连接失败").toast(App.app)
                            // Code 4444 sends the user to login even when isShow is false.
                            if (it.code() == 4444) {
                                App.app.toLogin()
                            }
                        }
                    }
                }
        }
    }

    val uiChange by lazy { UIChange() }

}
