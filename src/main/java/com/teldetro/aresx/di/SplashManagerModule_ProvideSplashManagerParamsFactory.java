package com.teldetro.aresx.di;

import I2.ResolutionFormatter;

import P5.CloseAction;

import com.teldetro.aresx.core.helper.AresXUtils;
import com.teldetro.aresx.core.helper.FirebaseLogger;
import com.teldetro.aresx.core.helper.localization.AresXLocalization;
import com.teldetro.aresx.splash.SplashManagerParams;
import com.teldetro.aresx.splash.SplashManagerUseCaseParams;

import e8.AdInfo2;

/**
 * Assembles SplashManagerParams from use-case params, localization, utils and a FirebaseLogger via
 * SplashManagerModule.INSTANCE. It depends on SplashManagerUseCaseParams, which has its own
 * factory, so resolving this walks that chain too.
 */
public final class SplashManagerModule_ProvideSplashManagerParamsFactory implements CloseAction<SplashManagerParams> {
  private final AdInfo2<SplashManagerUseCaseParams> splashManagerUseCaseParamsProvider;

  private final AdInfo2<AresXLocalization> aresXLocalizationProvider;

  private final AdInfo2<AresXUtils> aresXUtilsProvider;

  private final AdInfo2<FirebaseLogger> firebaseLoggerProvider;

  public SplashManagerModule_ProvideSplashManagerParamsFactory(
      AdInfo2<SplashManagerUseCaseParams> splashManagerUseCaseParamsProvider,
      AdInfo2<AresXLocalization> aresXLocalizationProvider,
      AdInfo2<AresXUtils> aresXUtilsProvider,
      AdInfo2<FirebaseLogger> firebaseLoggerProvider) {
    this.splashManagerUseCaseParamsProvider = splashManagerUseCaseParamsProvider;
    this.aresXLocalizationProvider = aresXLocalizationProvider;
    this.aresXUtilsProvider = aresXUtilsProvider;
    this.firebaseLoggerProvider = firebaseLoggerProvider;
  }

  @Override
  public SplashManagerParams get() {
    // Every get() pulls all four providers afresh, in declared order, before the module is
    // invoked.
    return provideSplashManagerParams(splashManagerUseCaseParamsProvider.get(), aresXLocalizationProvider.get(), aresXUtilsProvider.get(), firebaseLoggerProvider.get());
  }

  public static SplashManagerModule_ProvideSplashManagerParamsFactory create(
      AdInfo2<SplashManagerUseCaseParams> splashManagerUseCaseParamsProvider,
      AdInfo2<AresXLocalization> aresXLocalizationProvider,
      AdInfo2<AresXUtils> aresXUtilsProvider, AdInfo2<FirebaseLogger> firebaseLoggerProvider) {
    return new SplashManagerModule_ProvideSplashManagerParamsFactory(splashManagerUseCaseParamsProvider, aresXLocalizationProvider, aresXUtilsProvider, firebaseLoggerProvider);
  }

  public static SplashManagerParams provideSplashManagerParams(
      SplashManagerUseCaseParams splashManagerUseCaseParams, AresXLocalization aresXLocalization,
      AresXUtils aresXUtils, FirebaseLogger firebaseLogger) {
    // The module result goes through ResolutionFormatter.checkNotNull before return, so get() and
    // direct static callers see the same check.
    SplashManagerParams params = SplashManagerModule.INSTANCE.provideSplashManagerParams(splashManagerUseCaseParams, aresXLocalization, aresXUtils, firebaseLogger);
    ResolutionFormatter.checkNotNull(params);
    return params;
  }
}
