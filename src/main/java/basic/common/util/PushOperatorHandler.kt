package basic.common.util

import android.content.Context
import android.util.Log
import cn.jpush.android.api.JPushMessage

/**
 * Receives the results of push alias, tag and mobile-number operations, keeps the last one of
 * each kind and logs it.
 */
class PushOperatorHandler private constructor() {
    var lastAliasResult: JPushMessage? = null
        private set
    var lastTagResult: JPushMessage? = null
        private set
    var lastCheckTagResult: JPushMessage? = null
        private set
    var lastMobileNumberResult: JPushMessage? = null
        private set

    fun onAliasOperatorResult(context: Context?, message: JPushMessage?) {
        lastAliasResult = message ?: return
        Log.i(TAG, "alias seq=${message.sequence} alias=${message.alias} error=${message.errorCode}")
    }

    fun onTagOperatorResult(context: Context?, message: JPushMessage?) {
        lastTagResult = message ?: return
        Log.i(TAG, "tags seq=${message.sequence} error=${message.errorCode}")
    }

    fun onCheckTagOperatorResult(context: Context?, message: JPushMessage?) {
        lastCheckTagResult = message ?: return
        Log.i(TAG, "check tag seq=${message.sequence} error=${message.errorCode}")
    }

    fun onMobileNumberOperatorResult(context: Context?, message: JPushMessage?) {
        lastMobileNumberResult = message ?: return
        Log.i(TAG, "mobile number seq=${message.sequence} error=${message.errorCode}")
    }

    companion object {
        private const val TAG = "PushOperatorHandler"
        private val handler by lazy { PushOperatorHandler() }

        @JvmStatic
        fun getInstance() = handler
    }
}
