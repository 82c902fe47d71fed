/*
 * Wraps a CacheSession built from the SessionSource that the config's own factory creates from
 * that config; lock and entries are static and shared by every instance.
 */
package app.reflect;

import java.util.LinkedHashMap;

import app.session.SessionSource;

public final class CacheRegistry {

    public static final Object lock = new Object();
    public static final LinkedHashMap entries = new LinkedHashMap();

    public final CacheSession cache;

    public CacheRegistry(CacheConfig config) {
        SessionSource source = config.factory.create(config);
        this.cache = new CacheSession(source);
    }

}
