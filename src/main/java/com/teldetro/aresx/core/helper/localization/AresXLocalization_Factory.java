/*
 * Supplies AresXLocalization objects built around an AresXDataStore. Each get() reads a store from
 * the provider given at construction and passes it to the static newInstance, which calls the
 * AresXLocalization constructor. Nothing is cached, so every call returns a new instance.
 */
package com.teldetro.aresx.core.helper.localization;

import dagger.internal.Factory;

import com.teldetro.aresx.core.helper.datamanger.AresXDataStore;

import javax.inject.Provider;

public final class AresXLocalization_Factory implements Factory {
  private final Provider aresXDataStoreProvider;

  public AresXLocalization_Factory(Provider aresXDataStoreProvider) {
    this.aresXDataStoreProvider = aresXDataStoreProvider;
  }

  @Override
  public AresXLocalization get() {
    return newInstance((AresXDataStore) aresXDataStoreProvider.get());
  }

  public static AresXLocalization_Factory create(
      Provider aresXDataStoreProvider) {
    return new AresXLocalization_Factory(aresXDataStoreProvider);
  }

  public static AresXLocalization newInstance(AresXDataStore aresXDataStore) {
    return new AresXLocalization(aresXDataStore);
  }
}
