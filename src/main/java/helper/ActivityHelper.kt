package helper

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** Keeps the stack of live activities; the last one is the current activity. */
object ActivityHelper {
    private val activities = mutableListOf<Activity>()

    /** The most recently created activity that is not destroyed yet, or null. */
    val currentActivity: Activity?
        get() = activities.lastOrNull()

    fun init(app: Application) {
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = setup(activity)
            override fun onActivityDestroyed(activity: Activity) {
                activities.remove(activity)
            }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
    }

    /** Puts the activity on the stack (once). */
    fun setup(activity: Activity) {
        if (!activities.contains(activity)) activities.add(activity)
    }
}
