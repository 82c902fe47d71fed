/*
 * Implements five unrelated Function2 bodies chosen by kind: 0 and 1 render Divider and the
 * paywall LoadingOverlay with fixed flags, 2 and 3 test the incoming int before doing nothing or
 * drawing a close image, and the default logs a StoreProduct.
 */
package app.ui.components;

import android.util.Log;

import androidx.compose.foundation.ImageKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.res.PainterResources_androidKt;

import com.revenuecat.purchases.models.StoreProduct;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.paywall3.PaywallComposablesKt;

public final class MiscComposableLambda implements Function2 {
   public final int kind;

   public MiscComposableLambda(int kind) {
      this.kind = kind;
   }

   /**
    * The first argument is ignored, so this acts like the one-argument constructor.
    */
   public MiscComposableLambda(int unused, int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      switch(this.kind) {
      case 0:
         Composer composer = (Composer)first;
         ((Number)second).intValue();
         Divider.Render(RecomposeScopeImplKt.a(1), composer);
         return Unit.INSTANCE;
      case 1:
         Composer overlayComposer = (Composer)first;
         ((Number)second).intValue();
         int overlayChanged = RecomposeScopeImplKt.a(7);
         PaywallComposablesKt.LoadingOverlay(overlayChanged, overlayComposer);
         return Unit.INSTANCE;
      case 2:
         Composer emptyComposer = (Composer)first;
         int emptyChanged = ((Number)second).intValue();
         // z receives bit 0 of the flags and whether the low two bits differ from 2: for 2 it gets
         // (0, false), for 3 it gets (1, true); k runs only when z returns false.
         if (!emptyComposer.z(emptyChanged & 1, (emptyChanged & 3) != 2)) {
            emptyComposer.k();
         }
         return Unit.INSTANCE;
      case 3:
         Composer closeComposer = (Composer)first;
         int closeChanged = ((Number)second).intValue();
         if (closeComposer.z(closeChanged & 1, (closeChanged & 3) != 2)) {
            // Draws drawable resource 2131234295 with content description "Close", the same
            // resource PurchaseOptionContent uses for its close icon.
            ImageKt.a(PainterResources_androidKt.a(2131234295, 0, closeComposer), "Close", null, null, null, 0.0F, closeComposer, 56, 124);
            break;
         }

         closeComposer.k();
         break;
      default:
         StoreProduct product = (StoreProduct)first;
         // The map argument is cast but unused; only the product is logged, under tag MainScreen.
         Map map = (Map)second;
         Log.d("MainScreen", "Purchased " + product);
         break;
      }

      return Unit.INSTANCE;
   }
}
