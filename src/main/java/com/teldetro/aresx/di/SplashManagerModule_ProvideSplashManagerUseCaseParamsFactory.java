/*
 * Supplies a SplashManagerUseCaseParams that groups a RegisterUseCase, an InitUseCase and a
 * ReferralsUseCase. get() resolves the three providers and the static
 * provideSplashManagerUseCaseParams passes them to SplashManagerModule.INSTANCE, then throws
 * NullPointerException on a null result. The value is the first input the splash-params factory
 * needs.
 */
package com.teldetro.aresx.di;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import com.teldetro.aresx.network.domain.InitUseCase;
import com.teldetro.aresx.network.domain.ReferralsUseCase;
import com.teldetro.aresx.network.domain.RegisterUseCase;
import com.teldetro.aresx.splash.SplashManagerUseCaseParams;

import javax.inject.Provider;

public final class SplashManagerModule_ProvideSplashManagerUseCaseParamsFactory implements Factory<SplashManagerUseCaseParams> {
  private final Provider<RegisterUseCase> registerUseCaseProvider;

  private final Provider<InitUseCase> initUseCaseProvider;

  private final Provider<ReferralsUseCase> referralsUseCaseProvider;

  public SplashManagerModule_ProvideSplashManagerUseCaseParamsFactory(
      Provider<RegisterUseCase> registerUseCaseProvider, Provider<InitUseCase> initUseCaseProvider,
      Provider<ReferralsUseCase> referralsUseCaseProvider) {
    this.registerUseCaseProvider = registerUseCaseProvider;
    this.initUseCaseProvider = initUseCaseProvider;
    this.referralsUseCaseProvider = referralsUseCaseProvider;
  }

  @Override
  public SplashManagerUseCaseParams get() {
    // The register, init and referrals providers are called in that order on each get(); this
    // class keeps no earlier result, so repeated calls ask the module again.
    return provideSplashManagerUseCaseParams(registerUseCaseProvider.get(), initUseCaseProvider.get(), referralsUseCaseProvider.get());
  }

  public static SplashManagerModule_ProvideSplashManagerUseCaseParamsFactory create(
      Provider<RegisterUseCase> registerUseCaseProvider, Provider<InitUseCase> initUseCaseProvider,
      Provider<ReferralsUseCase> referralsUseCaseProvider) {
    return new SplashManagerModule_ProvideSplashManagerUseCaseParamsFactory(registerUseCaseProvider, initUseCaseProvider, referralsUseCaseProvider);
  }

  public static SplashManagerUseCaseParams provideSplashManagerUseCaseParams(
      RegisterUseCase registerUseCase, InitUseCase initUseCase,
      ReferralsUseCase referralsUseCase) {
    // The module is reached through its static INSTANCE, so no module object is stored here or
    // taken by create().
    SplashManagerUseCaseParams params = SplashManagerModule.INSTANCE.provideSplashManagerUseCaseParams(registerUseCase, initUseCase, referralsUseCase);
    Preconditions.checkNotNull(params);
    return params;
  }
}
