/*
 * Supplies an OkHttpClient by fetching four Interceptor instances and handing them to
 * NetworkModule.providesOkHttpClient. get() resolves each provider afresh and delegates to the
 * static providesOkHttpClient, which calls the module and rejects a null result. This class keeps
 * no built client, so each get() yields whatever the module returns for that call.
 */
package com.teldetro.aresx.di;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class NetworkModule_ProvidesOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  /**
   * All four providers share the type Provider<Interceptor>, so only their position tells them
   * apart; swapping two in the constructor or create() still compiles but feeds the wrong
   * interceptor to each module parameter.
   */
  private final Provider<Interceptor> headerInterceptorProvider;

  private final Provider<Interceptor> loggingInterceptorProvider;

  private final Provider<Interceptor> responseInterceptorProvider;

  private final Provider<Interceptor> authHeaderInterceptorProvider;

  public NetworkModule_ProvidesOkHttpClientFactory(NetworkModule module,
      Provider<Interceptor> headerInterceptorProvider,
      Provider<Interceptor> loggingInterceptorProvider,
      Provider<Interceptor> responseInterceptorProvider,
      Provider<Interceptor> authHeaderInterceptorProvider) {
    this.module = module;
    this.headerInterceptorProvider = headerInterceptorProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.responseInterceptorProvider = responseInterceptorProvider;
    this.authHeaderInterceptorProvider = authHeaderInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Arguments are evaluated left to right, so header, logging, response and auth providers are
    // called in that order; if one throws, the later ones are not called and no client is built.
    return providesOkHttpClient(module, headerInterceptorProvider.get(), loggingInterceptorProvider.get(), responseInterceptorProvider.get(), authHeaderInterceptorProvider.get());
  }

  public static NetworkModule_ProvidesOkHttpClientFactory create(NetworkModule module,
      Provider<Interceptor> headerInterceptorProvider,
      Provider<Interceptor> loggingInterceptorProvider,
      Provider<Interceptor> responseInterceptorProvider,
      Provider<Interceptor> authHeaderInterceptorProvider) {
    return new NetworkModule_ProvidesOkHttpClientFactory(module, headerInterceptorProvider, loggingInterceptorProvider, responseInterceptorProvider, authHeaderInterceptorProvider);
  }

  public static OkHttpClient providesOkHttpClient(NetworkModule instance,
      Interceptor headerInterceptor, Interceptor loggingInterceptor,
      Interceptor responseInterceptor, Interceptor authHeaderInterceptor) {
    OkHttpClient client = instance.providesOkHttpClient(headerInterceptor, loggingInterceptor, responseInterceptor, authHeaderInterceptor);
    // Throws NullPointerException when the module returns null, so get() never hands out a null
    // client.
    Preconditions.checkNotNull(client);
    return client;
  }
}
