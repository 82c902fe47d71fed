/*
 * Exposes KeyModule's view-model key as a Dagger factory. create hands out one shared instance
 * from InstanceHolder, and get delegates to provide.
 */
package com.teldetro.aresx.splash;

import dagger.internal.Preconditions;

public final class AresXSplashViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Factory {
  @Override
  public String get() {
    return provide();
  }

  public static AresXSplashViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = AresXSplashViewModel_HiltModules.KeyModule.provide();
    // Guards against a null key from the module method; Dagger's check throws NullPointerException
    // instead of passing null on.
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    private static final AresXSplashViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AresXSplashViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
