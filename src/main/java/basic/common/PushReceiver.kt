/*
 * Receives JPush SDK callbacks and routes them to the app. Alias, tag, tag-check and mobile-number
 * results are forwarded to the PushOperatorHandler singleton and then to the superclass. A tapped
 * notification opens MainActivity with its title and text as extras. Registration and custom
 * messages are rebroadcast as local intents. The remaining callbacks are empty or left to the
 * superclass.
 */
package basic.common

import android.content.Context
import android.content.Intent
import android.os.Bundle
import basic.common.util.PushOperatorHandler
import cn.jpush.android.api.CmdMessage
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.api.JPushMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver
import belbetor.car.wash.ui.MainActivity

/**
 * The SDK invokes these callbacks. Each override runs independently and shares no state with the
 * others.
 */
class PushReceiver : JPushMessageReceiver() {

    /**
     * 别名操作回调
     */
    override fun onAliasOperatorResult(context: Context?, jPushMessage: JPushMessage?) {
        // The singleton handler gets the result before the superclass does.
        PushOperatorHandler.getInstance().onAliasOperatorResult(context, jPushMessage)
        super.onAliasOperatorResult(context, jPushMessage)
    }

    /**
     * 点击通知后打开主页，并带上通知标题和内容
     */
    override fun onNotifyMessageOpened(context: Context, message: NotificationMessage) {
        // Any Throwable thrown while building or starting the intent is caught and dropped, so a
        // tap never propagates an exception out of this callback.
        try {
            val intent = Intent(context, MainActivity::class.java)
            val bundle = Bundle()
            bundle.putString(
                JPushInterface.EXTRA_NOTIFICATION_TITLE,
                message.notificationTitle
            )
            bundle.putString(JPushInterface.EXTRA_ALERT, message.notificationContent)
            intent.putExtras(bundle)
            // NEW_TASK is required because a receiver Context is not an Activity. CLEAR_TOP reuses
            // an existing MainActivity and finishes any activities stacked above it.
            intent.flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP
                    or Intent.FLAG_ACTIVITY_NEW_TASK)

            context.startActivity(intent)
        } catch (throwable: Throwable) {
        }
    }

    /**
     * tag增删查改操作
     */
    override fun onTagOperatorResult(context: Context?, jPushMessage: JPushMessage?) {
        PushOperatorHandler.getInstance().onTagOperatorResult(context, jPushMessage)
        super.onTagOperatorResult(context, jPushMessage)
    }

    /**
     * 查询某个tag与当前用户的绑定状态
     */
    override fun onCheckTagOperatorResult(context: Context?, jPushMessage: JPushMessage?) {
        PushOperatorHandler.getInstance().onCheckTagOperatorResult(context, jPushMessage)
        super.onCheckTagOperatorResult(context, jPushMessage)
    }

    /**
     * 收到cmd消息
     */
    override fun onCommandResult(context: Context?, cmdMessage: CmdMessage) {
        // Only cmd 10000 has a branch, and it reads "token" and "platform" from the extras. Every
        // other cmd value falls through with no effect.
        when (cmdMessage.cmd) {
            10000 -> {
                val extras = cmdMessage.extra
                val token = extras?.getString("token")
                val type = extras?.getInt("platform")
            }
        }
    }

    /**
     * 注册JPush成功时触发
     */
    override fun onRegister(context: Context, registrationId: String) {
        // Only the action is sent. The registrationId is not put into the intent.
        context.sendBroadcast(Intent("com.jiguang.demo.register"))
    }

    /**
     * 收到消息后回调
     */
    override fun onMessage(context: Context, customMessage: CustomMessage) {
        val msgIntent = Intent("com.jiguang.demo.message")
        // The custom message text is rebroadcast under the key "msg", to this app only.
        msgIntent.putExtra("msg", customMessage.message).setPackage(context.packageName)
        context.sendBroadcast(msgIntent)
    }

    //设备手机号增删查改操作
    override fun onMobileNumberOperatorResult(context: Context?, jPushMessage: JPushMessage?) {
        PushOperatorHandler.getInstance().onMobileNumberOperatorResult(context, jPushMessage)
        super.onMobileNumberOperatorResult(context, jPushMessage)
    }


    /**
     * An arriving notification is left entirely to the SDK's own display.
     */
    override fun onNotifyMessageArrived(
        context: Context?,
        notificationMessage: NotificationMessage
    ) {
    }

    override fun onNotifyMessageDismiss(context: Context?, message: NotificationMessage) {}

    override fun onMultiActionClicked(context: Context?, intent: Intent) {
        // The action extra is read under the SDK's key string exactly as spelled here.
        val nActionExtra = intent.extras!!.getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA")


    }


    /**
     * This override adds nothing to the superclass behaviour.
     */
    override fun onNotificationSettingsCheck(context: Context?, isOn: Boolean, source: Int) {
        super.onNotificationSettingsCheck(context, isOn, source)
    }

    override fun onConnected(context: Context?, isConnected: Boolean) {}
}
