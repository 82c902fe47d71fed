/*
 * Supplies the outline of a ShapeableImageView. The view's c_3 rectangle is rounded into a
 * reusable Rect, the Rect becomes the bounds of a ShapeDrawable, and that drawable fills the
 * Outline.
 */
package app.imageview;

import app.shape.ShapeDrawable;

import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.imageview.ShapeableImageView;

public final class ShapeableImageOutlineProvider extends ViewOutlineProvider {
    public final ShapeableImageView view;
    /**
     * Reused on every getOutline call so no Rect is allocated per call.
     */
    public final Rect outlineRect;

    public ShapeableImageOutlineProvider(ShapeableImageView shapeableImageView) {
        this.view = shapeableImageView;
        this.outlineRect = new Rect();
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        // The stored view is used rather than the View argument.
        ShapeableImageView shapeableImageView = this.view;
        // With j null, the outline is left untouched.
        if (shapeableImageView.j == null) {
            return;
        }
        // The ShapeDrawable is created from j on first use and cached in the view's i field, so
        // later calls reuse it.
        if (shapeableImageView.i == null) {
            shapeableImageView.i = new ShapeDrawable(shapeableImageView.j);
        }
        RectF rectF = shapeableImageView.c_3;
        Rect rect = this.outlineRect;
        rectF.round(rect);
        shapeableImageView.i.setBounds(rect);
        shapeableImageView.i.getOutline(outline);
    }
}
