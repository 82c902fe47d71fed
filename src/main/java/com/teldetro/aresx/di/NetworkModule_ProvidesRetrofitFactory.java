package com.teldetro.aresx.di;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.squareup.moshi.Moshi;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Builds Retrofit from a Moshi and an OkHttpClient via NetworkModule. Nothing is cached,
 * so each get() reaches both providers and the module again.
 */
public final class NetworkModule_ProvidesRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<Moshi> moshiProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvidesRetrofitFactory(NetworkModule module,
      Provider<Moshi> moshiProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    return providesRetrofit(module, moshiProvider.get(), okHttpClientProvider.get());
  }

  public static NetworkModule_ProvidesRetrofitFactory create(NetworkModule module,
      Provider<Moshi> moshiProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvidesRetrofitFactory(module, moshiProvider, okHttpClientProvider);
  }

  public static Retrofit providesRetrofit(NetworkModule instance, Moshi moshi,
      OkHttpClient okHttpClient) {
    // The result goes through Preconditions.checkNotNull before return, so get() and direct
    // static callers pass the same check.
    Retrofit retrofit = instance.providesRetrofit(moshi, okHttpClient);
    Preconditions.checkNotNull(retrofit);
    return retrofit;
  }
}
