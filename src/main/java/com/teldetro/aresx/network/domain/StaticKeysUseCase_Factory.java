/*
 * Supplies StaticKeysUseCase objects from six inputs: three smaller use cases, AresXUtils,
 * AresXLocalization and a CoroutineDispatcher. get() resolves all six providers and passes them to
 * the static newInstance, which runs the constructor with no null check. AresXUtils and
 * CoroutineDispatcher are direct inputs here and also inputs of some composed use cases, so
 * whether those are the same objects depends on what their providers return.
 */
package com.teldetro.aresx.network.domain;

import dagger.internal.Factory;

import kotlinx.coroutines.CoroutineDispatcher;

import com.teldetro.aresx.core.helper.AresXUtils;
import com.teldetro.aresx.core.helper.localization.AresXLocalization;

import javax.inject.Provider;

/**
 * Composes three other use cases (get static keys, set ad language, set paywall language) with
 * AresXUtils, AresXLocalization and a CoroutineDispatcher. Resolving it also resolves those use cases' own
 * dependencies, including NetworkRepository through GetStaticKeysUseCase.
 */
public final class StaticKeysUseCase_Factory implements Factory<StaticKeysUseCase> {
  /**
   * The three use-case providers come first in the constructor, create() and newInstance; each of
   * the six providers has a distinct type, so misordering them fails to compile.
   */
  private final Provider<GetStaticKeysUseCase> getStaticKeysUseCaseProvider;

  private final Provider<SetAdLanguageUseCase> setAdLanguageUseCaseProvider;

  private final Provider<SetPaywallLanguageUseCase> setPaywallLanguageUseCaseProvider;

  private final Provider<AresXUtils> aresXUtilsProvider;

  private final Provider<AresXLocalization> aresXLocalizationProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public StaticKeysUseCase_Factory(Provider<GetStaticKeysUseCase> getStaticKeysUseCaseProvider,
      Provider<SetAdLanguageUseCase> setAdLanguageUseCaseProvider,
      Provider<SetPaywallLanguageUseCase> setPaywallLanguageUseCaseProvider,
      Provider<AresXUtils> aresXUtilsProvider,
      Provider<AresXLocalization> aresXLocalizationProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.getStaticKeysUseCaseProvider = getStaticKeysUseCaseProvider;
    this.setAdLanguageUseCaseProvider = setAdLanguageUseCaseProvider;
    this.setPaywallLanguageUseCaseProvider = setPaywallLanguageUseCaseProvider;
    this.aresXUtilsProvider = aresXUtilsProvider;
    this.aresXLocalizationProvider = aresXLocalizationProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public StaticKeysUseCase get() {
    // Providers are called in declaration order, get-static-keys first and dispatcher last; an
    // exception from any one leaves the later ones uncalled and no use case is built.
    return newInstance(getStaticKeysUseCaseProvider.get(), setAdLanguageUseCaseProvider.get(), setPaywallLanguageUseCaseProvider.get(), aresXUtilsProvider.get(), aresXLocalizationProvider.get(), dispatcherProvider.get());
  }

  public static StaticKeysUseCase_Factory create(
      Provider<GetStaticKeysUseCase> getStaticKeysUseCaseProvider,
      Provider<SetAdLanguageUseCase> setAdLanguageUseCaseProvider,
      Provider<SetPaywallLanguageUseCase> setPaywallLanguageUseCaseProvider,
      Provider<AresXUtils> aresXUtilsProvider,
      Provider<AresXLocalization> aresXLocalizationProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new StaticKeysUseCase_Factory(getStaticKeysUseCaseProvider, setAdLanguageUseCaseProvider, setPaywallLanguageUseCaseProvider, aresXUtilsProvider, aresXLocalizationProvider, dispatcherProvider);
  }

  public static StaticKeysUseCase newInstance(GetStaticKeysUseCase getStaticKeysUseCase,
      SetAdLanguageUseCase setAdLanguageUseCase,
      SetPaywallLanguageUseCase setPaywallLanguageUseCase, AresXUtils aresXUtils,
      AresXLocalization aresXLocalization, CoroutineDispatcher dispatcher) {
    // A fresh StaticKeysUseCase is built on each call, and with it fresh inner use cases whenever
    // the three providers build new ones, as the factories for those types do.
    return new StaticKeysUseCase(getStaticKeysUseCase, setAdLanguageUseCase, setPaywallLanguageUseCase, aresXUtils, aresXLocalization, dispatcher);
  }
}
