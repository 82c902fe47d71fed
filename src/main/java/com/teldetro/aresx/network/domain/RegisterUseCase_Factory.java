package com.teldetro.aresx.network.domain;

import P5.CloseAction;

import Q9.Dispatcher;

import com.teldetro.aresx.network.repository.NetworkRepository;

import e8.AdInfo2;

/**
 * Supplies RegisterUseCase for SplashManagerUseCaseParams. The repository and dispatcher providers
 * are read on every get(), and nothing is kept.
 */
public final class RegisterUseCase_Factory implements CloseAction<RegisterUseCase> {
  private final AdInfo2<NetworkRepository> repositoryProvider;

  private final AdInfo2<Dispatcher> dispatcherProvider;

  public RegisterUseCase_Factory(AdInfo2<NetworkRepository> repositoryProvider,
      AdInfo2<Dispatcher> dispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public RegisterUseCase get() {
    return newInstance(repositoryProvider.get(), dispatcherProvider.get());
  }

  public static RegisterUseCase_Factory create(AdInfo2<NetworkRepository> repositoryProvider,
      AdInfo2<Dispatcher> dispatcherProvider) {
    return new RegisterUseCase_Factory(repositoryProvider, dispatcherProvider);
  }

  /**
   * Constructs directly, so each call gives a separate RegisterUseCase and no null check runs on
   * the result.
   */
  public static RegisterUseCase newInstance(NetworkRepository repository,
      Dispatcher dispatcher) {
    return new RegisterUseCase(repository, dispatcher);
  }
}
