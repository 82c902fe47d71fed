package com.teldetro.aresx.network.domain;

import P5.CloseAction;

import Q9.Dispatcher;

import com.teldetro.aresx.core.helper.AresXUtils;
import com.teldetro.aresx.core.helper.localization.AresXLocalization;

import e8.AdInfo2;

/**
 * Composes three other use cases (get static keys, set ad language, set paywall language) with
 * AresXUtils, AresXLocalization and a Dispatcher. Resolving it also resolves those use cases' own
 * dependencies, including NetworkRepository through GetStaticKeysUseCase.
 */
public final class StaticKeysUseCase_Factory implements CloseAction<StaticKeysUseCase> {
  private final AdInfo2<GetStaticKeysUseCase> getStaticKeysUseCaseProvider;

  private final AdInfo2<SetAdLanguageUseCase> setAdLanguageUseCaseProvider;

  private final AdInfo2<SetPaywallLanguageUseCase> setPaywallLanguageUseCaseProvider;

  private final AdInfo2<AresXUtils> aresXUtilsProvider;

  private final AdInfo2<AresXLocalization> aresXLocalizationProvider;

  private final AdInfo2<Dispatcher> dispatcherProvider;

  public StaticKeysUseCase_Factory(AdInfo2<GetStaticKeysUseCase> getStaticKeysUseCaseProvider,
      AdInfo2<SetAdLanguageUseCase> setAdLanguageUseCaseProvider,
      AdInfo2<SetPaywallLanguageUseCase> setPaywallLanguageUseCaseProvider,
      AdInfo2<AresXUtils> aresXUtilsProvider,
      AdInfo2<AresXLocalization> aresXLocalizationProvider,
      AdInfo2<Dispatcher> dispatcherProvider) {
    this.getStaticKeysUseCaseProvider = getStaticKeysUseCaseProvider;
    this.setAdLanguageUseCaseProvider = setAdLanguageUseCaseProvider;
    this.setPaywallLanguageUseCaseProvider = setPaywallLanguageUseCaseProvider;
    this.aresXUtilsProvider = aresXUtilsProvider;
    this.aresXLocalizationProvider = aresXLocalizationProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public StaticKeysUseCase get() {
    // Every get() runs six provider calls left to right: the nested use cases first, then utils,
    // localization and dispatcher.
    return newInstance(getStaticKeysUseCaseProvider.get(), setAdLanguageUseCaseProvider.get(), setPaywallLanguageUseCaseProvider.get(), aresXUtilsProvider.get(), aresXLocalizationProvider.get(), dispatcherProvider.get());
  }

  public static StaticKeysUseCase_Factory create(
      AdInfo2<GetStaticKeysUseCase> getStaticKeysUseCaseProvider,
      AdInfo2<SetAdLanguageUseCase> setAdLanguageUseCaseProvider,
      AdInfo2<SetPaywallLanguageUseCase> setPaywallLanguageUseCaseProvider,
      AdInfo2<AresXUtils> aresXUtilsProvider,
      AdInfo2<AresXLocalization> aresXLocalizationProvider,
      AdInfo2<Dispatcher> dispatcherProvider) {
    return new StaticKeysUseCase_Factory(getStaticKeysUseCaseProvider, setAdLanguageUseCaseProvider, setPaywallLanguageUseCaseProvider, aresXUtilsProvider, aresXLocalizationProvider, dispatcherProvider);
  }

  public static StaticKeysUseCase newInstance(GetStaticKeysUseCase getStaticKeysUseCase,
      SetAdLanguageUseCase setAdLanguageUseCase,
      SetPaywallLanguageUseCase setPaywallLanguageUseCase, AresXUtils aresXUtils,
      AresXLocalization aresXLocalization, Dispatcher dispatcher) {
    // All six parameters have distinct types, so a reordered argument list fails to compile
    // instead of wiring the wrong value.
    return new StaticKeysUseCase(getStaticKeysUseCase, setAdLanguageUseCase, setPaywallLanguageUseCase, aresXUtils, aresXLocalization, dispatcher);
  }
}
