package com.teldetro.aresx.di;

import android.content.Context;

import binding.CloseAction;

import checks.ResolutionFormatter;

import com.teldetro.aresx.core.helper.AresXUtils;
import com.teldetro.aresx.core.helper.datamanger.AresXDataStore;

import provision.AdInfo2;

public final class AresXModule_ProvideAresXUtilsFactory implements CloseAction {
  private final AdInfo2 contextProvider;

  private final AdInfo2 aresXDataStoreProvider;

  public AresXModule_ProvideAresXUtilsFactory(AdInfo2 contextProvider,
      AdInfo2 aresXDataStoreProvider) {
    this.contextProvider = contextProvider;
    this.aresXDataStoreProvider = aresXDataStoreProvider;
  }

  @Override
  public AresXUtils get() {
    // Both providers are read on each get(). Java evaluates arguments left to right, so the
    // context provider always runs before the store provider, which matters if either has side
    // effects.
    return provideAresXUtils((Context) contextProvider.get(),
        (AresXDataStore) aresXDataStoreProvider.get());
  }

  public static AresXModule_ProvideAresXUtilsFactory create(AdInfo2 contextProvider,
      AdInfo2 aresXDataStoreProvider) {
    return new AresXModule_ProvideAresXUtilsFactory(contextProvider, aresXDataStoreProvider);
  }

  public static AresXUtils provideAresXUtils(Context context, AresXDataStore aresXDataStore) {
    AresXUtils utils = AresXModule.INSTANCE.provideAresXUtils(context, aresXDataStore);
    // The module result passes through ResolutionFormatter.checkNotNull before return.
    ResolutionFormatter.checkNotNull(utils);
    return utils;
  }
}
