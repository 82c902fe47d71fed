package com.teldetro.aresx.di;

import I2.ResolutionFormatter;

import P5.CloseAction;

import com.teldetro.aresx.network.data.apiservice.NetworkApiService;
import com.teldetro.aresx.network.repository.NetworkRepository;

import e8.AdInfo2;

/**
 * Supplies NetworkRepository by handing the resolved NetworkApiService to RepositoryModule.
 * Nothing is kept, so each get() resolves the api service anew.
 */
public final class RepositoryModule_ProvideNetworkRepositoryFactory implements CloseAction<NetworkRepository> {
  private final RepositoryModule module;

  private final AdInfo2<NetworkApiService> apiServiceProvider;

  public RepositoryModule_ProvideNetworkRepositoryFactory(RepositoryModule module,
      AdInfo2<NetworkApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public NetworkRepository get() {
    return provideNetworkRepository(module, apiServiceProvider.get());
  }

  public static RepositoryModule_ProvideNetworkRepositoryFactory create(RepositoryModule module,
      AdInfo2<NetworkApiService> apiServiceProvider) {
    return new RepositoryModule_ProvideNetworkRepositoryFactory(module, apiServiceProvider);
  }

  /**
   * This is static so a caller that already holds a NetworkApiService can build the repository
   * without a provider.
   */
  public static NetworkRepository provideNetworkRepository(RepositoryModule instance,
      NetworkApiService apiService) {
    NetworkRepository repository = instance.provideNetworkRepository(apiService);
    ResolutionFormatter.checkNotNull(repository);
    return repository;
  }
}
