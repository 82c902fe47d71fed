/*
 * Wraps AresXSplashManager.passThroughHeraProperties as a Kotlin Function1 and casts the argument
 * to HeraUserProperties, so any other type throws ClassCastException.
 */
package com.teldetro.aresx.splash;

import hera.models.HeraUserProperties;

import kotlin.jvm.functions.Function1;

public final class UserPropertiesHandler implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return AresXSplashManager.passThroughHeraProperties((HeraUserProperties) obj);
    }
}
