/*
 * Looks up a registered component that wraps each recorded throwable in a DispatchRunnable. It
 * submits that runnable to core's background executor, so recordException returns without waiting.
 */
package crashlytics;

import executors.ActivityViewScanner;
import app.sdk.CrashHandler;
import app.tasks.DispatchRunnable;

import java.util.Collections;
import java.util.Map;

public final class Crashlytics {
  public final CrashHandler core;

  public Crashlytics(CrashHandler core) {
    this.core = core;
  }

  public static Crashlytics getInstance() {
    // The lookup runs on every call, and a missing registration throws NullPointerException
    // instead of returning null.
    Crashlytics component = (Crashlytics) ActivityViewScanner.getInstance().get(Crashlytics.class);
    if (component == null) {
      throw new NullPointerException("FirebaseCrashlytics component is not present.");
    }
    return component;
  }

  public final void recordException(Throwable throwable) {
    Map emptyMap = Collections.EMPTY_MAP;
    DispatchRunnable task = new DispatchRunnable(core,
            throwable, emptyMap, 2);
    core.workers.background.submit(task);
  }
}
