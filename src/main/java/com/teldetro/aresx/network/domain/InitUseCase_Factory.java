package com.teldetro.aresx.network.domain;

import P5.CloseAction;

import Q9.Dispatcher;

import com.teldetro.aresx.network.repository.NetworkRepository;

import e8.AdInfo2;

/**
 * Same shape as the other use-case factories: NetworkRepository plus Dispatcher, both resolved on
 * every get().
 */
public final class InitUseCase_Factory implements CloseAction<InitUseCase> {
  private final AdInfo2<NetworkRepository> repositoryProvider;

  private final AdInfo2<Dispatcher> dispatcherProvider;

  public InitUseCase_Factory(AdInfo2<NetworkRepository> repositoryProvider,
      AdInfo2<Dispatcher> dispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public InitUseCase get() {
    return newInstance(repositoryProvider.get(), dispatcherProvider.get());
  }

  public static InitUseCase_Factory create(AdInfo2<NetworkRepository> repositoryProvider,
      AdInfo2<Dispatcher> dispatcherProvider) {
    return new InitUseCase_Factory(repositoryProvider, dispatcherProvider);
  }

  /**
   * The constructor is called directly, so every call returns a distinct InitUseCase. No caching
   * or null check happens here.
   */
  public static InitUseCase newInstance(NetworkRepository repository, Dispatcher dispatcher) {
    return new InitUseCase(repository, dispatcher);
  }
}
