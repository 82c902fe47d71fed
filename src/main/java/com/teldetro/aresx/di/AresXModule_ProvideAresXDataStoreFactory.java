/*
 * Supplies an AresXDataStore by asking AresXModule.INSTANCE for one with a Context. get() reads
 * the Context from the provider set at construction, casts it, and passes it to the static
 * provideAresXDataStore. Code that already holds a Context can call that method directly. The
 * factory caches nothing, so whether repeated calls share a store is up to the module.
 */
package com.teldetro.aresx.di;

import android.content.Context;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import com.teldetro.aresx.core.helper.datamanger.AresXDataStore;

import javax.inject.Provider;

public final class AresXModule_ProvideAresXDataStoreFactory implements Factory {
  private final Provider contextProvider;

  public AresXModule_ProvideAresXDataStoreFactory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AresXDataStore get() {
    // The provider is read again on every call; a value that is not a Context fails the cast with
    // ClassCastException.
    return provideAresXDataStore((Context) contextProvider.get());
  }

  public static AresXModule_ProvideAresXDataStoreFactory create(
      Provider contextProvider) {
    return new AresXModule_ProvideAresXDataStoreFactory(contextProvider);
  }

  public static AresXDataStore provideAresXDataStore(Context context) {
    AresXDataStore store = AresXModule.INSTANCE.provideAresXDataStore(context);
    // The store goes through Preconditions.checkNotNull before any caller receives it.
    Preconditions.checkNotNull(store);
    return store;
  }
}
