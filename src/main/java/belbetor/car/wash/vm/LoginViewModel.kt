/*
 * Runs the login and password-change requests through goFlow and publishes each BaseBean response
 * in its own LiveData for the screen to observe.
 */
package belbetor.car.wash.vm

import androidx.lifecycle.MutableLiveData

import basic.common.base.BaseBean
import basic.common.base.BaseViewModel
import basic.common.util.net.RetrofitClient

import belbetor.car.wash.model.LoginWrap

class LoginViewModel : BaseViewModel() {

    private val _loginData = MutableLiveData<BaseBean<LoginWrap>>()
    private val _changePassword = MutableLiveData<BaseBean<Any>>()


    val changePassword: MutableLiveData<BaseBean<Any>>
        get() = _changePassword
    val loginData: MutableLiveData<BaseBean<LoginWrap>>
        get() = _loginData

    fun login(map: Map<String, Any>, username: String): Unit {
        // username goes to the API as a separate argument next to the parameter map, and the map
        // is forwarded as given.
        goFlow({ RetrofitClient.instance.api.login(map, username) },
            { loginData.value = it })
    }


    fun modifyPassword(map: Map<String, Any>): Unit {
        goFlow({ RetrofitClient.instance.api.changePassword(map) },
            { changePassword.value = it })
    }

}
