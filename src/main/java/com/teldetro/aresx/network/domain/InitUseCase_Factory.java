/*
 * Supplies InitUseCase objects by resolving a NetworkRepository and a CoroutineDispatcher and
 * passing them to newInstance. Its output type is one of the three use cases grouped by the splash
 * use-case-params factory.
 */
package com.teldetro.aresx.network.domain;

import dagger.internal.Factory;

import kotlinx.coroutines.CoroutineDispatcher;

import com.teldetro.aresx.network.repository.NetworkRepository;

import javax.inject.Provider;

/**
 * Same shape as the other use-case factories: NetworkRepository plus CoroutineDispatcher, both resolved on
 * every get().
 */
public final class InitUseCase_Factory implements Factory<InitUseCase> {
  private final Provider<NetworkRepository> repositoryProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public InitUseCase_Factory(Provider<NetworkRepository> repositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public InitUseCase get() {
    return newInstance(repositoryProvider.get(), dispatcherProvider.get());
  }

  public static InitUseCase_Factory create(Provider<NetworkRepository> repositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new InitUseCase_Factory(repositoryProvider, dispatcherProvider);
  }

  public static InitUseCase newInstance(NetworkRepository repository, CoroutineDispatcher dispatcher) {
    // Each call runs the constructor, so every get() returns a distinct InitUseCase; no null check
    // follows because a constructor cannot yield null.
    return new InitUseCase(repository, dispatcher);
  }
}
