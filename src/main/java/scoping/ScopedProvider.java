/*
 * Wraps a factory and caches the first result of its get, null included. It uses double-checked
 * locking on the volatile instance, with UNINITIALIZED meaning not yet computed.
 */
package scoping;

public final class ScopedProvider implements InstanceSource {
  public static final Object UNINITIALIZED = new Object();
  public volatile DelegateSource factory;
  public volatile Object instance;

  public static InstanceSource create(DelegateSource factory) {
    if ((Object) factory instanceof ScopedProvider) {
      return factory;
    }
    ScopedProvider provider = new ScopedProvider();
    provider.instance = UNINITIALIZED;
    provider.factory = factory;
    return provider;
  }

  @Override
  public Object get() {
    Object result = instance;

    if (result == UNINITIALIZED) {
      synchronized (this) {
        result = instance;

        if (result == UNINITIALIZED) {
          result = factory.get();

          Object currentInstance = instance;

          // A recursive get on the same thread may already have stored a value. If it stored a
          // different object, this throws IllegalStateException.
          if (currentInstance != UNINITIALIZED && currentInstance != result) {
            throw new IllegalStateException(
                    "Scoped provider was invoked recursively returning different results: "
                            + currentInstance
                            + " & "
                            + result
                            + ". This is likely due to a circular dependency.");
          }
          instance = result;
          // Dropping the factory lets it be garbage-collected, and later calls never reach it. If
          // factory.get throws, nothing changes and the next call retries.
          factory = null;
        }
      }
    }

    return result;
  }
}
