package com.teldetro.aresx.core.helper.config;

import com.teldetro.aresx.core.helper.datamanger.AresXDataStore;

import injection.BackAction;

import provision.AdInfo2;

public final class AresXConfig_MembersInjector implements BackAction {
  private final AdInfo2 aresXDataStoreProvider;

  public AresXConfig_MembersInjector(AdInfo2 aresXDataStoreProvider) {
    this.aresXDataStoreProvider = aresXDataStoreProvider;
  }

  public static BackAction create(
      AdInfo2 aresXDataStoreProvider) {
    return new AresXConfig_MembersInjector(aresXDataStoreProvider);
  }

  public void injectMembers(AresXConfig instance) {
    // The store is fetched at injection time, not cached here, so each injectMembers call assigns
    // whatever the provider returns then.
    injectAresXDataStore(instance, (AresXDataStore) aresXDataStoreProvider.get());
  }

  public static void injectAresXDataStore(AresXConfig instance,
      AresXDataStore aresXDataStore) {
    instance.aresXDataStore = aresXDataStore;
  }

  @Override
  public void injectMembers(Object instance) {
    // Arguments that are not an AresXConfig throw ClassCastException.
    injectMembers((AresXConfig) instance);
  }
}
