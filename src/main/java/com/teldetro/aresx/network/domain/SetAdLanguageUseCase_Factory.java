/*
 * Supplies SetAdLanguageUseCase objects: get() fetches one CoroutineDispatcher and passes it to
 * the static newInstance, which runs the constructor.
 */
package com.teldetro.aresx.network.domain;

import dagger.internal.Factory;

import kotlinx.coroutines.CoroutineDispatcher;

import javax.inject.Provider;

/**
 * The only use-case factory here that needs just a CoroutineDispatcher; no repository is involved.
 */
public final class SetAdLanguageUseCase_Factory implements Factory<SetAdLanguageUseCase> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public SetAdLanguageUseCase_Factory(Provider<CoroutineDispatcher> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public SetAdLanguageUseCase get() {
    return newInstance(dispatcherProvider.get());
  }

  public static SetAdLanguageUseCase_Factory create(
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new SetAdLanguageUseCase_Factory(dispatcherProvider);
  }

  public static SetAdLanguageUseCase newInstance(CoroutineDispatcher dispatcher) {
    // Every call builds a new use case, and the dispatcher is passed on exactly as received, with
    // no check here.
    return new SetAdLanguageUseCase(dispatcher);
  }
}
