/*
 * Supplies an AresXSplashManager built from a Context, a Gson and a SplashManagerParams. get()
 * resolves the three providers in that order and passes the results to the static
 * provideSplashManagerModule, which calls SplashManagerModule through its static INSTANCE and
 * throws NullPointerException on a null result. Because the module is reached statically, no
 * module object is stored or taken by the constructor.
 */
package com.teldetro.aresx.di;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import android.content.Context;

import com.google.gson.Gson;
import com.teldetro.aresx.splash.AresXSplashManager;
import com.teldetro.aresx.splash.SplashManagerParams;

import javax.inject.Provider;

public final class SplashManagerModule_ProvideSplashManagerModuleFactory implements Factory<AresXSplashManager> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<SplashManagerParams> splashManagerParamsProvider;

  public SplashManagerModule_ProvideSplashManagerModuleFactory(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider, Provider<SplashManagerParams> splashManagerParamsProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
    this.splashManagerParamsProvider = splashManagerParamsProvider;
  }

  @Override
  public AresXSplashManager get() {
    return provideSplashManagerModule(contextProvider.get(), gsonProvider.get(), splashManagerParamsProvider.get());
  }

  public static SplashManagerModule_ProvideSplashManagerModuleFactory create(
      Provider<Context> contextProvider, Provider<Gson> gsonProvider,
      Provider<SplashManagerParams> splashManagerParamsProvider) {
    return new SplashManagerModule_ProvideSplashManagerModuleFactory(contextProvider, gsonProvider, splashManagerParamsProvider);
  }

  public static AresXSplashManager provideSplashManagerModule(Context context, Gson gson,
      SplashManagerParams splashManagerParams) {
    // The call goes to the shared INSTANCE, so every instance of this factory works against the
    // same module object.
    AresXSplashManager manager = SplashManagerModule.INSTANCE.provideSplashManagerModule(context, gson, splashManagerParams);
    Preconditions.checkNotNull(manager);
    return manager;
  }
}
