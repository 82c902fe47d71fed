package com.teldetro.aresx.di;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import com.squareup.moshi.Moshi;

public final class NetworkModule_ProvideMoshiFactory implements Factory {
  private final NetworkModule module;

  public NetworkModule_ProvideMoshiFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Moshi get() {
    return provideMoshi(module);
  }

  public static NetworkModule_ProvideMoshiFactory create(NetworkModule module) {
    return new NetworkModule_ProvideMoshiFactory(module);
  }

  /**
   * Returns the module's Moshi after Preconditions.checkNotNull. Every get() calls
   * the module again rather than caching a value.
   */
  public static Moshi provideMoshi(NetworkModule instance) {
    Moshi moshi = instance.provideMoshi();
    Preconditions.checkNotNull(moshi);
    return moshi;
  }
}
