/*
 * Supplies ReferralsUseCase objects from a NetworkRepository and a CoroutineDispatcher; get()
 * fetches both, repository first, and passes them to the static newInstance. The referrals use
 * case is the third input of the splash use-case-params factory.
 */
package com.teldetro.aresx.network.domain;

import dagger.internal.Factory;

import kotlinx.coroutines.CoroutineDispatcher;

import com.teldetro.aresx.network.repository.NetworkRepository;

import javax.inject.Provider;

public final class ReferralsUseCase_Factory implements Factory<ReferralsUseCase> {
  private final Provider<NetworkRepository> repositoryProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public ReferralsUseCase_Factory(Provider<NetworkRepository> repositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public ReferralsUseCase get() {
    return newInstance(repositoryProvider.get(), dispatcherProvider.get());
  }

  public static ReferralsUseCase_Factory create(Provider<NetworkRepository> repositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new ReferralsUseCase_Factory(repositoryProvider, dispatcherProvider);
  }

  public static ReferralsUseCase newInstance(NetworkRepository repository,
      CoroutineDispatcher dispatcher) {
    // A new ReferralsUseCase is constructed on each call and nothing here keeps one, so any reuse
    // has to come from whoever holds this factory.
    return new ReferralsUseCase(repository, dispatcher);
  }
}
