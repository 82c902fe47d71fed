package com.teldetro.aresx.network.domain;

import P5.CloseAction;

import Q9.Dispatcher;

import com.teldetro.aresx.core.helper.AresXUtils;

import e8.AdInfo2;

/**
 * Takes AresXUtils and Dispatcher but no NetworkRepository. It feeds StaticKeysUseCase alongside
 * SetAdLanguageUseCase.
 */
public final class SetPaywallLanguageUseCase_Factory implements CloseAction<SetPaywallLanguageUseCase> {
  private final AdInfo2<AresXUtils> aresXUtilsProvider;

  private final AdInfo2<Dispatcher> dispatcherProvider;

  public SetPaywallLanguageUseCase_Factory(AdInfo2<AresXUtils> aresXUtilsProvider,
      AdInfo2<Dispatcher> dispatcherProvider) {
    this.aresXUtilsProvider = aresXUtilsProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public SetPaywallLanguageUseCase get() {
    return newInstance(aresXUtilsProvider.get(), dispatcherProvider.get());
  }

  public static SetPaywallLanguageUseCase_Factory create(AdInfo2<AresXUtils> aresXUtilsProvider,
      AdInfo2<Dispatcher> dispatcherProvider) {
    return new SetPaywallLanguageUseCase_Factory(aresXUtilsProvider, dispatcherProvider);
  }

  public static SetPaywallLanguageUseCase newInstance(AresXUtils aresXUtils,
      Dispatcher dispatcher) {
    // Direct constructor call, so each call returns a new SetPaywallLanguageUseCase. The argument
    // order follows the constructor, with utils first.
    return new SetPaywallLanguageUseCase(aresXUtils, dispatcher);
  }
}
