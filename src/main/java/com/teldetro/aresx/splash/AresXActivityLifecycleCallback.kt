/*
 * Tracks the currently resumed activity through Application lifecycle callbacks and hands it to a
 * JobRunner, which also receives the blocks passed to runWithActivity. The activity is held
 * through a WeakReference and cleared on pause. Tracking happens only once this object is
 * registered with the Application.
 */
package com.teldetro.aresx.splash

import android.app.Activity
import android.app.Application
import android.os.Bundle

import java.lang.ref.WeakReference

object AresXActivityLifecycleCallback : Application.ActivityLifecycleCallbacks {

    private val jobRunner = JobRunner()
    private var currentActivity: WeakReference<Activity> = WeakReference(null)
        set(value) {
            // The setter keeps jobRunner.activity in step with every change, including a reset to
            // an empty reference.
            field = value;jobRunner.activity = value
        }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
        currentActivity = WeakReference(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        // Only clears when the paused activity is still the current one, so a pause arriving after
        // another activity resumed does not erase that activity.
        if (currentActivity.get() == activity) currentActivity = WeakReference(null)
    }

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    fun runWithActivity(block: (Activity) -> Unit) {
        jobRunner.push(block)
    }
}
