/*
 * Supplies GetStaticKeysUseCase objects; get() fetches a repository and a dispatcher and passes
 * them to the static newInstance, which callers holding both values can use without a factory.
 * This use case is one of the inputs StaticKeysUseCase_Factory asks for.
 */
package com.teldetro.aresx.network.domain;

import dagger.internal.Factory;

import kotlinx.coroutines.CoroutineDispatcher;

import com.teldetro.aresx.network.repository.NetworkRepository;

import javax.inject.Provider;

/**
 * Builds GetStaticKeysUseCase from NetworkRepository and CoroutineDispatcher by calling the constructor
 * directly. There is no module step and no null check.
 */
public final class GetStaticKeysUseCase_Factory implements Factory<GetStaticKeysUseCase> {
  private final Provider<NetworkRepository> repositoryProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public GetStaticKeysUseCase_Factory(Provider<NetworkRepository> repositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public GetStaticKeysUseCase get() {
    // The repository provider is called before the dispatcher provider; each get() builds a new
    // use case since newInstance runs the constructor every time.
    return newInstance(repositoryProvider.get(), dispatcherProvider.get());
  }

  public static GetStaticKeysUseCase_Factory create(
      Provider<NetworkRepository> repositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new GetStaticKeysUseCase_Factory(repositoryProvider, dispatcherProvider);
  }

  public static GetStaticKeysUseCase newInstance(NetworkRepository repository,
      CoroutineDispatcher dispatcher) {
    return new GetStaticKeysUseCase(repository, dispatcher);
  }
}
