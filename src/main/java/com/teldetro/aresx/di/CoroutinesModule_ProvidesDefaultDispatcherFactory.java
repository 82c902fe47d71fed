/*
 * Supplies the default CoroutineDispatcher from CoroutinesModule.INSTANCE. The factory has no
 * state, so create() returns one shared object held in InstanceHolder, which the JVM builds on
 * first use. get() and the static providesDefaultDispatcher both return the module's dispatcher
 * after Preconditions.checkNotNull.
 */
package com.teldetro.aresx.di;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CoroutinesModule_ProvidesDefaultDispatcherFactory implements Factory {
  @Override
  public CoroutineDispatcher get() {
    return providesDefaultDispatcher();
  }

  public static CoroutinesModule_ProvidesDefaultDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher providesDefaultDispatcher() {
    CoroutineDispatcher dispatcher = CoroutinesModule.INSTANCE.providesDefaultDispatcher();
    Preconditions.checkNotNull(dispatcher);
    return dispatcher;
  }

  public static final class InstanceHolder {
    private static final CoroutinesModule_ProvidesDefaultDispatcherFactory INSTANCE = new CoroutinesModule_ProvidesDefaultDispatcherFactory();

    private InstanceHolder() {}
  }
}
