/*
 * Supplies a SplashManagerParams bundle built from SplashManagerUseCaseParams, AresXLocalization,
 * AresXUtils and FirebaseLogger. get() resolves the four providers, then the static
 * provideSplashManagerParams hands them to SplashManagerModule.INSTANCE and rejects a null result.
 * The resulting type is the third input that the splash-manager factory asks for, so this sits one
 * step before AresXSplashManager is built.
 */
package com.teldetro.aresx.di;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import com.teldetro.aresx.core.helper.AresXUtils;
import com.teldetro.aresx.core.helper.FirebaseLogger;
import com.teldetro.aresx.core.helper.localization.AresXLocalization;
import com.teldetro.aresx.splash.SplashManagerParams;
import com.teldetro.aresx.splash.SplashManagerUseCaseParams;

import javax.inject.Provider;

public final class SplashManagerModule_ProvideSplashManagerParamsFactory implements Factory<SplashManagerParams> {
  private final Provider<SplashManagerUseCaseParams> splashManagerUseCaseParamsProvider;

  private final Provider<AresXLocalization> aresXLocalizationProvider;

  private final Provider<AresXUtils> aresXUtilsProvider;

  private final Provider<FirebaseLogger> firebaseLoggerProvider;

  /**
   * The constructor only stores the providers; none of them is called until get(), so creating
   * this factory builds none of its inputs.
   */
  public SplashManagerModule_ProvideSplashManagerParamsFactory(
      Provider<SplashManagerUseCaseParams> splashManagerUseCaseParamsProvider,
      Provider<AresXLocalization> aresXLocalizationProvider,
      Provider<AresXUtils> aresXUtilsProvider,
      Provider<FirebaseLogger> firebaseLoggerProvider) {
    this.splashManagerUseCaseParamsProvider = splashManagerUseCaseParamsProvider;
    this.aresXLocalizationProvider = aresXLocalizationProvider;
    this.aresXUtilsProvider = aresXUtilsProvider;
    this.firebaseLoggerProvider = firebaseLoggerProvider;
  }

  @Override
  public SplashManagerParams get() {
    // Providers are called left to right: use-case params, localization, utils, logger; an
    // exception from any of them stops the call before the module is reached, and nothing is kept
    // between calls.
    return provideSplashManagerParams(splashManagerUseCaseParamsProvider.get(), aresXLocalizationProvider.get(), aresXUtilsProvider.get(), firebaseLoggerProvider.get());
  }

  public static SplashManagerModule_ProvideSplashManagerParamsFactory create(
      Provider<SplashManagerUseCaseParams> splashManagerUseCaseParamsProvider,
      Provider<AresXLocalization> aresXLocalizationProvider,
      Provider<AresXUtils> aresXUtilsProvider, Provider<FirebaseLogger> firebaseLoggerProvider) {
    return new SplashManagerModule_ProvideSplashManagerParamsFactory(splashManagerUseCaseParamsProvider, aresXLocalizationProvider, aresXUtilsProvider, firebaseLoggerProvider);
  }

  public static SplashManagerParams provideSplashManagerParams(
      SplashManagerUseCaseParams splashManagerUseCaseParams, AresXLocalization aresXLocalization,
      AresXUtils aresXUtils, FirebaseLogger firebaseLogger) {
    // The module result goes through Preconditions.checkNotNull before return, so get() and
    // direct static callers see the same check.
    SplashManagerParams params = SplashManagerModule.INSTANCE.provideSplashManagerParams(splashManagerUseCaseParams, aresXLocalization, aresXUtils, firebaseLogger);
    Preconditions.checkNotNull(params);
    return params;
  }
}
