/*
 * Supplies AresXUtils built by AresXModule.INSTANCE from two inputs. get() reads a Context and
 * then an AresXDataStore from the two providers, in that order, casts each, and passes both to the
 * static provideAresXUtils, which forwards them to the module.
 */
package com.teldetro.aresx.di;

import android.content.Context;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import com.teldetro.aresx.core.helper.AresXUtils;
import com.teldetro.aresx.core.helper.datamanger.AresXDataStore;

import javax.inject.Provider;

public final class AresXModule_ProvideAresXUtilsFactory implements Factory {
  private final Provider contextProvider;

  private final Provider aresXDataStoreProvider;

  /**
   * Order matters: the first provider must yield a Context and the second an AresXDataStore, or
   * the casts in get() fail.
   */
  public AresXModule_ProvideAresXUtilsFactory(Provider contextProvider,
      Provider aresXDataStoreProvider) {
    this.contextProvider = contextProvider;
    this.aresXDataStoreProvider = aresXDataStoreProvider;
  }

  @Override
  public AresXUtils get() {
    // Both providers are read on every call, and the module is asked again each time; this factory
    // reuses nothing from an earlier call.
    return provideAresXUtils((Context) contextProvider.get(),
        (AresXDataStore) aresXDataStoreProvider.get());
  }

  public static AresXModule_ProvideAresXUtilsFactory create(Provider contextProvider,
      Provider aresXDataStoreProvider) {
    return new AresXModule_ProvideAresXUtilsFactory(contextProvider, aresXDataStoreProvider);
  }

  public static AresXUtils provideAresXUtils(Context context, AresXDataStore aresXDataStore) {
    AresXUtils utils = AresXModule.INSTANCE.provideAresXUtils(context, aresXDataStore);
    // The module result passes through Preconditions.checkNotNull before return.
    Preconditions.checkNotNull(utils);
    return utils;
  }
}
