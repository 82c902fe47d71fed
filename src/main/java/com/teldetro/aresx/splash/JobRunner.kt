/*
 * Runs activity-bound jobs at once while an activity is held, and otherwise queues them until one
 * is assigned. The activity is held weakly, so the runner does not keep it alive.
 */
package com.teldetro.aresx.splash

import android.app.Activity
import android.util.Log
import java.lang.ref.WeakReference
import java.util.LinkedList
import java.util.NoSuchElementException

class JobRunner {
    var activity = WeakReference<Activity>(null)
        set(value) {
            field = value
            // Each assignment runs every queued job.
            runQueue()
        }

    private val queue = LinkedList<(Activity) -> Unit>()

    private fun runQueue() {
        activity.get()?.let {
            try {
                do {
                    // A do-while pops before it checks, so an empty queue throws
                    // NoSuchElementException, which is logged below. Push and pop both use the
                    // head, so queued jobs run newest first.
                    queue.pop().invoke(it)
                } while (queue.isNotEmpty())
            } catch (e: NoSuchElementException) {
                Log.d("JobRunner - runQueue", e.message.toString())
            }
        }
    }

    fun push(block: (Activity) -> Unit) {
        activity.get()?.let {
            block(it)
        } ?: queue.push(block)

    }
}
