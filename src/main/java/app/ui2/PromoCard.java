/*
 * Composes a promotional card as five nested layout nodes. An outer box holds a bordered card,
 * which holds a header box (title text plus a close box with an icon) and then a column (subtitle
 * between two spacers, then a button). Every node is emitted with the same sequence of Composer
 * and Updater calls. The close box runs onClick through a ClickCallback, and the button runs an
 * ActionKt built from onAction and actionValue. The shape and both click objects are read with F()
 * and rebuilt only when F() returns the empty value or their inputs report a change.
 */
package app.ui2;

import app.theme.AppColors;
import app.theme.AppTypography;

import app.cynoren.ClickCallback;
import app.signin.email.ActionKt;
import components.IconKt;
import app.ui.node.MiscUtils;

import search.TextItemContent;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.BorderKt;
import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValuesImpl;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.TextKt;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.BiasAlignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.LinearGradient;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.Unit;
import kotlin.collections.D_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Composable content: variant 0 draws the card, any other variant re-invokes
 * {@link SendFeedbackDialog#showFeedbackDialog} on recomposition.
 */
public final class PromoCard implements Function2 {
   /**
    * Shown by TextKt.b with titleStyle in variant 0, and passed as the third argument to
    * showFeedbackDialog in the default branch.
    */
   public final String title;
   /**
    * Wrapped in a ClickCallback for the close box in variant 0; the first argument to
    * showFeedbackDialog otherwise.
    */
   public final Function0 onClick;
   public final String subtitle;
   /**
    * Captured with actionValue in the ActionKt that becomes the button's click, so both fields
    * together decide what a button press does.
    */
   public final Function1 onAction;
   public final String actionValue;
   /**
    * Placed in a TextItemContent that forms the button's content lambda.
    */
   public final String buttonText;
   /**
    * Is 1 from the seven-argument constructor and 0 from the six-argument one; invoke takes case 0
    * only for 0, and every other value reaches the default branch.
    */
   public final int variant;

   /**
    * Builds the instance whose invoke takes the default branch, with both callbacks first and the
    * four strings after them.
    */
   public PromoCard(Function0 onClick, Function1 onAction, String title, String subtitle, String actionValue,
         String buttonText, int marker) {
      this.variant = 1;
      this.onClick = onClick;
      this.onAction = onAction;
      this.title = title;
      this.subtitle = subtitle;
      this.actionValue = actionValue;
      this.buttonText = buttonText;
   }

   /**
    * Builds the instance whose invoke draws the card from these six values.
    */
   public PromoCard(String title, Function0 onClick, String subtitle, Function1 onAction, String actionValue,
         String buttonText) {
      this.variant = 0;
      this.title = title;
      this.onClick = onClick;
      this.subtitle = subtitle;
      this.onAction = onAction;
      this.actionValue = actionValue;
      this.buttonText = buttonText;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch (this.variant) {
         case 0: {
            Composer composer = (Composer) composerArg;
            int changed = (Integer) changedArg;
            // z receives the low bit of changed and whether the low two bits differ from 2:
            // changed 2 gives (0, false), 3 gives (1, true) and 0 gives (0, true). When z returns
            // false, nothing in the card is emitted and only k() runs.
            if (composer.z(changed & 1, (changed & 3) != 2)) {
               // The value 24 is reused as the argument to PaddingKt.f for the outer and content
               // nodes, to SizeKt.l for the close box and to SizeKt.g for both spacers, so
               // changing it moves all of them together.
               float spacing = 24;
               Modifier.Companion modifierCompanion = Modifier.Companion.b;
               Modifier outerModifier = PaddingKt.f(modifierCompanion, spacing).v0(SizeKt.c);
               BiasAlignment center = Alignment.Companion.e;
               MeasurePolicy outerPolicy = BoxKt.d(center, false);
               // Each node reads d() and e() and materializes its modifier before j(), and these
               // steps repeat for the card, header, close and content nodes.
               int outerHash = Long.hashCode(composer.d());
               PersistentCompositionLocalMap outerLocals = composer.e();
               Modifier outerMaterialized = ComposedModifierKt.c(composer, outerModifier);
               ComposeUiNode.I8.getClass();
               Function0 nodeFactory = ComposeUiNode.Companion.b;
               // If w() is null, ComposablesKt.a() is called, and throw null raises a
               // NullPointerException if that call returns, so no node is emitted past this check.
               if (composer.w() == null) {
                  ComposablesKt.a();
                  throw null;
               }
               composer.j();
               // u() selects between J(nodeFactory) and f(); the Updater calls below run in either
               // case.
               if (composer.u()) {
                  composer.J(nodeFactory);
               } else {
                  composer.f();
               }
               // The four setters are read once here and reused by the inner nodes, each applying
               // them in the same order: measure policy, locals, hash, modifier.
               Function2 setMeasurePolicy = ComposeUiNode.Companion.f;
               Updater.d(composer, outerPolicy, setMeasurePolicy);
               Function2 setLocals = ComposeUiNode.Companion.e;
               Updater.d(composer, outerLocals, setLocals);
               Integer outerHashValue = outerHash;
               Function2 setHash = ComposeUiNode.Companion.g;
               // The outer node sets its hash through Updater.a and then Updater.c; the inner
               // nodes hand the same hash, setHash and reuse to MiscUtils.updateCompositeKeyHash.
               Updater.a(composer, outerHashValue, setHash);
               Function1 reuse = ComposeUiNode.Companion.h;
               Updater.c(composer, reuse);
               Function2 setModifier = ComposeUiNode.Companion.d;
               Updater.d(composer, outerMaterialized, setModifier);
               Object cachedShape = composer.F();
               Object empty = Composer.Companion.a;
               // RoundedCornerShapeKt.a(16) runs only when F() returns the Composer.Companion.a
               // value; otherwise the object F() returned is cast, so that read must yield a
               // RoundedCornerShape.
               if (cachedShape == empty) {
                  cachedShape = RoundedCornerShapeKt.a(16);
                  composer.A(cachedShape);
               }
               RoundedCornerShape cardShape = (RoundedCornerShape) cachedShape;
               // The two colors from ColorKt.d are the start and end stops of the border gradient,
               // in array order.
               Color[] borderColors = new Color[2];
               long startColor = ColorKt.d(4294902313L);
               borderColors[0] = new Color(startColor);
               long endColor = ColorKt.d(4294938368L);
               borderColors[1] = new Color(endColor);
               // End offset (1000, 0) packed into a single long
               LinearGradient borderGradient = Brush.Companion.b(D_2.j(borderColors), 0L,
                     (long) Float.floatToRawIntBits(1000.0F) << 32
                     | Float.floatToRawIntBits(0.0F) & 0xffffffffL, 8);
               // The packed end offset has the raw bits of 1000.0F (0x447A0000) in its high half
               // and those of 0.0F (0) in its low half, giving 0x447A000000000000. The long cast
               // must come before the shift, since an int shifted by 32 is unchanged, and the mask
               // stops a negative low value from sign-filling the high half. The card modifier
               // puts the AppColors.e() background in cardShape first, then a border of width 1
               // with that gradient in the same shape, then SizeKt.r.
               Modifier cardModifier = SizeKt.r(BorderKt.b(BackgroundKt.b(modifierCompanion, AppColors.e(), cardShape), 1,
                     borderGradient, cardShape));
               BiasAlignment topStart = Alignment.Companion.a;
               MeasurePolicy cardPolicy = BoxKt.d(topStart, false);
               int cardHash = Long.hashCode(composer.d());
               PersistentCompositionLocalMap cardLocals = composer.e();
               Modifier cardMaterialized = ComposedModifierKt.c(composer, cardModifier);
               if (composer.w() == null) {
                  ComposablesKt.a();
                  throw null;
               }
               composer.j();
               if (composer.u()) {
                  composer.J(nodeFactory);
               } else {
                  composer.f();
               }
               Updater.d(composer, cardPolicy, setMeasurePolicy);
               Updater.d(composer, cardLocals, setLocals);
               MiscUtils.updateCompositeKeyHash(cardHash, composer, setHash, composer, reuse);
               Updater.d(composer, cardMaterialized, setModifier);
               // The header node spans the card's top and holds the title and the close box, both
               // under a box policy built with topStart.
               Modifier headerModifier = SizeKt.e(modifierCompanion, 1.0F);
               MeasurePolicy headerPolicy = BoxKt.d(topStart, false);
               int headerHash = Long.hashCode(composer.d());
               PersistentCompositionLocalMap headerLocals = composer.e();
               Modifier headerMaterialized = ComposedModifierKt.c(composer, headerModifier);
               if (composer.w() == null) {
                  ComposablesKt.a();
                  throw null;
               }
               composer.j();
               if (composer.u()) {
                  composer.J(nodeFactory);
               } else {
                  composer.f();
               }
               Updater.d(composer, headerPolicy, setMeasurePolicy);
               Updater.d(composer, headerLocals, setLocals);
               MiscUtils.updateCompositeKeyHash(headerHash, composer, setHash, composer, reuse);
               Updater.d(composer, headerMaterialized, setModifier);
               Modifier titleWidth = SizeKt.e(modifierCompanion, 1.0F);
               float innerPadding = 16;
               // innerPadding (16) goes in the second value slot of PaddingKt.j, and the other
               // three are 0.
               Modifier titleModifier = PaddingKt.j(titleWidth, 0.0F, innerPadding, 0.0F, 0.0F, 13);
               Typography typography = AppTypography.d;
               // The title style starts from bodyMedium with size 18, FontWeight.f and line height
               // 24.59.
               TextStyle titleStyle = TextStyle.a(typography.getBodyMedium(), 0L, TextUnitKt.d(18), FontWeight.f, null, 0L, 3,
                     TextUnitKt.c(24.59), null, null, 16613369);
               TextKt.b(this.title, titleModifier, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, titleStyle,
                     composer, 48, 0, 131068);
               // Close button in the top end corner
               Modifier closeSize = SizeKt.l(PaddingKt.f(modifierCompanion, innerPadding), spacing);
               BiasAlignment topEnd = Alignment.Companion.c;
               BoxScopeInstance boxScope = BoxScopeInstance.a;
               Modifier closeBackground = BackgroundKt.b(boxScope.a(closeSize, topEnd), ColorKt.d(4280492835L),
                     RoundedCornerShapeKt.a);
               Function0 onClick = this.onClick;
               // The close wrapper is rebuilt when o(onClick) is true or F() returns empty, so a
               // new onClick replaces the old ClickCallback instead of leaving the earlier
               // callback attached.
               boolean onClickChanged = composer.o(onClick);
               Object cachedClick = composer.F();
               if (onClickChanged || cachedClick == empty) {
                  cachedClick = new ClickCallback(4, onClick);
                  composer.A(cachedClick);
               }
               Modifier closeModifier = ClickableKt.b(closeBackground, null, null, false, null, (Function0) cachedClick,
                     28);
               MeasurePolicy closePolicy = BoxKt.d(topStart, false);
               int closeHash = Long.hashCode(composer.d());
               PersistentCompositionLocalMap closeLocals = composer.e();
               Modifier closeMaterialized = ComposedModifierKt.c(composer, closeModifier);
               if (composer.w() == null) {
                  ComposablesKt.a();
                  throw null;
               }
               composer.j();
               if (composer.u()) {
                  composer.J(nodeFactory);
               } else {
                  composer.f();
               }
               Updater.d(composer, closePolicy, setMeasurePolicy);
               Updater.d(composer, closeLocals, setLocals);
               MiscUtils.updateCompositeKeyHash(closeHash, composer, setHash, composer, reuse);
               Updater.d(composer, closeMaterialized, setModifier);
               // IconKt.a places the icon given by 2131234295 at center inside the close box.
               IconKt.a(boxScope.a(modifierCompanion, center), 2131234295, 0L, composer, 0, 4);
               // These two g() calls match, last first, the j() of the close node and then the
               // header node, so the column below is emitted as the card node's next child.
               composer.g();
               composer.g();
               Modifier contentModifier = PaddingKt.f(modifierCompanion, spacing);
               // The content column gets its policy from ColumnKt.a with Arrangement.c and
               // Alignment.Companion.n, and is then emitted with the same sequence as the boxes.
               ColumnMeasurePolicy contentPolicy = ColumnKt.a(Arrangement.c, Alignment.Companion.n, composer, 48);
               int contentHash = Long.hashCode(composer.d());
               PersistentCompositionLocalMap contentLocals = composer.e();
               Modifier contentMaterialized = ComposedModifierKt.c(composer, contentModifier);
               if (composer.w() == null) {
                  ComposablesKt.a();
                  throw null;
               }
               composer.j();
               if (composer.u()) {
                  composer.J(nodeFactory);
               } else {
                  composer.f();
               }
               Updater.d(composer, contentPolicy, setMeasurePolicy);
               Updater.d(composer, contentLocals, setLocals);
               MiscUtils.updateCompositeKeyHash(contentHash, composer, setHash, composer, reuse);
               Updater.d(composer, contentMaterialized, setModifier);
               SpacerKt.a(composer, SizeKt.g(modifierCompanion, spacing));
               TextStyle bodyBase = typography.getBodyMedium();
               long bodySize = TextUnitKt.d(14);
               FontWeight bodyWeight = FontWeight.d;
               long bodyLineHeight = TextUnitKt.c(19.12);
               // The subtitle style starts from the same bodyMedium, adds AppColors.g(), size 14,
               // FontWeight.d and line height 19.12.
               TextStyle subtitleStyle = TextStyle.a(bodyBase, AppColors.g(), bodySize, bodyWeight, null, 0L, 3,
                     bodyLineHeight, null, null, 16613368);
               TextKt.b(this.subtitle, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, subtitleStyle, composer,
                     0, 0, 131070);
               SpacerKt.a(composer, SizeKt.g(modifierCompanion, spacing));
               Modifier buttonModifier = SizeKt.e(modifierCompanion, 1.0F);
               PaddingValuesImpl buttonPadding = ButtonDefaults.a;
               ButtonColors buttonColors = ButtonDefaults.a(AppColors.d(), 0L, 0L, composer, 14);
               RoundedCornerShape buttonShape = RoundedCornerShapeKt.a(8);
               Function1 onAction = this.onAction;
               boolean onActionChanged = composer.o(onAction);
               String actionValue = this.actionValue;
               // The non-short-circuit | makes o(actionValue) run even when o(onAction) already
               // returned true, so both checks happen on every pass.
               boolean inputsChanged = onActionChanged | composer.o(actionValue);
               Object cachedAction = composer.F();
               if (inputsChanged || cachedAction == empty) {
                  // The action captures the current actionValue and onAction, so a change to
                  // either one yields a fresh ActionKt for the button.
                  cachedAction = new ActionKt(1, actionValue, onAction);
                  composer.A(cachedAction);
               }
               // ButtonKt.a gets the cached action as its click, buttonShape with corner 8,
               // AppColors.d()-based colors and a composable lambda over
               // TextItemContent(buttonText, 4) as its content.
               ButtonKt.a((Function0) cachedAction, buttonModifier, false, buttonShape, buttonColors, null, null, null,
                     ComposableLambdaKt.b(-161375249, new TextItemContent(this.buttonText, 4), composer), composer,
                     805306416, 484);
               // These three g() calls match the j() of the column, card and outer nodes, bringing
               // g() to five calls against five j() calls.
               composer.g();
               composer.g();
               composer.g();
            } else {
               composer.k();
            }
            return Unit.INSTANCE;
         }
         default: {
            Composer composer = (Composer) composerArg;
            ((Integer) changedArg).getClass();
            int updatedChanged = RecomposeScopeImplKt.a(1);
            // All six stored values are forwarded in the seven-argument constructor's order:
            // onClick, onAction, then title, subtitle, actionValue and buttonText.
            SendFeedbackDialog.showFeedbackDialog(this.onClick, this.onAction, this.title, this.subtitle,
                  this.actionValue, this.buttonText, composer, updatedChanged);
            return Unit.INSTANCE;
         }
      }
   }
}
