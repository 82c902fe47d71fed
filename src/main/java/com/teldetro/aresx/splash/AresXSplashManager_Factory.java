package com.teldetro.aresx.splash;

import android.content.Context;

import com.google.gson.Gson;

/**
 * Creates a new AresXSplashManager on every get(). The four providers supply the constructor
 * arguments in declaration order.
 */
public final class AresXSplashManager_Factory implements dagger.internal.Factory {
  private final e8.a_2 contextProvider;

  private final e8.a_2 gsonProvider;

  private final e8.a_2 splashManagerParamsProvider;

  private final e8.a_2 useCaseParamProvider;

  public AresXSplashManager_Factory(e8.a_2 contextProvider,
      e8.a_2 gsonProvider, e8.a_2 splashManagerParamsProvider,
      e8.a_2 useCaseParamProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
    this.splashManagerParamsProvider = splashManagerParamsProvider;
    this.useCaseParamProvider = useCaseParamProvider;
  }

  @Override
  public AresXSplashManager get() {
    // Each provider result is cast to its constructor parameter type, so a provider yielding the
    // wrong type fails here with ClassCastException.
    return newInstance((Context) contextProvider.get(), (Gson) gsonProvider.get(),
        (SplashManagerParams) splashManagerParamsProvider.get(),
        (SplashManagerUseCaseParams) useCaseParamProvider.get());
  }

  public static AresXSplashManager_Factory create(e8.a_2 contextProvider,
      e8.a_2 gsonProvider, e8.a_2 splashManagerParamsProvider,
      e8.a_2 useCaseParamProvider) {
    return new AresXSplashManager_Factory(contextProvider, gsonProvider, splashManagerParamsProvider, useCaseParamProvider);
  }

  public static AresXSplashManager newInstance(Context context, Gson gson,
      SplashManagerParams splashManagerParams, SplashManagerUseCaseParams useCaseParam) {
    return new AresXSplashManager(context, gson, splashManagerParams, useCaseParam);
  }
}
