package com.teldetro.aresx.di;

import I2.ResolutionFormatter;

import P5.CloseAction;

import com.teldetro.aresx.network.domain.InitUseCase;
import com.teldetro.aresx.network.domain.ReferralsUseCase;
import com.teldetro.aresx.network.domain.RegisterUseCase;
import com.teldetro.aresx.splash.SplashManagerUseCaseParams;

import e8.AdInfo2;

/**
 * Collects the register, init and referrals use cases into SplashManagerUseCaseParams through
 * SplashManagerModule.INSTANCE. Each of those use cases has its own factory taking
 * NetworkRepository and Dispatcher.
 */
public final class SplashManagerModule_ProvideSplashManagerUseCaseParamsFactory implements CloseAction<SplashManagerUseCaseParams> {
  private final AdInfo2<RegisterUseCase> registerUseCaseProvider;

  private final AdInfo2<InitUseCase> initUseCaseProvider;

  private final AdInfo2<ReferralsUseCase> referralsUseCaseProvider;

  public SplashManagerModule_ProvideSplashManagerUseCaseParamsFactory(
      AdInfo2<RegisterUseCase> registerUseCaseProvider, AdInfo2<InitUseCase> initUseCaseProvider,
      AdInfo2<ReferralsUseCase> referralsUseCaseProvider) {
    this.registerUseCaseProvider = registerUseCaseProvider;
    this.initUseCaseProvider = initUseCaseProvider;
    this.referralsUseCaseProvider = referralsUseCaseProvider;
  }

  @Override
  public SplashManagerUseCaseParams get() {
    // Each get() makes three provider calls and stores nothing, so a new params object can result
    // whenever the providers hand out new use cases.
    return provideSplashManagerUseCaseParams(registerUseCaseProvider.get(), initUseCaseProvider.get(), referralsUseCaseProvider.get());
  }

  public static SplashManagerModule_ProvideSplashManagerUseCaseParamsFactory create(
      AdInfo2<RegisterUseCase> registerUseCaseProvider, AdInfo2<InitUseCase> initUseCaseProvider,
      AdInfo2<ReferralsUseCase> referralsUseCaseProvider) {
    return new SplashManagerModule_ProvideSplashManagerUseCaseParamsFactory(registerUseCaseProvider, initUseCaseProvider, referralsUseCaseProvider);
  }

  public static SplashManagerUseCaseParams provideSplashManagerUseCaseParams(
      RegisterUseCase registerUseCase, InitUseCase initUseCase,
      ReferralsUseCase referralsUseCase) {
    // The three parameter types are distinct, so reordering arguments against the module method
    // fails at compile time.
    SplashManagerUseCaseParams params = SplashManagerModule.INSTANCE.provideSplashManagerUseCaseParams(registerUseCase, initUseCase, referralsUseCase);
    ResolutionFormatter.checkNotNull(params);
    return params;
  }
}
