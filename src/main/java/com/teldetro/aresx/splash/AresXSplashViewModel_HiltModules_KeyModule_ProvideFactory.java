package com.teldetro.aresx.splash;

import I2.d_2;

public final class AresXSplashViewModel_HiltModules_KeyModule_ProvideFactory implements P5.c {
  @Override
  public String get() {
    return provide();
  }

  public static AresXSplashViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Yields the same key as KeyModule.provide(). The factory holds no state, so the single shared
   * instance serves every caller.
   */
  public static String provide() {
    String key = AresXSplashViewModel_HiltModules.KeyModule.provide();
    d_2.b(key);
    return key;
  }

  public static final class InstanceHolder {
    private static final AresXSplashViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AresXSplashViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
