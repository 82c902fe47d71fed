package com.teldetro.aresx.network.domain;

import P5.CloseAction;

import Q9.Dispatcher;

import e8.AdInfo2;

/**
 * The only use-case factory here that needs just a Dispatcher; no repository is involved.
 */
public final class SetAdLanguageUseCase_Factory implements CloseAction<SetAdLanguageUseCase> {
  private final AdInfo2<Dispatcher> dispatcherProvider;

  public SetAdLanguageUseCase_Factory(AdInfo2<Dispatcher> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public SetAdLanguageUseCase get() {
    return newInstance(dispatcherProvider.get());
  }

  public static SetAdLanguageUseCase_Factory create(
      AdInfo2<Dispatcher> dispatcherProvider) {
    return new SetAdLanguageUseCase_Factory(dispatcherProvider);
  }

  /**
   * Each call yields a new SetAdLanguageUseCase.
   */
  public static SetAdLanguageUseCase newInstance(Dispatcher dispatcher) {
    return new SetAdLanguageUseCase(dispatcher);
  }
}
