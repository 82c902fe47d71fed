/*
 * Shared holder for the disk cache store built by IndexedProvider index 0, obtained through
 * LazyFactory.create.
 */
package app.cache;

import lazyinit.CdnUrlPreference;
import lazyinit.LazyFactory;

public abstract class DiskCacheHolder {

    public static final CdnUrlPreference instance = LazyFactory.create(new IndexedProvider(0));
}
