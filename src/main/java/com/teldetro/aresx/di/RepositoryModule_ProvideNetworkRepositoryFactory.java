/*
 * Supplies a NetworkRepository by resolving a NetworkApiService and passing it to
 * RepositoryModule.provideNetworkRepository. get() fetches the service on every call and delegates
 * to the static provideNetworkRepository, which also serves callers that already hold both the
 * module and the service.
 */
package com.teldetro.aresx.di;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import com.teldetro.aresx.network.data.apiservice.NetworkApiService;
import com.teldetro.aresx.network.repository.NetworkRepository;

import javax.inject.Provider;

public final class RepositoryModule_ProvideNetworkRepositoryFactory implements Factory<NetworkRepository> {
  private final RepositoryModule module;

  private final Provider<NetworkApiService> apiServiceProvider;

  public RepositoryModule_ProvideNetworkRepositoryFactory(RepositoryModule module,
      Provider<NetworkApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public NetworkRepository get() {
    return provideNetworkRepository(module, apiServiceProvider.get());
  }

  public static RepositoryModule_ProvideNetworkRepositoryFactory create(RepositoryModule module,
      Provider<NetworkApiService> apiServiceProvider) {
    return new RepositoryModule_ProvideNetworkRepositoryFactory(module, apiServiceProvider);
  }

  public static NetworkRepository provideNetworkRepository(RepositoryModule instance,
      NetworkApiService apiService) {
    NetworkRepository repository = instance.provideNetworkRepository(apiService);
    // A null repository from the module fails here with NullPointerException instead of reaching
    // the code that asked for it.
    Preconditions.checkNotNull(repository);
    return repository;
  }
}
