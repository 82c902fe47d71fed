/*
 * Supplies an Interceptor from a NetworkModule instance stored at construction. get() passes the
 * stored module to the static provideHttpLoggingInterceptor$aresx_release, which calls the module
 * method of the same name and throws NullPointerException on a null result. No provider is read,
 * so the result depends only on the module.
 */
package com.teldetro.aresx.di;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import okhttp3.Interceptor;

public final class NetworkModule_ProvideHttpLoggingInterceptor$aresx_releaseFactory implements Factory {
  private final NetworkModule module;

  public NetworkModule_ProvideHttpLoggingInterceptor$aresx_releaseFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Interceptor get() {
    return provideHttpLoggingInterceptor$aresx_release(module);
  }

  public static NetworkModule_ProvideHttpLoggingInterceptor$aresx_releaseFactory create(
      NetworkModule module) {
    return new NetworkModule_ProvideHttpLoggingInterceptor$aresx_releaseFactory(module);
  }

  public static Interceptor provideHttpLoggingInterceptor$aresx_release(NetworkModule instance) {
    Interceptor interceptor = instance.provideHttpLoggingInterceptor$aresx_release();
    Preconditions.checkNotNull(interceptor);
    return interceptor;
  }
}
