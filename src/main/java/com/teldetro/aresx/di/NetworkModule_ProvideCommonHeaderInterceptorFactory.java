package com.teldetro.aresx.di;

import binding.CloseAction;

import checks.ResolutionFormatter;

import okhttp3.Interceptor;

public final class NetworkModule_ProvideCommonHeaderInterceptorFactory implements CloseAction {
  private final NetworkModule module;

  public NetworkModule_ProvideCommonHeaderInterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Interceptor get() {
    // There are no providers to read here. Each get() asks the stored module again, and the result
    // passes ResolutionFormatter.checkNotNull before it is returned.
    return provideCommonHeaderInterceptor(module);
  }

  public static NetworkModule_ProvideCommonHeaderInterceptorFactory create(NetworkModule module) {
    return new NetworkModule_ProvideCommonHeaderInterceptorFactory(module);
  }

  public static Interceptor provideCommonHeaderInterceptor(NetworkModule instance) {
    Interceptor interceptor = instance.provideCommonHeaderInterceptor();
    ResolutionFormatter.checkNotNull(interceptor);
    return interceptor;
  }
}
