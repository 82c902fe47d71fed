/*
 * Supplies NetworkRepositoryImpl objects to Dagger. get pulls a NetworkApiService from the stored
 * provider and passes it to newInstance, so each get call builds a new repository. create and
 * newInstance let callers build the factory or the repository directly.
 */
package com.teldetro.aresx.network.repository;

import dagger.internal.Factory;

import com.teldetro.aresx.network.data.apiservice.NetworkApiService;

import javax.inject.Provider;

public final class NetworkRepositoryImpl_Factory implements Factory {
  private final Provider apiServiceProvider;

  public NetworkRepositoryImpl_Factory(Provider apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public NetworkRepositoryImpl get() {
    return newInstance((NetworkApiService) apiServiceProvider.get());
  }

  public static NetworkRepositoryImpl_Factory create(
      Provider apiServiceProvider) {
    return new NetworkRepositoryImpl_Factory(apiServiceProvider);
  }

  public static NetworkRepositoryImpl newInstance(NetworkApiService apiService) {
    return new NetworkRepositoryImpl(apiService);
  }
}
