/*
 * Reads a set of theme attributes from a Context once, at construction, and keeps them with the
 * display density as final fields.
 */
package app.theme;

import app.attributes.BooleanAttribute;

import app.values.IntAttribute;

import android.content.Context;
import android.content.res.Resources;

public final class ThemeAttributes {
    /**
     * Math.round of 5.1… returns 5 as a long, which is cast to int.
     */
    public static final int DEFAULT_SCALE = (int) Math.round(5.1000000000000005);
    public final boolean isTablet;
    public final int maxWidth;
    public final int minHeight;
    public final int radius;
    public final float density;

    public ThemeAttributes(Context context) {
        // Missing attributes fall back to false and 0.
        boolean vertical = BooleanAttribute.resolve(context, false, 2130969071);

        int maxWidth = IntAttribute.resolve(context, 2130969070, 0);
        int minHeight = IntAttribute.resolve(context, 2130969069, 0);
        int radius = IntAttribute.resolve(context, 2130968914, 0);

        Resources resources = context.getResources();
        // density is the display's scale factor, for example 2.0 on a screen with two pixels per
        // density-independent pixel.
        float density = resources.getDisplayMetrics().density;

        isTablet = vertical;
        this.maxWidth = maxWidth;
        this.minHeight = minHeight;
        this.radius = radius;
        this.density = density;
    }
}
