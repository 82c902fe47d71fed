package com.teldetro.aresx.network.repository;

import P5.c;

import com.teldetro.aresx.network.data.apiservice.NetworkApiService;

import e8.a_2;

/**
 * Builds a new NetworkRepositoryImpl on every get() call and asks the provider for the API service
 * each time.
 */
public final class NetworkRepositoryImpl_Factory implements c {
  private final a_2 apiServiceProvider;

  public NetworkRepositoryImpl_Factory(a_2 apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public NetworkRepositoryImpl get() {
    return newInstance((NetworkApiService) apiServiceProvider.get());
  }

  public static NetworkRepositoryImpl_Factory create(
      a_2 apiServiceProvider) {
    return new NetworkRepositoryImpl_Factory(apiServiceProvider);
  }

  /**
   * Static so callers that already hold an API service can build the repository without going
   * through a provider.
   */
  public static NetworkRepositoryImpl newInstance(NetworkApiService apiService) {
    return new NetworkRepositoryImpl(apiService);
  }
}
