package com.teldetro.aresx.di;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import okhttp3.Interceptor;

public final class NetworkModule_ProvideCommonHeaderInterceptorFactory implements Factory {
  private final NetworkModule module;

  public NetworkModule_ProvideCommonHeaderInterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Interceptor get() {
    // There are no providers to read here. Each get() asks the stored module again, and the result
    // passes Preconditions.checkNotNull before it is returned.
    return provideCommonHeaderInterceptor(module);
  }

  public static NetworkModule_ProvideCommonHeaderInterceptorFactory create(NetworkModule module) {
    return new NetworkModule_ProvideCommonHeaderInterceptorFactory(module);
  }

  public static Interceptor provideCommonHeaderInterceptor(NetworkModule instance) {
    Interceptor interceptor = instance.provideCommonHeaderInterceptor();
    Preconditions.checkNotNull(interceptor);
    return interceptor;
  }
}
