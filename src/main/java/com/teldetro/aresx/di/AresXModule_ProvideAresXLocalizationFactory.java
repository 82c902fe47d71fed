/*
 * Supplies AresXLocalization through AresXModule.INSTANCE rather than by calling the
 * AresXLocalization constructor. get() pulls an AresXDataStore from the stored provider and hands
 * it to the static provideAresXLocalization, which asks the module and returns its result.
 */
package com.teldetro.aresx.di;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import com.teldetro.aresx.core.helper.datamanger.AresXDataStore;
import com.teldetro.aresx.core.helper.localization.AresXLocalization;

import javax.inject.Provider;

public final class AresXModule_ProvideAresXLocalizationFactory implements Factory {
  private final Provider aresXDataStoreProvider;

  public AresXModule_ProvideAresXLocalizationFactory(
      Provider aresXDataStoreProvider) {
    this.aresXDataStoreProvider = aresXDataStoreProvider;
  }

  @Override
  public AresXLocalization get() {
    return provideAresXLocalization((AresXDataStore) aresXDataStoreProvider.get());
  }

  public static AresXModule_ProvideAresXLocalizationFactory create(
      Provider aresXDataStoreProvider) {
    return new AresXModule_ProvideAresXLocalizationFactory(aresXDataStoreProvider);
  }

  public static AresXLocalization provideAresXLocalization(
      AresXDataStore aresXDataStore) {
    AresXLocalization localization = AresXModule.INSTANCE.provideAresXLocalization(aresXDataStore);
    // A null from the module throws NullPointerException here, so get() never hands out null.
    Preconditions.checkNotNull(localization);
    return localization;
  }
}
