package com.teldetro.aresx.network.domain;

import P5.CloseAction;

import Q9.Dispatcher;

import com.teldetro.aresx.network.repository.NetworkRepository;

import e8.AdInfo2;

/**
 * Supplies ReferralsUseCase, which feeds SplashManagerUseCaseParams. Both dependencies are
 * resolved anew on each get().
 */
public final class ReferralsUseCase_Factory implements CloseAction<ReferralsUseCase> {
  private final AdInfo2<NetworkRepository> repositoryProvider;

  private final AdInfo2<Dispatcher> dispatcherProvider;

  public ReferralsUseCase_Factory(AdInfo2<NetworkRepository> repositoryProvider,
      AdInfo2<Dispatcher> dispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public ReferralsUseCase get() {
    return newInstance(repositoryProvider.get(), dispatcherProvider.get());
  }

  public static ReferralsUseCase_Factory create(AdInfo2<NetworkRepository> repositoryProvider,
      AdInfo2<Dispatcher> dispatcherProvider) {
    return new ReferralsUseCase_Factory(repositoryProvider, dispatcherProvider);
  }

  /**
   * Plain constructor call: a new ReferralsUseCase every time. Usable directly when repository and
   * dispatcher are already at hand.
   */
  public static ReferralsUseCase newInstance(NetworkRepository repository,
      Dispatcher dispatcher) {
    return new ReferralsUseCase(repository, dispatcher);
  }
}
