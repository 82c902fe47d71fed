/*
 * Captures every argument of TagChip.Chip so the call can be made when this Function2 is invoked
 * with a Composer and an int. invoke copies the fields to locals and forwards them in their
 * declared order, with the composer placed before the three flag words, then returns Unit. The int
 * passed to invoke is unboxed but ignored; the stored flags are sent instead.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.unit.DpSize;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ProductCardLambda implements Function2 {
   /**
    * Chip arguments, kept in the order TagChip.Chip takes them; adding or moving one means
    * matching its position in the call inside invoke.
    */
   public final Modifier modifier;
   public final String title;
   public final int maxLines;
   public final DpSize cardSize;
   public final boolean enabled;
   public final String subtitle;
   public final Color contentColor;
   public final Color backgroundColor;
   public final long spacing;
   public final Float iconSize;
   public final TextAlign textAlign;
   public final Function0 onClick;
   /**
    * Three flag words for Chip: changed gets its low bit set and passes through
    * RecomposeScopeImplKt.a, changed1 passes through a as is, changed2 is forwarded raw.
    */
   public final int changed;
   public final int changed1;
   public final int changed2;

   public ProductCardLambda(Modifier modifier, String title, int maxLines, DpSize cardSize, boolean enabled, String subtitle, Color contentColor, Color backgroundColor, long spacing, Float iconSize, TextAlign textAlign, Function0 onClick, int changed, int changed1, int changed2) {
      this.modifier = modifier;
      this.title = title;
      this.maxLines = maxLines;
      this.cardSize = cardSize;
      this.enabled = enabled;
      this.subtitle = subtitle;
      this.contentColor = contentColor;
      this.backgroundColor = backgroundColor;
      this.spacing = spacing;
      this.iconSize = iconSize;
      this.textAlign = textAlign;
      this.onClick = onClick;
      this.changed = changed;
      this.changed1 = changed1;
      this.changed2 = changed2;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      Modifier modifier = this.modifier;
      String title = this.title;
      int maxLines = this.maxLines;
      DpSize cardSize = this.cardSize;
      boolean enabled = this.enabled;
      String subtitle = this.subtitle;
      Color contentColor = this.contentColor;
      Color backgroundColor = this.backgroundColor;
      long spacing = this.spacing;
      Float iconSize = this.iconSize;
      TextAlign textAlign = this.textAlign;
      Function0 onClick = this.onClick;
      Composer composer = (Composer)first;
      ((Number)second).intValue();
      // With changed = 4 the call receives a(5), while changed1 = 4 would give a(4), with no bit
      // added.
      int updatedChanged = RecomposeScopeImplKt.a(this.changed | 1);
      int updatedChanged1 = RecomposeScopeImplKt.a(this.changed1);
      TagChip.Chip(modifier, title, maxLines, cardSize, enabled, subtitle, contentColor, backgroundColor, spacing, iconSize, textAlign, onClick, composer, updatedChanged, updatedChanged1, this.changed2);
      return Unit.INSTANCE;
   }
}
