/*
 * Supplies SetPaywallLanguageUseCase objects: get() resolves an AresXUtils and a
 * CoroutineDispatcher, in that order, and passes them to the static newInstance. Unlike
 * SetAdLanguageUseCase_Factory it needs a second provider for the utils.
 */
package com.teldetro.aresx.network.domain;

import dagger.internal.Factory;

import kotlinx.coroutines.CoroutineDispatcher;

import com.teldetro.aresx.core.helper.AresXUtils;

import javax.inject.Provider;

/**
 * Takes AresXUtils and CoroutineDispatcher but no NetworkRepository. It feeds StaticKeysUseCase alongside
 * SetAdLanguageUseCase.
 */
public final class SetPaywallLanguageUseCase_Factory implements Factory<SetPaywallLanguageUseCase> {
  private final Provider<AresXUtils> aresXUtilsProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public SetPaywallLanguageUseCase_Factory(Provider<AresXUtils> aresXUtilsProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.aresXUtilsProvider = aresXUtilsProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public SetPaywallLanguageUseCase get() {
    return newInstance(aresXUtilsProvider.get(), dispatcherProvider.get());
  }

  public static SetPaywallLanguageUseCase_Factory create(Provider<AresXUtils> aresXUtilsProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new SetPaywallLanguageUseCase_Factory(aresXUtilsProvider, dispatcherProvider);
  }

  public static SetPaywallLanguageUseCase newInstance(AresXUtils aresXUtils,
      CoroutineDispatcher dispatcher) {
    // The constructor runs on each call, so no use case is shared between get() calls, though the
    // AresXUtils they receive is whatever its provider returns and may be the same object.
    return new SetPaywallLanguageUseCase(aresXUtils, dispatcher);
  }
}
