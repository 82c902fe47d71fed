package com.teldetro.aresx.di;

import I2.ResolutionFormatter;

import P5.CloseAction;

import e8.AdInfo2;

import f5.PagerSyncEffect;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Builds Retrofit from a PagerSyncEffect and an OkHttpClient via NetworkModule. Nothing is cached,
 * so each get() reaches both providers and the module again.
 */
public final class NetworkModule_ProvidesRetrofitFactory implements CloseAction<Retrofit> {
  private final NetworkModule module;

  private final AdInfo2<PagerSyncEffect> moshiProvider;

  private final AdInfo2<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvidesRetrofitFactory(NetworkModule module,
      AdInfo2<PagerSyncEffect> moshiProvider, AdInfo2<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    return providesRetrofit(module, moshiProvider.get(), okHttpClientProvider.get());
  }

  public static NetworkModule_ProvidesRetrofitFactory create(NetworkModule module,
      AdInfo2<PagerSyncEffect> moshiProvider, AdInfo2<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvidesRetrofitFactory(module, moshiProvider, okHttpClientProvider);
  }

  public static Retrofit providesRetrofit(NetworkModule instance, PagerSyncEffect moshi,
      OkHttpClient okHttpClient) {
    // The result goes through ResolutionFormatter.checkNotNull before return, so get() and direct
    // static callers pass the same check.
    Retrofit retrofit = instance.providesRetrofit(moshi, okHttpClient);
    ResolutionFormatter.checkNotNull(retrofit);
    return retrofit;
  }
}
