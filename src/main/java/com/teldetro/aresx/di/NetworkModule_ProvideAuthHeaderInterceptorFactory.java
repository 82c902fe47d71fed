/*
 * Supplies an okhttp3 Interceptor from the auth header method of a NetworkModule instance passed
 * in at construction, rather than from a static singleton. get() reads an AresXUtils from the
 * provider and passes the module and the utils to the static provideAuthHeaderInterceptor. That
 * method returns the module's interceptor after a null check.
 */
package com.teldetro.aresx.di;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import com.teldetro.aresx.core.helper.AresXUtils;

import okhttp3.Interceptor;

import javax.inject.Provider;

public final class NetworkModule_ProvideAuthHeaderInterceptorFactory implements Factory {
  /**
   * The same module object serves every get(), so any state it keeps is shared across calls.
   */
  private final NetworkModule module;

  private final Provider aresXUtilsProvider;

  public NetworkModule_ProvideAuthHeaderInterceptorFactory(NetworkModule module,
      Provider aresXUtilsProvider) {
    this.module = module;
    this.aresXUtilsProvider = aresXUtilsProvider;
  }

  @Override
  public Interceptor get() {
    return provideAuthHeaderInterceptor(module, (AresXUtils) aresXUtilsProvider.get());
  }

  public static NetworkModule_ProvideAuthHeaderInterceptorFactory create(NetworkModule module,
      Provider aresXUtilsProvider) {
    return new NetworkModule_ProvideAuthHeaderInterceptorFactory(module, aresXUtilsProvider);
  }

  public static Interceptor provideAuthHeaderInterceptor(NetworkModule instance,
      AresXUtils aresXUtils) {
    Interceptor interceptor = instance.provideAuthHeaderInterceptor(aresXUtils);
    Preconditions.checkNotNull(interceptor);
    return interceptor;
  }
}
