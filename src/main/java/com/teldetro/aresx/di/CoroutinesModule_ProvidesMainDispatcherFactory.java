/*
 * Supplies the main CoroutineDispatcher from CoroutinesModule.INSTANCE, checked with
 * Preconditions.checkNotNull. create() always returns the single stateless instance kept in
 * InstanceHolder.
 */
package com.teldetro.aresx.di;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CoroutinesModule_ProvidesMainDispatcherFactory implements Factory {
  @Override
  public CoroutineDispatcher get() {
    return providesMainDispatcher();
  }

  public static CoroutinesModule_ProvidesMainDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher providesMainDispatcher() {
    CoroutineDispatcher dispatcher = CoroutinesModule.INSTANCE.providesMainDispatcher();
    Preconditions.checkNotNull(dispatcher);
    return dispatcher;
  }

  public static final class InstanceHolder {
    private static final CoroutinesModule_ProvidesMainDispatcherFactory INSTANCE = new CoroutinesModule_ProvidesMainDispatcherFactory();

    /**
     * The private constructor stops InstanceHolder from being instantiated; the class only holds
     * INSTANCE, which the JVM builds when INSTANCE is first read.
     */
    private InstanceHolder() {}
  }
}
