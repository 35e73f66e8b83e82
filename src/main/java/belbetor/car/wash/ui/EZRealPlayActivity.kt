/*
 * Holds the surface holder passed to its SurfaceHolder callbacks, beyond setting a light status
 * bar at creation. The holder is kept from each surface change until the surface is destroyed,
 * when it is set back to null.
 */
package belbetor.car.wash.ui

import android.os.Bundle
import android.view.SurfaceHolder
import basic.common.base.BaseActivity
import basic.common.base.BaseViewModel
import belbetor.car.wash.databinding.ActivityEzrealPlayAllBinding
import me.jessyan.autosize.internal.CancelAdapt
import statusbar.StatusBarUtil

class EZRealPlayActivity : BaseActivity<BaseViewModel, ActivityEzrealPlayAllBinding>()
    , SurfaceHolder.Callback, CancelAdapt {

    private var mRealPlaySh: SurfaceHolder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarMode(this, true)
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        // The holder is stored on a change rather than on creation, so it stays null until the
        // first change callback.
        mRealPlaySh = holder
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        mRealPlaySh = null
    }
}
