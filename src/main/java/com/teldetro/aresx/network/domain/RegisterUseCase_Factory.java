/*
 * Supplies RegisterUseCase objects from a NetworkRepository and a CoroutineDispatcher, fetched in
 * that order on each get() and handed to the static newInstance. The register use case is the
 * first input of the splash use-case-params factory.
 */
package com.teldetro.aresx.network.domain;

import dagger.internal.Factory;

import kotlinx.coroutines.CoroutineDispatcher;

import com.teldetro.aresx.network.repository.NetworkRepository;

import javax.inject.Provider;

public final class RegisterUseCase_Factory implements Factory<RegisterUseCase> {
  private final Provider<NetworkRepository> repositoryProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public RegisterUseCase_Factory(Provider<NetworkRepository> repositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public RegisterUseCase get() {
    return newInstance(repositoryProvider.get(), dispatcherProvider.get());
  }

  public static RegisterUseCase_Factory create(Provider<NetworkRepository> repositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new RegisterUseCase_Factory(repositoryProvider, dispatcherProvider);
  }

  public static RegisterUseCase newInstance(NetworkRepository repository,
      CoroutineDispatcher dispatcher) {
    // The constructor runs on every call, so two get() calls yield two separate RegisterUseCase
    // objects, which may still share a repository or dispatcher if their providers return the same
    // one.
    return new RegisterUseCase(repository, dispatcher);
  }
}
