package com.teldetro.aresx.di;

import binding.CloseAction;

import checks.ResolutionFormatter;

import com.teldetro.aresx.core.helper.AresXRxEventHandler;
import com.teldetro.aresx.core.helper.FirebaseLogger;

import provision.AdInfo2;

public final class AresXModule_ProvideAresRxEventHandlerFactory implements CloseAction {
  private final AdInfo2 fbLoggerProvider;

  public AresXModule_ProvideAresRxEventHandlerFactory(
      AdInfo2 fbLoggerProvider) {
    this.fbLoggerProvider = fbLoggerProvider;
  }

  @Override
  public AresXRxEventHandler get() {
    return provideAresRxEventHandler((FirebaseLogger) fbLoggerProvider.get());
  }

  public static AresXModule_ProvideAresRxEventHandlerFactory create(
      AdInfo2 fbLoggerProvider) {
    return new AresXModule_ProvideAresRxEventHandlerFactory(fbLoggerProvider);
  }

  /**
   * Static, so it can be called without a factory instance. The module result goes through
   * ResolutionFormatter.checkNotNull before return; keep that check between the call and the
   * return.
   */
  public static AresXRxEventHandler provideAresRxEventHandler(FirebaseLogger fbLogger) {
    AresXRxEventHandler handler = AresXModule.INSTANCE.provideAresRxEventHandler(fbLogger);
    ResolutionFormatter.checkNotNull(handler);
    return handler;
  }
}
