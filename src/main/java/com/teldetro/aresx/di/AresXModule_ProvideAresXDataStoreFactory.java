package com.teldetro.aresx.di;

import android.content.Context;

import binding.CloseAction;

import checks.ResolutionFormatter;

import com.teldetro.aresx.core.helper.datamanger.AresXDataStore;

import provision.AdInfo2;

public final class AresXModule_ProvideAresXDataStoreFactory implements CloseAction {
  private final AdInfo2 contextProvider;

  public AresXModule_ProvideAresXDataStoreFactory(AdInfo2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AresXDataStore get() {
    // The provider's object must be a Context, or the cast throws ClassCastException.
    return provideAresXDataStore((Context) contextProvider.get());
  }

  public static AresXModule_ProvideAresXDataStoreFactory create(
      AdInfo2 contextProvider) {
    return new AresXModule_ProvideAresXDataStoreFactory(contextProvider);
  }

  public static AresXDataStore provideAresXDataStore(Context context) {
    AresXDataStore store = AresXModule.INSTANCE.provideAresXDataStore(context);
    // The store goes through ResolutionFormatter.checkNotNull before any caller receives it.
    ResolutionFormatter.checkNotNull(store);
    return store;
  }
}
