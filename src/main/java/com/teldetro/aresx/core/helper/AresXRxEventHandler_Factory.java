/*
 * Builds a new AresXRxEventHandler on every get() by pulling a FirebaseLogger from the stored
 * provider and passing it to newInstance. Callers that already hold a logger can call the static
 * newInstance directly.
 */
package com.teldetro.aresx.core.helper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AresXRxEventHandler_Factory implements Factory {
  private final Provider fbLoggerProvider;

  public AresXRxEventHandler_Factory(Provider fbLoggerProvider) {
    this.fbLoggerProvider = fbLoggerProvider;
  }

  @Override
  public AresXRxEventHandler get() {
    return newInstance((FirebaseLogger) fbLoggerProvider.get());
  }

  public static AresXRxEventHandler_Factory create(Provider fbLoggerProvider) {
    return new AresXRxEventHandler_Factory(fbLoggerProvider);
  }

  public static AresXRxEventHandler newInstance(FirebaseLogger fbLogger) {
    return new AresXRxEventHandler(fbLogger);
  }
}
