/*
 * Painter node backed by a RememberedPainter, with alpha fixed at 1 and clipping on. t2 gives the
 * painter this node's p2 scope and then starts it, u2 stops it, and v2 clears its scope through
 * setScope. getPainter returns the same painter, so measuring and drawing read its current state.
 */
package ui.painter;

import Q9.B_2;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;

import ui.painter.state.RememberedPainter;
import ui.painter.state.SizeObserver;

public final class PainterNode extends PainterModifierNode {

    public final RememberedPainter rememberedPainter;

    public PainterNode(RememberedPainter rememberedPainter, Alignment alignment, ContentScale contentScale, String str, SizeObserver sizeObserver) {
        super(alignment, contentScale, 1.0f, true, str, sizeObserver);
        this.rememberedPainter = rememberedPainter;
    }

    @Override
    public final Painter getPainter() {
        return this.rememberedPainter;
    }

    @Override
    public final void t2() {
        B_2 scope = p2();
        RememberedPainter rememberedPainter = this.rememberedPainter;
        // Assigned before start is called, unlike v2, which clears the scope through setScope.
        rememberedPainter.scope = scope;
        rememberedPainter.start();
    }

    @Override
    public final void u2() {
        this.rememberedPainter.stop();
    }

    @Override
    public final void v2() {
        this.rememberedPainter.setScope(null);
    }
}
