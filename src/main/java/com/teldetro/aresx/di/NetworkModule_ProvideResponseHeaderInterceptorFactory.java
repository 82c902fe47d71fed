/*
 * Supplies the response header Interceptor from a NetworkModule instance stored at construction.
 * get() reads an AresXUtils from the provider, then passes module and utils to the static
 * provideResponseHeaderInterceptor. That method asks the module and rejects a null result with
 * NullPointerException.
 */
package com.teldetro.aresx.di;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import com.teldetro.aresx.core.helper.AresXUtils;

import okhttp3.Interceptor;

import javax.inject.Provider;

public final class NetworkModule_ProvideResponseHeaderInterceptorFactory implements Factory {
  private final NetworkModule module;

  /**
   * Read once per get(), so each interceptor is built with whatever AresXUtils the provider
   * returns at that moment.
   */
  private final Provider aresXUtilsProvider;

  public NetworkModule_ProvideResponseHeaderInterceptorFactory(NetworkModule module,
      Provider aresXUtilsProvider) {
    this.module = module;
    this.aresXUtilsProvider = aresXUtilsProvider;
  }

  @Override
  public Interceptor get() {
    return provideResponseHeaderInterceptor(module, (AresXUtils) aresXUtilsProvider.get());
  }

  public static NetworkModule_ProvideResponseHeaderInterceptorFactory create(NetworkModule module,
      Provider aresXUtilsProvider) {
    return new NetworkModule_ProvideResponseHeaderInterceptorFactory(module, aresXUtilsProvider);
  }

  public static Interceptor provideResponseHeaderInterceptor(NetworkModule instance,
      AresXUtils aresXUtils) {
    Interceptor interceptor = instance.provideResponseHeaderInterceptor(aresXUtils);
    Preconditions.checkNotNull(interceptor);
    return interceptor;
  }
}
