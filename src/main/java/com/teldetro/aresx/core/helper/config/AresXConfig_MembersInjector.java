/*
 * Sets the aresXDataStore field on an AresXConfig that already exists rather than building one.
 * injectMembers(Object) casts its argument to AresXConfig and calls the typed overload. That
 * overload reads one AresXDataStore from the stored provider and writes it through the static
 * injectAresXDataStore.
 */
package com.teldetro.aresx.core.helper.config;

import com.teldetro.aresx.core.helper.datamanger.AresXDataStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AresXConfig_MembersInjector implements MembersInjector {
  private final Provider aresXDataStoreProvider;

  public AresXConfig_MembersInjector(Provider aresXDataStoreProvider) {
    this.aresXDataStoreProvider = aresXDataStoreProvider;
  }

  public static MembersInjector create(
      Provider aresXDataStoreProvider) {
    return new AresXConfig_MembersInjector(aresXDataStoreProvider);
  }

  public void injectMembers(AresXConfig instance) {
    // The provider is read again on each injection, so two configs end up sharing a store only if
    // the provider returns the same object.
    injectAresXDataStore(instance, (AresXDataStore) aresXDataStoreProvider.get());
  }

  public static void injectAresXDataStore(AresXConfig instance,
      AresXDataStore aresXDataStore) {
    instance.aresXDataStore = aresXDataStore;
  }

  @Override
  public void injectMembers(Object instance) {
    injectMembers((AresXConfig) instance);
  }
}
