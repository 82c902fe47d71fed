/*
 * Pairs an Android Context with a ResourceLoader and an initially empty HashMap named lookup,
 * holding them in public fields for other code to read.
 */
package app.crashreport;

import android.content.Context;

import java.util.HashMap;

import app.loader.ResourceLoader;

public final class ResourceRegistry {

    public final Context context;
    public final ResourceLoader imageLoader;
    public final HashMap lookup;

    public ResourceRegistry(Context context, ResourceLoader imageLoader) {
        this.context = context;
        this.imageLoader = imageLoader;
        this.lookup = new HashMap();
    }

}
