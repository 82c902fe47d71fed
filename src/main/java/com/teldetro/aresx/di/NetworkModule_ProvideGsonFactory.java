/*
 * Supplies Gson from a NetworkModule instance held by the factory. get() passes that module to the
 * static provideGson, so each call goes back to the module. provideGson can also be called
 * directly with any NetworkModule.
 */
package com.teldetro.aresx.di;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import com.google.gson.Gson;

public final class NetworkModule_ProvideGsonFactory implements Factory {
  private final NetworkModule module;

  public NetworkModule_ProvideGsonFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideGson(module);
  }

  public static NetworkModule_ProvideGsonFactory create(NetworkModule module) {
    return new NetworkModule_ProvideGsonFactory(module);
  }

  /**
   * The module passed in is used as is; its Gson goes through Preconditions.checkNotNull
   * first.
   */
  public static Gson provideGson(NetworkModule instance) {
    Gson gson = instance.provideGson();
    Preconditions.checkNotNull(gson);
    return gson;
  }
}
