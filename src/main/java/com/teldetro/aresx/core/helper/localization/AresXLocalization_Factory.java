package com.teldetro.aresx.core.helper.localization;

import binding.CloseAction;

import com.teldetro.aresx.core.helper.datamanger.AresXDataStore;

import provision.AdInfo2;

public final class AresXLocalization_Factory implements CloseAction {
  private final AdInfo2 aresXDataStoreProvider;

  public AresXLocalization_Factory(AdInfo2 aresXDataStoreProvider) {
    this.aresXDataStoreProvider = aresXDataStoreProvider;
  }

  @Override
  public AresXLocalization get() {
    // Each call builds a new AresXLocalization from whatever store the provider returns at that
    // moment. Whether stores are shared depends on that provider, not on this factory.
    return newInstance((AresXDataStore) aresXDataStoreProvider.get());
  }

  public static AresXLocalization_Factory create(
      AdInfo2 aresXDataStoreProvider) {
    return new AresXLocalization_Factory(aresXDataStoreProvider);
  }

  public static AresXLocalization newInstance(AresXDataStore aresXDataStore) {
    return new AresXLocalization(aresXDataStore);
  }
}
