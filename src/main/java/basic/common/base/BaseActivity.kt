/*
 * Generic base for screens. It creates the ViewModel and the view binding by reading the
 * subclass's type arguments through reflection. It then observes the ViewModel's uiChange events
 * to show or hide a loading dialog and to toast errors. onCreate fixes the order of this setup:
 * the ViewModel, then the binding, then the observers. The observers need vm to exist first. It
 * also provides an in-app update dialog and a few small helpers.
 */
package basic.common.base

import android.app.Dialog
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import basic.common.util.toast
import com.google.gson.Gson
import com.wakewelln.wash.R
import statusbar.StatusBarUtil
import belbetor.car.wash.App
import belbetor.car.wash.model.VersionBean
import java.io.File
import java.lang.reflect.ParameterizedType
import helper.ActivityHelper
import model.UpdateConfig
import retrofit2.HttpException
import update.UpdateAppUtils

/**
 * Subclasses must extend this class directly with concrete types, for example BaseActivity<MyVm,
 * MyBinding>, because only the direct superclass's type arguments are inspected.
 */
open class BaseActivity<VM : BaseViewModel, DB : ViewBinding> : AppCompatActivity() {

    lateinit var vm: VM

    lateinit var binding: DB

    @Suppress("UNCHECKED_CAST")
    private fun getViewModel() {
        // genericSuperclass holds only the immediate parent. A subclass of a subclass that has no
        // type arguments of its own takes the BaseViewModel fallback below.
        val type = javaClass.genericSuperclass

        vm = if (type is ParameterizedType) {
            // Index 0 is VM. If that argument is not a plain Class, such as a type variable, a
            // BaseViewModel is used instead.
            val modelClass = type.actualTypeArguments[0] as? Class<VM>
                ?: BaseViewModel::class.java as Class<VM>
            // The ViewModel is scoped to this activity, so it survives configuration changes.
            ViewModelProvider(this).get(modelClass)
        } else {
            viewModels<BaseViewModel>().value as VM
        }
    }


    @Suppress("UNCHECKED_CAST")
    private fun initViewDataBinding() {
        val type = javaClass.genericSuperclass
        if (type is ParameterizedType) {
            // Index 1 is DB. An argument that is not a Class fails this cast.
            val dbClass = type.actualTypeArguments[1] as Class<DB>
            // The DataBinding test must come first. ViewDataBinding is itself a ViewBinding, so
            // generated data-binding classes would otherwise match the ViewBinding branch and skip
            // lifecycleOwner.
            if (ViewDataBinding::class.java.isAssignableFrom(dbClass) && dbClass != ViewDataBinding::class.java) {
                require(layoutId() != 0) { "Using DataBinding requires overriding method layoutId" }
                binding = DataBindingUtil.setContentView<ViewDataBinding>(this, layoutId()) as DB
                (binding as ViewDataBinding).lifecycleOwner = this
            } else if (ViewBinding::class.java.isAssignableFrom(dbClass) && dbClass != ViewBinding::class.java) {
                // Generated ViewBinding classes declare a static inflate(LayoutInflater), so
                // invoke is called with a null receiver.
                val method = dbClass.getDeclaredMethod("inflate", LayoutInflater::class.java)
                binding = method.invoke(null, layoutInflater) as DB
                setContentView(binding.root)
            } else {
                // This branch is reached when DB is the bare ViewBinding or ViewDataBinding type.
                // binding is left uninitialized here, so reading it throws.
                require(layoutId() != 0) { "If you don't use ViewBinding, you need to override method layoutId" }
                setContentView(layoutId())
            }
        } else {
            throw IllegalArgumentException("Generic error")
        }
    }

    private fun registerUIChange() {
        vm.uiChange.showDialog.observe(this) { showLoading() }
        vm.uiChange.dismissDialog.observe(this) { dismissLoading() }
        vm.uiChange.error.observe(this, Observer { info ->
            val e = info.throwable as? HttpException

            // string() consumes the body, so it is read exactly once here.
            var errorBody = e?.response()?.errorBody()?.string()
            if (!errorBody.isNullOrEmpty()) {
                try {
                    // If parsing fails, errorBody keeps the raw body text, and that text is what
                    // gets toasted.
                    val bean = Gson().fromJson(errorBody, BaseBean::class.java)
                    if (bean.code == 4444) {
                        App.app.toLogin()
                    }
                    // Gson can leave msg null despite its non-null type, hence the fallback.
                    // Example: {"code":4444,"msg":""} calls toLogin() and shows no toast, while
                    // {"code":1,"msg":"bad"} toasts "bad".
                    errorBody = bean.msg?:""
                }catch (e:Exception){

                }

                if (info.isShow && errorBody!!.isNotEmpty()) {
                    errorBody.toast(App.app)
                }
            } else {
                // For non-HTTP failures, or an empty body, the throwable's own message is shown.
                if (info.isShow) {
                    info.throwable?.message?.toast(App.app)
                }
            }
        })

    }


    /**
     * The dialog is built on the first showLoading() call and then reused.
     */
    var loadingView: Dialog? = null
    var loadingImg: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        ActivityHelper.setup(this)
        getViewModel()
        initViewDataBinding()
        registerUIChange()
    }


    open fun setLightStatus() {
        StatusBarUtil.setColor(this, Color.WHITE)
        StatusBarUtil.setLightMode(this)
    }


    open fun showLoading() {
        if (null == loadingView) {
            val inflate = View.inflate(this, R.layout.loading_view, null)
            loadingImg = inflate.findViewById(R.id.img)
            loadingView = Dialog(this, R.style.dialogLoading)
            loadingView!!.setContentView(inflate)//设置布局
        }
        // The spin animation restarts on every call, including when the dialog is already showing.
        if (null != loadingImg) {
            val circle_anim: Animation =
                AnimationUtils.loadAnimation(this, R.anim.rotate_anim)
            circle_anim.interpolator = LinearInterpolator() //设置匀速旋转
            loadingImg!!.startAnimation(circle_anim) //开始动画
            loadingView!!.setCancelable(true)
        }
        // A dialog is not shown once the activity is finishing, because its window would belong to
        // a dying activity.
        if (isFinishing) return
        loadingView!!.show()
    }

    /**
     * Does nothing if the dialog was never created or is already hidden.
     */
    open fun dismissLoading() {
        if (null != loadingView) {
            if (loadingView!!.isShowing) {
                loadingView!!.dismiss()
            }
        }
    }

    fun showUpdateVersion(data: VersionBean) {
        UpdateAppUtils.init(App.app)
        val config = UpdateConfig()
        // A force value of 1 makes the update mandatory. Any other value leaves it optional.
        config.force = data.force == 1
        config.apkSavePath = App.app.externalCacheDir.toString() + "/download/"
        config.apkSaveName = "new.apk"
        config.alwaysShowDownLoadDialog = true
        val file = File(config.apkSavePath + "/" + config.apkSaveName)
        // A leftover APK from an earlier download is removed so the new download is not confused
        // with it.
        if (file.exists()) {
            file.delete()
        }
        val updateAppUtils = UpdateAppUtils.getInstance()
        data.info?.let {
            // The server text carries literal backslash-n pairs. For example, "a\nb" typed as text
            // becomes two lines.
            updateAppUtils.updateContent(it.replace("\\n", "\n"))
        }

        updateAppUtils.apkUrl(data.url)
            .updateTitle("版本升级")
            .updateConfig(config)
            .update()
    }


    /**
     * 0 means "no layout". DataBinding and the no-binding branch both reject it with an exception.
     */
    open fun layoutId(): Int {
        return 0
    }


    /**
     * A lazily captured reference to this activity, for use where a Context is needed inside
     * lambdas.
     */
    val ctx by lazy { this }

    /**
     * The View parameter lets layouts bind this method through android:onClick.
     */
    fun finishPage(v: View) {
        finish()
    }
}
