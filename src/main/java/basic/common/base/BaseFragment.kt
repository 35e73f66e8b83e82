/*
 * Base fragment that builds its ViewModel and view binding from the subclass's generic type
 * arguments by reflection, turns hide/show, pager hints and resume/pause into single
 * visible/invisible callbacks that it passes on to child BaseFragments, and runs a loading dialog.
 * onCreateView must set vm before onViewCreated, which subscribes to vm.uiChange and sends the
 * first visibility. The loading dialog is driven both by those LiveData signals and by launchFlow
 * requests. Errors reach a shared handler that either parses the server's error body or shows the
 * exception message.
 */
package basic.common.base

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import basic.common.util.toast
import com.google.gson.Gson
import com.wakewelln.wash.R
import belbetor.car.wash.App
import java.lang.reflect.ParameterizedType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import retrofit2.HttpException
import retrofit2.Response

open class BaseFragment<VM : BaseViewModel, DB : ViewBinding> : Fragment() {
    lateinit var vm: VM
    lateinit var binding: DB

    /**
     * Cleared by onVisible after lazyLoadData runs, and never set back, so the lazy load happens
     * once per fragment instance even if the view is rebuilt.
     */
    private var isFirst: Boolean = true

    /**
     * Gates setUserVisibleHint, so hints that arrive before the view exists change nothing;
     * onViewCreated picks them up through userVisibleHint.
     */
    var isViewCreated = false;//view是否已被创建

    /**
     * The last visibility that was sent out; dispatchUserVisibleHint compares against it to drop
     * repeats.
     */
    var currentVisibleState = false;//当前Fragment可见状态


    /**
     * 初始化ViewModel
     */
    private  fun getViewModel()  {
        val model: BaseViewModel?
        val type = javaClass.genericSuperclass
        // Only works when the runtime class passes type arguments directly to BaseFragment; a
        // further subclass of a concrete subclass falls into the activity-scoped branch. A type
        // argument that is not a plain Class, for example a type variable, falls back to
        // BaseViewModel.
        model = if (type is ParameterizedType) {
            val r = type .actualTypeArguments   // 得到泛型所有类型
            // 得到第一个类型 vm
            val modelClass = r[0] as? Class<BaseViewModel> ?: BaseViewModel::class.java
            ViewModelProvider(this)[modelClass]
        }  else {
            // 没有泛型时使用Activity范围的BaseViewModel
            activity?.let {
                ViewModelLazy(
                    BaseViewModel::class,
                    { it.viewModelStore },
                    { it.defaultViewModelProviderFactory }
                ).value
            }
        }
        vm = model as VM
    }

    /**
     * 初始化DataBinding
     */
    private fun initBinding(inflater: LayoutInflater,container: ViewGroup?): View {
        val type = javaClass.genericSuperclass
        // The second type argument picks the branch. A DataBinding class needs layoutId. A
        // ViewBinding class uses its static inflate(LayoutInflater). Anything else, including the
        // bare base types, inflates layoutId and leaves binding uninitialised.
        if (type is ParameterizedType) {
            val tClass = type.actualTypeArguments[1] as Class<*>
            val view: View
            // dataBinding实现
            if (ViewDataBinding::class.java.isAssignableFrom(tClass) && tClass != ViewDataBinding::class.java) {
                if (layoutId() == 0) {
                    throw IllegalArgumentException("Using DataBinding requires overriding method layoutId")
                }
                binding = DataBindingUtil.inflate<ViewDataBinding>(inflater,layoutId(),container,false) as DB
                (binding as ViewDataBinding).lifecycleOwner = this
                view = binding.getRoot()
            } else if (ViewBinding::class.java.isAssignableFrom(tClass) && tClass != ViewBinding::class.java) {
                // viewBinding实现
                val method =
                    tClass.getDeclaredMethod("inflate", LayoutInflater::class.java)
                binding = method.invoke(null, inflater) as DB
                view = binding.getRoot()
            } else {
                if (layoutId() == 0) {
                    throw IllegalArgumentException("If you don't use ViewBinding, you need to override method layoutId")
                }
                view = inflater.inflate(layoutId(), container, false)
            }
            return  view
        }
        // Reached when the subclass gives no type arguments directly.
        throw IllegalArgumentException("Generic error")
    }

    /**
     * onFragmentPause的时候，如果父Fragment隐藏了，由于父Fragment优先调用了以下上生命周期，所以子Fragment不会调用以下生命周期，
     * 需要在父Fragment中遍历所有的子Fragment，然后手动调用以下上生命周期
     */
    open fun dispatchChildVisibleState(visible: Boolean) {
        val fragmentManager = childFragmentManager
        val fragments = fragmentManager.fragments
        // Only BaseFragment children that are not hidden and have a true hint are told. Each
        // child's dispatch calls this again, so the change goes down the whole tree.
        for (child in fragments) {
            if (child is BaseFragment<*, *> && !child.isHidden() && child.getUserVisibleHint()) {
                child.dispatchUserVisibleHint(visible)
            }
        }
    }

    /**
     * 分发当前Fragment的可见状态
     */
    open fun dispatchUserVisibleHint(isVisible: Boolean) {
        //父Fragment不可见时，不分发可见状态
        if (isVisible && isParentInvisible()) return
        //如果设置的Visible值和当前的currentVisibleState值一样，不处理
        if (currentVisibleState == isVisible) {
            return
        }
        // Set before the callbacks run, so calls that come back with the same value stop at the
        // check above. Example: onViewCreated sends true, then onResume sees currentVisibleState
        // true and skips, so onFragmentResume runs once.
        currentVisibleState = isVisible
        if (isVisible) {
            if (mIsFirstVisible) {
                mIsFirstVisible = false
                onFragmentFirstVisible()
            }
            onFragmentResume()
            dispatchChildVisibleState(true)
        } else {
            onFragmentPause()
            dispatchChildVisibleState(false)
        }
    }
    /**
     * Cleared on the first visible dispatch. onResume checks it, so the first show comes from
     * onViewCreated and later shows after a pause come from onResume.
     */
    var mIsFirstVisible = true
    /**
     * 子类处理该事件
     */
    open fun onFragmentResume() {}

    /**
     * 子类处理该事件
     */
    open fun onFragmentPause() {}

    /**
     * 判断父Fragment是否可见
     */
    open fun isParentInvisible(): Boolean {
        // A parent that is not a BaseFragment, or no parent, counts as visible.
        val parentFragment = parentFragment
        if (parentFragment is BaseFragment<*, *>) {
            return !parentFragment.isSupportVisible()
        }
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        isViewCreated = true
        // vm has to exist before initBinding and before registerUIChange in onViewCreated.
        getViewModel()
        return initBinding(inflater,container)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isViewCreated = false
    }

    /**
     * Called for FragmentTransaction hide/show, which do not pause or resume the fragment.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            dispatchUserVisibleHint(false)
        } else {
            dispatchUserVisibleHint(true)
        }
    }

    override fun onPause() {
        super.onPause()
        // Only sends a pause when the fragment was actually showing, so hidden fragments get no
        // extra onFragmentPause.
        if (currentVisibleState && userVisibleHint) {
            dispatchUserVisibleHint(false)
        }
    }

    override fun onResume() {
        super.onResume()
        if (!mIsFirstVisible) {
            // Example: after onPause sent false, onResume finds currentVisibleState false and
            // sends true again, firing onFragmentResume but not onFragmentFirstVisible.
            if (!isHidden && !currentVisibleState && userVisibleHint) {
                dispatchUserVisibleHint(true)
            }
        }
        onVisible()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerUIChange()
        if (!isHidden && userVisibleHint) {
            dispatchUserVisibleHint(true)
        }

    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isViewCreated) {
            if (isVisibleToUser && !currentVisibleState) {
                dispatchUserVisibleHint(true)
            } else if (!isVisibleToUser && currentVisibleState) {
                dispatchUserVisibleHint(false)
            }
        }
    }

    private fun onVisible() {
        // Inside onResume the lifecycle still reports STARTED, because the fragment's registry
        // moves to RESUMED after onResume returns. This does not check isHidden or
        // userVisibleHint.
        if (lifecycle.currentState === Lifecycle.State.STARTED && isFirst) {
            lazyLoadData()
            isFirst = false
        }
    }

    /**
     * 懒加载，仅当fragment可见的时候才加载
     */
    open fun lazyLoadData() {}


    /**
     * The spinning image inside the dialog, found once when the dialog is built.
     */
    var loadingImg: View? = null



    /**
     * 注册ui通知
     */
    private fun registerUIChange() {
        // Bound to the view, as this runs for each view the fragment creates.
        vm.uiChange.showDialog.observe(viewLifecycleOwner) { v: String? -> showLoading() }
        vm.uiChange.dismissDialog.observe(viewLifecycleOwner) { v: Void? ->
            dismissLoading()
        }
        vm.uiChange.error.observe(viewLifecycleOwner) {
            dismissLoading()
            // Only HttpException carries a response body. The body can be read once, so it is kept
            // in errorBody.
            val response: Response<*>? = (it.throwable as? HttpException)?.response()
            // A missing, empty or non-JSON body falls through to the exception message toast
            // below.
            val errorBody: String? = response?.errorBody()?.string()
            if (errorBody != null && errorBody.isNotEmpty()) {
                try {
                    val netBean: BaseBean<*> =
                        Gson().fromJson<BaseBean<*>>(
                            errorBody,
                            BaseBean::class.java
                        )
                    // A parsed body shows at most one message; the return skips the fallback
                    // toast. A null msg throws inside the try, so the exception message is shown
                    // instead.
                    if (netBean.code == 4444) {
                        App.app.toLogin()
                    } else if (it.isShow && netBean.msg!!.isNotEmpty()) {
                        netBean.msg.toast()
                    }
                    return@observe
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (it.isShow) {
                it.throwable?.message?.toast()
            }
        }
    }

    open fun showLoading() {
        // The dialog is built once and reused; each call restarts the rotation from the beginning.
        if (null == loadingView) {
            val view: View =
                View.inflate(activity, R.layout.loading_view, null)
            loadingImg = view.findViewById<View>(R.id.img)
            loadingView = activity?.let { Dialog(it, R.style.dialogLoading) }
            loadingView!!.setContentView(view)
        }
        if (loadingImg != null) {
            val animation: Animation =
                AnimationUtils.loadAnimation(activity, R.anim.rotate_anim)
            //匀速插值器
            animation.setInterpolator(LinearInterpolator())
            //启动动画
            loadingImg!!.startAnimation(animation)
            // Lets the back key close the dialog while a request is still running.
            loadingView!!.setCancelable(true)
        }
        loadingView!!.show()
    }

    /**
     * 隐藏进度对话框
     */
    open fun dismissLoading() {
        // Safe to call when the dialog was never created or is already closed.
        if (null != loadingView) {
            if (loadingView!!.isShowing) {
                loadingView!!.dismiss()
            }
        }
    }



    /**
     * 初次可见时候的回调，仅会调用一次
     */
    open fun onFragmentFirstVisible() {}

    /**
     * Children read this through isParentInvisible to decide whether they may become visible.
     */
    open fun isSupportVisible(): Boolean {
        return currentVisibleState
    }

    var loadingView: Dialog? = null


    fun <T> launchFlow(
        block: suspend () -> BaseBean<T>, success: (T) -> Unit = {}, error: (Throwable) -> Unit = {},
        complete: () -> Unit = {}, isShow: Boolean = true
    ) {
        // block runs on IO because of flowOn; everything else runs in lifecycleScope's context. On
        // success the order is showLoading, block, the collect branch, then dismissLoading and
        // complete. On an exception the order is showLoading, block, then dismissLoading and
        // complete, then catch.
        lifecycleScope.launch {
            flow { emit(block()) }
                .flowOn(Dispatchers.IO)
                .onStart {
                    showLoading()
                }.onCompletion {
                    dismissLoading()
                    complete()
                }.catch {
                    // Always posts with isShow true, so the shared error observer may toast even
                    // when this call's isShow is false.
                    vm.uiChange.error.postValue(ErrorInfo(it, true))
                    error(it)
                }.collect {
                    if (it.isSuccess()) {
                        success.invoke(it.data() as T)
                    } else if (it.code() == 1000 || it.code() == 1008 || it.code() == 1009 || it.code() == 1010) {
                        it.msg?.toast()
                        App.app.toLogin()
                    } else {
                        // The fixed fallback text is used only when msg is null.
                        if (isShow) {
                            (it.msg ?: "\u8fde\u63a5\u5931\u8d25").toast()
                        }
                    }
                }
        }
    }

    /**
     * Zero means no layout; the DataBinding and plain-layout paths in initBinding throw on it.
     */
    open fun layoutId(): Int {
        return 0
    }

}
