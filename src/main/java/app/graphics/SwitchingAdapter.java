/*
 * Packs several single-purpose callbacks into one class whose immutable kind field picks what each
 * interface method does. transform gives either a bounce-out or an identity easing curve. apply
 * either encodes a report to UTF-8 bytes or turns cursor rows into TransportContext objects.
 * create hands the container to one of three TransportRegistrar factories. The static helpers read
 * or write one platform field each, or cast an object to a platform type.
 */
package app.graphics;

import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.BlendMode;
import android.graphics.Insets;
import android.util.Base64;
import android.view.WindowManager;
import android.view.autofill.AutofillValue;
import android.window.OnBackInvokedDispatcher;

import androidx.compose.animation.core.CubicBezierEasing;
import androidx.compose.animation.core.Easing;
import androidx.compose.animation.core.EasingFunctionsKt;
import androidx.compose.animation.core.EasingKt;

import com.google.firebase.datatransport.TransportRegistrar;
import com.ss.ttvideoengine.SeekCompletionListener;

import components.ComponentFactory;
import delivery.ReportSender;
import dependencies.ComponentContainer;
import encoding.ReportEncoding;
import mapping.PriorityMapping;
import persistence.StoreFunction;
import reports.Report;
import runtime.TransportContext;
import transport.Priority;
import transport.Transformer;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Map;

public final class SwitchingAdapter implements Transformer,
        SeekCompletionListener, com.mbridge.msdk.config.component.info.provider.listener.a_2,
        StoreFunction, ComponentFactory, Easing {
    /**
     * Each method reads only its own values: transform checks 25, apply checks 9, create checks 13
     * and 14, and every other value takes the default branch.
     */
    public final int kind;

    public SwitchingAdapter(int kind) {
        this.kind = kind;
    }

    public static int getColorMode(Configuration configuration) {
        return configuration.colorMode;
    }

    public static int getLeft(Insets insets) {
        return insets.left;
    }

    public static BlendMode blendModeClear() {
        return BlendMode.CLEAR;
    }

    /**
     * Casts without checking, so an object of another type throws ClassCastException here.
     */
    public static AutofillValue toAutofillValue(Object value) {
        return (AutofillValue) value;
    }

    public static OnBackInvokedDispatcher toOnBackInvokedDispatcher(Object value) {
        return (OnBackInvokedDispatcher) value;
    }

    public static void setColorMode(Configuration configuration, int colorMode) {
        configuration.colorMode = colorMode;
    }

    public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams params, int layoutInDisplayCutoutMode) {
        params.layoutInDisplayCutoutMode = layoutInDisplayCutoutMode;
    }

    public static int getTop(Insets insets) {
        return insets.top;
    }

    public static BlendMode blendModeColorBurn() {
        return BlendMode.COLOR_BURN;
    }

    public static int getRight(Insets insets) {
        return insets.right;
    }

    public static int getBottom(Insets insets) {
        return insets.bottom;
    }

    @Override
    public float transform(float fraction) {
        switch (this.kind) {
            // Four parabolic pieces, each starting where the last one ends; for example fraction
            // 0.5 gives shifted -0.04545456, scaled about 0.015625, result 0.765625, and fraction
            // 1.0 gives 0.015625 + 0.984375 = 1.0.
            case 25: {
                // forces initialization of the easing constants
                int easingInit = EasingFunctionsKt.a;
                // bounce-out curve
                float result;
                if (fraction < 0.36363637F) {
                    result = 7.5625F * fraction * fraction;
                } else {
                    float scaled;
                    float offset;
                    if (fraction < 0.72727275F) {
                        float shifted = fraction - 0.54545456F;
                        scaled = 7.5625F * shifted * shifted;
                        offset = 0.75F;
                    } else if (fraction < 0.90909094F) {
                        float shifted = fraction - 0.8181818F;
                        scaled = 7.5625F * shifted * shifted;
                        offset = 0.9375F;
                    } else {
                        float shifted = fraction - 0.95454544F;
                        scaled = 7.5625F * shifted * shifted;
                        offset = 0.984375F;
                    }
                    result = scaled + offset;
                }
                return result;
            }
            // Any kind other than 25, including unplanned values, falls back to linear easing.
            default: {
                // forces initialization of the easing constants
                CubicBezierEasing easingInit = EasingKt.a;
                // linear: the input is returned unchanged
                return fraction;
            }
        }
    }

    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 9:
                Report report = (Report) obj;
                // Dereferences the shared encoding instance, so a null instance fails here with
                // NullPointerException before any encoding happens.
                ReportEncoding.instance.getClass();
                return ReportSender.encoder.encode(report).getBytes(Charset.forName("UTF-8"));
            default:
                // Reads from the cursor's current position to its end and leaves it open; a cursor
                // with no rows yields an empty list.
                Cursor cursor = (Cursor) obj;
                ArrayList arrayList = new ArrayList();
                while (cursor.moveToNext()) {
                    // Column 1 must be present; a null value aborts the whole read and the rows
                    // gathered so far are discarded.
                    String string = cursor.getString(1);
                    if (string == null) {
                        throw new NullPointerException("Null backendName");
                    }
                    Priority priority = PriorityMapping.fromValue(cursor.getInt(2));
                    // Column 3 is optional and is stored Base64-encoded; flag 0 decodes with
                    // default settings, and null stays null.
                    String string2 = cursor.getString(3);
                    arrayList.add(new TransportContext(string, string2 == null ? null : Base64.decode(string2, 0), priority));
                }
                return arrayList;
        }
    }

    @Override
    public void onCompletion(boolean completed) {
    }

    @Override
    public void a(Map map) {
        com.mbridge.msdk.config.component.info.provider.a_2.b(map);
    }

    @Override
    public Object create(ComponentContainer container) {
        // Any kind other than 13 or 14 falls through to factory a.
        switch (this.kind) {
            case 13:
                return TransportRegistrar.c(container);
            case 14:
                return TransportRegistrar.b(container);
            default:
                return TransportRegistrar.a(container);
        }
    }

}
