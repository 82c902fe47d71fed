/*
 * Builds AresXSplashManager objects for Dagger from four providers: a Context, a Gson,
 * SplashManagerParams and SplashManagerUseCaseParams. get asks each provider once, in constructor
 * order, and hands the results to newInstance, so every get call yields a new manager. create only
 * wraps the providers and does not call them.
 */
package com.teldetro.aresx.splash;

import android.content.Context;

import com.google.gson.Gson;

public final class AresXSplashManager_Factory implements dagger.internal.Factory {
  private final javax.inject.Provider contextProvider;

  private final javax.inject.Provider gsonProvider;

  private final javax.inject.Provider splashManagerParamsProvider;

  private final javax.inject.Provider useCaseParamProvider;

  public AresXSplashManager_Factory(javax.inject.Provider contextProvider,
      javax.inject.Provider gsonProvider, javax.inject.Provider splashManagerParamsProvider,
      javax.inject.Provider useCaseParamProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
    this.splashManagerParamsProvider = splashManagerParamsProvider;
    this.useCaseParamProvider = useCaseParamProvider;
  }

  @Override
  public AresXSplashManager get() {
    // Each untyped provider result is cast, so a provider bound to the wrong type throws
    // ClassCastException here rather than when the factory is built.
    return newInstance((Context) contextProvider.get(), (Gson) gsonProvider.get(),
        (SplashManagerParams) splashManagerParamsProvider.get(),
        (SplashManagerUseCaseParams) useCaseParamProvider.get());
  }

  public static AresXSplashManager_Factory create(javax.inject.Provider contextProvider,
      javax.inject.Provider gsonProvider, javax.inject.Provider splashManagerParamsProvider,
      javax.inject.Provider useCaseParamProvider) {
    return new AresXSplashManager_Factory(contextProvider, gsonProvider, splashManagerParamsProvider, useCaseParamProvider);
  }

  /**
   * Calls the constructor directly and does no null checks of its own.
   */
  public static AresXSplashManager newInstance(Context context, Gson gson,
      SplashManagerParams splashManagerParams, SplashManagerUseCaseParams useCaseParam) {
    return new AresXSplashManager(context, gson, splashManagerParams, useCaseParam);
  }
}
