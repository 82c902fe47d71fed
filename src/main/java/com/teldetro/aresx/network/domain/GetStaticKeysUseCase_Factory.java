package com.teldetro.aresx.network.domain;

import P5.CloseAction;

import Q9.Dispatcher;

import com.teldetro.aresx.network.repository.NetworkRepository;

import e8.AdInfo2;

/**
 * Builds GetStaticKeysUseCase from NetworkRepository and Dispatcher by calling the constructor
 * directly. There is no module step and no null check.
 */
public final class GetStaticKeysUseCase_Factory implements CloseAction<GetStaticKeysUseCase> {
  private final AdInfo2<NetworkRepository> repositoryProvider;

  private final AdInfo2<Dispatcher> dispatcherProvider;

  public GetStaticKeysUseCase_Factory(AdInfo2<NetworkRepository> repositoryProvider,
      AdInfo2<Dispatcher> dispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public GetStaticKeysUseCase get() {
    return newInstance(repositoryProvider.get(), dispatcherProvider.get());
  }

  public static GetStaticKeysUseCase_Factory create(
      AdInfo2<NetworkRepository> repositoryProvider,
      AdInfo2<Dispatcher> dispatcherProvider) {
    return new GetStaticKeysUseCase_Factory(repositoryProvider, dispatcherProvider);
  }

  /**
   * Each call makes a new GetStaticKeysUseCase. Callers that already hold both values can use this
   * without providers.
   */
  public static GetStaticKeysUseCase newInstance(NetworkRepository repository,
      Dispatcher dispatcher) {
    return new GetStaticKeysUseCase(repository, dispatcher);
  }
}
