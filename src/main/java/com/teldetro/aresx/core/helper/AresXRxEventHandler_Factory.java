package com.teldetro.aresx.core.helper;

import binding.CloseAction;

import provision.AdInfo2;

public final class AresXRxEventHandler_Factory implements CloseAction {
  private final AdInfo2 fbLoggerProvider;

  public AresXRxEventHandler_Factory(AdInfo2 fbLoggerProvider) {
    this.fbLoggerProvider = fbLoggerProvider;
  }

  @Override
  public AresXRxEventHandler get() {
    // Each call reads the provider again and builds a new handler; a null from the provider passes
    // the cast unchanged.
    return newInstance((FirebaseLogger) fbLoggerProvider.get());
  }

  public static AresXRxEventHandler_Factory create(AdInfo2 fbLoggerProvider) {
    return new AresXRxEventHandler_Factory(fbLoggerProvider);
  }

  public static AresXRxEventHandler newInstance(FirebaseLogger fbLogger) {
    return new AresXRxEventHandler(fbLogger);
  }
}
