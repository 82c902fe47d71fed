/*
 * Creates AresXSplashViewModel objects that need no dependencies. create returns one shared
 * factory, held lazily in InstanceHolder, while get and newInstance build a fresh view model on
 * each call.
 */
package com.teldetro.aresx.splash;

public final class AresXSplashViewModel_Factory implements dagger.internal.Factory {
  @Override
  public AresXSplashViewModel get() {
    return newInstance();
  }

  public static AresXSplashViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AresXSplashViewModel newInstance() {
    return new AresXSplashViewModel();
  }

  public static final class InstanceHolder {
    private static final AresXSplashViewModel_Factory INSTANCE = new AresXSplashViewModel_Factory();

    private InstanceHolder() {
    }
  }
}
