/*
 * Holds the arguments for one of five composables and makes the call when invoked as a Function2
 * of a Composer and an int. Kinds 0 to 3 render a badge (GradientBadge, DubbedBadge, NewBadge,
 * SeasonBadge) from a text, a size and PaddingValues; any other kind renders FlagRow.FlagList from
 * a list and a Modifier. Each branch reads its typed values from the shared value and layout
 * fields, forwards the stored flag words in place of the int it receives, and returns Unit.
 */
package app.ui.components;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.ui.badges.DubbedBadge;
import app.ui.badges.NewBadge;
import app.ui.badges.SeasonBadge;

public final class ContentLambda implements Function2 {
   /**
    * Picks the branch in invoke; the list constructor fixes it at 4, which falls through to
    * default.
    */
   public final int kind;
   public final Object value;
   public final int size;
   /**
    * Holds PaddingValues for the badge kinds and a Modifier for the list kind, just as value holds
    * a String or a List.
    */
   public final Object layout;
   /**
    * Flag words forwarded to the target: changed gets its low bit set on every call, changedFlags
    * is passed unchanged.
    */
   public final int changed;
   public final int changedFlags;

   /**
    * Badge constructor; callers pass kind 0 to 3, because any other value sends invoke to the
    * default branch, which casts value to List.
    */
   public ContentLambda(String value, int size, PaddingValues padding, int changed, int changedFlags, int kind) {
      this.kind = kind;
      this.value = value;
      this.size = size;
      this.layout = padding;
      this.changed = changed;
      this.changedFlags = changedFlags;
   }

   public ContentLambda(List items, Modifier modifier, int size, int changed, int changedFlags) {
      this.kind = 4;
      this.value = items;
      this.layout = modifier;
      this.size = size;
      this.changed = changed;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      switch(this.kind) {
      case 0:
         String gradientText = (String)this.value;
         PaddingValues gradientPadding = (PaddingValues)this.layout;
         Composer gradientComposer = (Composer)first;
         ((Number)second).intValue();
         // The second argument is only unboxed, which requires it to be a Number; the stored flags
         // go out instead, with bit 0 forced on, so changed = 6 becomes updateChangedFlags(7).
         int gradientChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
         GradientBadge.Badge(gradientText, this.size, gradientPadding, gradientComposer, gradientChanged, this.changedFlags);
         break;
      case 1:
         String dubbedText = (String)this.value;
         PaddingValues dubbedPadding = (PaddingValues)this.layout;
         Composer dubbedComposer = (Composer)first;
         ((Number)second).intValue();
         int dubbedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
         DubbedBadge.Badge(dubbedText, this.size, dubbedPadding, dubbedComposer, dubbedChanged, this.changedFlags);
         break;
      case 2:
         String newText = (String)this.value;
         PaddingValues newPadding = (PaddingValues)this.layout;
         Composer composer = (Composer)first;
         ((Number)second).intValue();
         int newChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
         NewBadge.Badge(newText, this.size, newPadding, composer, newChanged, this.changedFlags);
         break;
      case 3:
         String seasonText = (String)this.value;
         PaddingValues seasonPadding = (PaddingValues)this.layout;
         Composer seasonComposer = (Composer)first;
         ((Number)second).intValue();
         int seasonChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
         SeasonBadge.Badge(seasonText, this.size, seasonPadding, seasonComposer, seasonChanged, this.changedFlags);
         break;
      default:
         List items = (List)this.value;
         Modifier modifier = (Modifier)this.layout;
         Composer listComposer = (Composer)first;
         ((Number)second).intValue();
         int listChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
         FlagRow.FlagList(items, modifier, this.size, listComposer, listChanged, this.changedFlags);
         break;
      }

      return Unit.INSTANCE;
   }
}
