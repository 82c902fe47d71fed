package com.teldetro.aresx.di;

import I2.ResolutionFormatter;

import P5.CloseAction;

import android.content.Context;

import com.google.gson.Gson;
import com.teldetro.aresx.splash.AresXSplashManager;
import com.teldetro.aresx.splash.SplashManagerParams;

import e8.AdInfo2;

/**
 * There is no module field, unlike the NetworkModule factories: calls go through
 * SplashManagerModule.INSTANCE, so only the three providers are needed.
 */
public final class SplashManagerModule_ProvideSplashManagerModuleFactory implements CloseAction<AresXSplashManager> {
  private final AdInfo2<Context> contextProvider;

  private final AdInfo2<Gson> gsonProvider;

  private final AdInfo2<SplashManagerParams> splashManagerParamsProvider;

  public SplashManagerModule_ProvideSplashManagerModuleFactory(AdInfo2<Context> contextProvider,
      AdInfo2<Gson> gsonProvider, AdInfo2<SplashManagerParams> splashManagerParamsProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
    this.splashManagerParamsProvider = splashManagerParamsProvider;
  }

  @Override
  public AresXSplashManager get() {
    // Each call reads the providers in the order context, gson, params, and nothing is held
    // between calls.
    return provideSplashManagerModule(contextProvider.get(), gsonProvider.get(), splashManagerParamsProvider.get());
  }

  public static SplashManagerModule_ProvideSplashManagerModuleFactory create(
      AdInfo2<Context> contextProvider, AdInfo2<Gson> gsonProvider,
      AdInfo2<SplashManagerParams> splashManagerParamsProvider) {
    return new SplashManagerModule_ProvideSplashManagerModuleFactory(contextProvider, gsonProvider, splashManagerParamsProvider);
  }

  public static AresXSplashManager provideSplashManagerModule(Context context, Gson gson,
      SplashManagerParams splashManagerParams) {
    // The argument order must match SplashManagerModule.provideSplashManagerModule. Each parameter
    // has a distinct type, so a mismatch fails to compile.
    AresXSplashManager manager = SplashManagerModule.INSTANCE.provideSplashManagerModule(context, gson, splashManagerParams);
    ResolutionFormatter.checkNotNull(manager);
    return manager;
  }
}
