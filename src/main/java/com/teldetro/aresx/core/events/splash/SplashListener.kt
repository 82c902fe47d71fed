/*
 * Lets a component that observes an Android Lifecycle join SplashEventNotifier on ON_CREATE and
 * leave it on ON_DESTROY; both callbacks default to empty, so implementers override only what they
 * use.
 */
package com.teldetro.aresx.core.events.splash

import notifier.EventListener

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

interface SplashListener : EventListener {
    fun onPaywallReady() {}
    fun onAttributionReady() {}

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun registerAttributionListener() {
        SplashEventNotifier.addListener(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun unRegisterAttributionListener() {
        SplashEventNotifier.removeListener(this)
    }
}
