/*
 * Painter node whose painter is a plain mutable field, null until assigned; every draw, measure
 * and intrinsic path in PainterModifierNode reads it anew through getPainter.
 */
package ui.painter;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;

import ui.painter.state.SizeObserver;

public final class LazyPainterNode extends PainterModifierNode {

    public Painter painter;

    @Override
    public final Painter getPainter() {
        return this.painter;
    }

    public LazyPainterNode(Alignment alignment, ContentScale contentScale, float f, boolean z, String str, SizeObserver sizeObserver) {
        super(alignment, contentScale, f, z, str, sizeObserver);
    }
}
