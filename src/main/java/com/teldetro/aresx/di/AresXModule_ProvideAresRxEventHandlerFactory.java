package com.teldetro.aresx.di;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import com.teldetro.aresx.core.helper.AresXRxEventHandler;
import com.teldetro.aresx.core.helper.FirebaseLogger;

import javax.inject.Provider;

public final class AresXModule_ProvideAresRxEventHandlerFactory implements Factory {
  private final Provider fbLoggerProvider;

  public AresXModule_ProvideAresRxEventHandlerFactory(
      Provider fbLoggerProvider) {
    this.fbLoggerProvider = fbLoggerProvider;
  }

  @Override
  public AresXRxEventHandler get() {
    return provideAresRxEventHandler((FirebaseLogger) fbLoggerProvider.get());
  }

  public static AresXModule_ProvideAresRxEventHandlerFactory create(
      Provider fbLoggerProvider) {
    return new AresXModule_ProvideAresRxEventHandlerFactory(fbLoggerProvider);
  }

  /**
   * Static, so it can be called without a factory instance. The module result goes through
   * Preconditions.checkNotNull before return; keep that check between the call and the
   * return.
   */
  public static AresXRxEventHandler provideAresRxEventHandler(FirebaseLogger fbLogger) {
    AresXRxEventHandler handler = AresXModule.INSTANCE.provideAresRxEventHandler(fbLogger);
    Preconditions.checkNotNull(handler);
    return handler;
  }
}
