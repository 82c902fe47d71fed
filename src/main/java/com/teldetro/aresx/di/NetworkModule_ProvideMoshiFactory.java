package com.teldetro.aresx.di;

import binding.CloseAction;

import checks.ResolutionFormatter;

import serialization.PagerSyncEffect;

public final class NetworkModule_ProvideMoshiFactory implements CloseAction {
  private final NetworkModule module;

  public NetworkModule_ProvideMoshiFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public PagerSyncEffect get() {
    return provideMoshi(module);
  }

  public static NetworkModule_ProvideMoshiFactory create(NetworkModule module) {
    return new NetworkModule_ProvideMoshiFactory(module);
  }

  /**
   * Returns the module's PagerSyncEffect after ResolutionFormatter.checkNotNull. Every get() calls
   * the module again rather than caching a value.
   */
  public static PagerSyncEffect provideMoshi(NetworkModule instance) {
    PagerSyncEffect moshi = instance.provideMoshi();
    ResolutionFormatter.checkNotNull(moshi);
    return moshi;
  }
}
