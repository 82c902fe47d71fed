package com.teldetro.aresx.di;

import binding.CloseAction;

import checks.ResolutionFormatter;

import com.teldetro.aresx.core.helper.datamanger.AresXDataStore;
import com.teldetro.aresx.core.helper.localization.AresXLocalization;

import provision.AdInfo2;

public final class AresXModule_ProvideAresXLocalizationFactory implements CloseAction {
  private final AdInfo2 aresXDataStoreProvider;

  public AresXModule_ProvideAresXLocalizationFactory(
      AdInfo2 aresXDataStoreProvider) {
    this.aresXDataStoreProvider = aresXDataStoreProvider;
  }

  @Override
  public AresXLocalization get() {
    // The store is read from its provider on every get(), so this factory holds no localization of
    // its own.
    return provideAresXLocalization((AresXDataStore) aresXDataStoreProvider.get());
  }

  public static AresXModule_ProvideAresXLocalizationFactory create(
      AdInfo2 aresXDataStoreProvider) {
    return new AresXModule_ProvideAresXLocalizationFactory(aresXDataStoreProvider);
  }

  public static AresXLocalization provideAresXLocalization(
      AresXDataStore aresXDataStore) {
    AresXLocalization localization = AresXModule.INSTANCE.provideAresXLocalization(aresXDataStore);
    // Keep this check between the module call and the return, so callers only ever see the checked
    // value.
    ResolutionFormatter.checkNotNull(localization);
    return localization;
  }
}
