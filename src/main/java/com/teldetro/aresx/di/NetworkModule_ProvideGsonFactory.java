package com.teldetro.aresx.di;

import binding.CloseAction;

import checks.ResolutionFormatter;

import com.google.gson.Gson;

public final class NetworkModule_ProvideGsonFactory implements CloseAction {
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
   * The module passed in is used as is; its Gson goes through ResolutionFormatter.checkNotNull
   * first.
   */
  public static Gson provideGson(NetworkModule instance) {
    Gson gson = instance.provideGson();
    ResolutionFormatter.checkNotNull(gson);
    return gson;
  }
}
