/*
 * Captures every argument of a ReadMoreText.render call so the call can be replayed as a Function2
 * taking a Composer and an Integer. All fields are final and set once, so each invoke renders with
 * the same texts, styling, line limit and click handler.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontWeight;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonContent implements Function2 {

    public final String title;
    public final String subtitle;
    public final String label;
    public final boolean enabled;
    public final Function0 onClick;
    public final Modifier modifier;
    public final int maxLines;
    /**
     * color and fontSize are longs passed through to render unchanged; nothing here converts or
     * checks them.
     */
    public final long color;
    public final FontWeight fontWeight;
    public final long fontSize;
    public final int changedFlags;
    /**
     * Forwarded as render's last argument, kept apart from the value derived from changedFlags.
     */
    public final int defaultFlags;

    public ButtonContent(String title, String subtitle,
                        String label, boolean enabled,
                        Function0 onClick, Modifier modifier,
                        int maxLines, long color, FontWeight fontWeight, long fontSize,
                        int changedFlags, int defaultFlags) {
        this.title = title;
        this.subtitle = subtitle;
        this.label = label;
        this.enabled = enabled;
        this.onClick = onClick;
        this.modifier = modifier;
        this.maxLines = maxLines;
        this.color = color;
        this.fontWeight = fontWeight;
        this.fontSize = fontSize;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((Integer) p1).getClass();
        // The Integer argument is only checked for null and type by the line above. The value
        // handed to render comes from changedFlags | 1, so bit 0 is always set in what goes into
        // RecomposeScopeImplKt.a, e.g. 4 becomes 5.
        int a = RecomposeScopeImplKt.a(changedFlags | 1);
        ReadMoreText.render(title, subtitle, label, enabled, onClick, modifier, maxLines, color, fontWeight, fontSize, composer, a, defaultFlags);
        return Unit.INSTANCE;
    }
}
