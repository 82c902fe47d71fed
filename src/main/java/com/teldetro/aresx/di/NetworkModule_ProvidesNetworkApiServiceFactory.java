/*
 * Supplies a NetworkApiService from a NetworkModule instance and a Retrofit. get() reads the
 * Retrofit from the stored provider, casts it, and passes the module and the Retrofit to the
 * static providesNetworkApiService. That method can also be called directly when both are already
 * at hand.
 */
package com.teldetro.aresx.di;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import com.teldetro.aresx.network.data.apiservice.NetworkApiService;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvidesNetworkApiServiceFactory implements Factory {
  private final NetworkModule module;

  private final Provider retrofitProvider;

  /**
   * The module is kept as a fixed object, while the Retrofit comes through a provider, so a new
   * Retrofit value can be picked up on each get().
   */
  public NetworkModule_ProvidesNetworkApiServiceFactory(NetworkModule module,
      Provider retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NetworkApiService get() {
    // No result is cached, so every call asks the module to build a service from the current
    // Retrofit.
    return providesNetworkApiService(module, (Retrofit) retrofitProvider.get());
  }

  public static NetworkModule_ProvidesNetworkApiServiceFactory create(NetworkModule module,
      Provider retrofitProvider) {
    return new NetworkModule_ProvidesNetworkApiServiceFactory(module, retrofitProvider);
  }

  public static NetworkApiService providesNetworkApiService(NetworkModule instance,
      Retrofit retrofit) {
    // Building the service is left to the module's providesNetworkApiService; this method adds
    // only the Preconditions.checkNotNull step.
    NetworkApiService service = instance.providesNetworkApiService(retrofit);
    Preconditions.checkNotNull(service);
    return service;
  }
}
