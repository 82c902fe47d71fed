/*
 * Draws one bullet onto an Android canvas: invoke obtains an Outline from the Shape in bullet for
 * the chosen layout direction, draws it as a path, rounded rectangle or rectangle placed around
 * baseline, and returns Unit.
 */
package app.ui.draw;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.geometry.RoundRect;
import androidx.compose.ui.geometry.RoundRectKt;
import androidx.compose.ui.graphics.AndroidPath;
import androidx.compose.ui.graphics.AndroidPath_androidKt;
import androidx.compose.ui.graphics.Outline;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.platform.style.CustomBulletSpan;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

import app.errors.ExhaustiveException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BulletDrawAction implements Function0 {
    public final CustomBulletSpan bullet;
    public final long indent;
    public final int direction;
    public final Canvas canvas;
    public final Paint paint;
    public final int color;
    public final float baseline;

    public BulletDrawAction(CustomBulletSpan bullet, long indent,int direction, Canvas canvas,Paint paint, int color,float baseline) {
        this.bullet = bullet;
        this.indent = indent;
        this.direction = direction;
        this.canvas = canvas;
        this.paint = paint;
        this.color = color;
        this.baseline = baseline;
    }

    @Override
    public final Object invoke() {
        Shape shape = bullet.b;
        LayoutDirection layoutDirection;
        // Any direction above 0 means Ltr; 0 and negatives fall to Rtl.
        if (direction > 0) {
            layoutDirection = LayoutDirection.Ltr;
        } else {
            layoutDirection = LayoutDirection.Rtl;
        }
        Density density = bullet.e;
        Outline result = shape.a(indent, layoutDirection, density);
        // The int color field is converted to float and used as the bullet's left x coordinate in
        // every branch.
        float bulletLeft = (float) color;
        if (result instanceof Outline.Generic) {
            // save and restore bracket the translate so the shift does not carry into later
            // drawing on this canvas.
            canvas.save();
            Path gPath = ((Outline.Generic) result).a;
            Rect bounds = gPath.getBounds();
            float height = bounds.d - bounds.b;
            // Moves the path origin up from baseline by half the variable height; e.g. height 10
            // and baseline 50 put it at y 45.
            canvas.translate(bulletLeft, baseline - height / 2.0f);
            // Only AndroidPath exposes an android.graphics.Path to draw; other Path types end in
            // UnsupportedOperationException.
            if (!(gPath instanceof AndroidPath)) {
                throw new UnsupportedOperationException("Unable to obtain android.graphics.Path");
            }
            canvas.drawPath(((AndroidPath) gPath).a, paint);
            canvas.restore();
        } else if (result instanceof Outline.Rounded) {
            RoundRect rrect = ((Outline.Rounded) result).a;
            boolean isSimple = RoundRectKt.c(rrect);
            // When the check returns false the rounded rectangle is turned into a path and drawn
            // as in the generic case; otherwise it is drawn directly with one radius.
            if (!isSimple) {
                AndroidPath gPath = AndroidPath_androidKt.a();
                Path.k(gPath, rrect);
                canvas.save();
                canvas.translate(bulletLeft, baseline - rrect.a() / 2.0f);
                canvas.drawPath(gPath.a, paint);
                canvas.restore();
            } else {
                // the x component of the packed top-left corner radius
                long r = rrect.e;
                // Shifting right by 32 takes the upper half of the packed long, whose raw bits are
                // then reinterpreted as a float.
                int rInt = (int) (r >> 32);
                float radius = Float.intBitsToFloat(rInt);
                float left = bulletLeft;
                float top = baseline - rrect.a() / 2.0f;
                // direction scales the width, so with -1 the right edge lands that width to the
                // left of bulletLeft.
                float right = bulletLeft + rrect.b() * (float) direction;
                float bottom = (rrect.a() / 2.0f) + baseline;
                canvas.drawRoundRect(left, top, right, bottom, radius, radius, paint);
            }
        } else if (result instanceof Outline.Rectangle) {
            Rect r = ((Outline.Rectangle) result).a;
            // Half of the computed span goes above baseline and half below; e.g. span 8 at
            // baseline 20 draws from 16 to 24.
            float h = (r.d - r.b) / 2.0f;
            float right = r.c;
            float left = r.a;
            float width = right - left;
            canvas.drawRect(bulletLeft, baseline - h, bulletLeft + width * (float) direction, h + baseline, paint);
        } else {
            // Any other Outline subtype ends in ExhaustiveException.
            throw new ExhaustiveException(0);
        }
        Unit unit = Unit.INSTANCE;
        return unit;
    }
}
