package com.teldetro.aresx.di;

import binding.CloseAction;

import checks.ResolutionFormatter;

import com.teldetro.aresx.network.data.apiservice.NetworkApiService;

import provision.AdInfo2;

import retrofit2.Retrofit;

public final class NetworkModule_ProvidesNetworkApiServiceFactory implements CloseAction {
  private final NetworkModule module;

  private final AdInfo2 retrofitProvider;

  public NetworkModule_ProvidesNetworkApiServiceFactory(NetworkModule module,
      AdInfo2 retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NetworkApiService get() {
    // A Retrofit is pulled from the provider on every get(); the cast throws ClassCastException
    // for any other type.
    return providesNetworkApiService(module, (Retrofit) retrofitProvider.get());
  }

  public static NetworkModule_ProvidesNetworkApiServiceFactory create(NetworkModule module,
      AdInfo2 retrofitProvider) {
    return new NetworkModule_ProvidesNetworkApiServiceFactory(module, retrofitProvider);
  }

  public static NetworkApiService providesNetworkApiService(NetworkModule instance,
      Retrofit retrofit) {
    // Building the service is left to the module's providesNetworkApiService; this method adds
    // only the ResolutionFormatter.checkNotNull step.
    NetworkApiService service = instance.providesNetworkApiService(retrofit);
    ResolutionFormatter.checkNotNull(service);
    return service;
  }
}
